/*
 * Feedback screen where the user types a suggestion and may attach one picture, taken with the
 * camera or chosen from the gallery, before submitting. The toolbar's submit action trims the text
 * and encodes any attached bitmap through BitmapUtil.getData. It then calls suggestion, which
 * picks the server method with or without an image. Camera shots are written to the file at
 * cameraPath, and that path is saved across recreation so onActivityResult can still load the
 * file. upBitmap holds the attached picture: while it is null, the add-picture button opens a
 * popup of sources; otherwise a quick double tap removes the picture.
 */
package com.galnodor.xPark.function.my.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.PhotoConstant;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.BitmapUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;
import com.galnodor.xPark.util.popuUtil.PopuInitListen;
import com.galnodor.xPark.util.popuUtil.PopuUtil;

import java.io.File;

import retrofit2.Call;

public class SuggestionActivity extends BaseActivity {

    @BindView(R.id.suggestion_et)
    EditText mSuggestionEt;
    @BindView(R.id.count_tv)
    TextView mCountTv;
    @BindView(R.id.addpic_iv)
    ImageView mAddpicIv;

    /**
     * Set by takePhoto before the camera starts, and read back in onActivityResult for request
     * code 3.
     */
    private String cameraPath;//照片路径
    /**
     * Created on the first tap that has no picture attached, then reused. Each source button
     * dismisses it after starting its action.
     */
    PopupWindow picPopu;
    /**
     * Picture to upload and preview. Null means none is attached, which also decides what a tap on
     * mAddpicIv does.
     */
    private Bitmap upBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the path because the activity can be recreated while the camera app is in
        // front, and the result must still find the file.
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("cameraPath");
        }
        setContentView(R.layout.activity_suggestion);
        ButterKnife.bind(this);
        initToolBar("意见建议", "提交", v -> {
            String txt = mSuggestionEt.getText().toString().trim();
            // Stays empty when no picture is attached, which makes suggestion send the text-only
            // request.
            String imagedata = "";
            if (upBitmap != null)
                imagedata = BitmapUtil.getData(upBitmap);
            // Only the trimmed text is checked, so whitespace-only input is refused with a toast.
            // The picture is encoded before this check either way.
            if (txt.isEmpty())
                ToastUtil.showShortToast("请输入建议内容!");
            else
                suggestion(txt,imagedata);
        }, null);
        setView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPath", cameraPath);
    }

    private void setView() {
        mSuggestionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = mSuggestionEt.getText().toString();
                // Shows the current length over 450; for example, typing "hello" gives "5/450".
                // This counter only displays the length and does not stop input past 450.
                mCountTv.setText(str.isEmpty() ? "0/450" : str.length() + "/450");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAddpicIv.setOnClickListener(v -> {
            if (upBitmap == null) {
                if (picPopu == null) {
                    picPopu = PopuUtil.getPopu(mContext, R.layout.popu_userinfo_head, new PopuInitListen() {
                        @Override
                        public void setView(PopupWindow popupWindow, View view) {
                            // picPopu is read only when a button is clicked, by which time getPopu
                            // has returned and the field is assigned.
                            view.findViewById(R.id.cancel_tv).setOnClickListener(v -> picPopu.dismiss());
                            view.findViewById(R.id.photo_tv).setOnClickListener(v -> {
                                takePhoto();
                                picPopu.dismiss();
                            });
                            view.findViewById(R.id.gallery_tv).setOnClickListener(v -> {
                                pickPhoto();
                                picPopu.dismiss();
                            });
                        }
                    });
                }
                PopuUtil.showPopuEnd(mContext, picPopu);
            }else{
                // Shifts the two-slot tap history left and records this tap. When the older tap
                // lies within 350 ms of now, for example taps at 1000 and 1200 ms, the picture is
                // dropped and the placeholder icon is restored.
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] >= (SystemClock.uptimeMillis() - 350)) {
                    upBitmap = null;
                    mAddpicIv.setImageResource(R.drawable.ic_suggestion_addpic);
                }
            }
        });
    }

    /**
     * 拍照获取图片
     */
    final void takePhoto() {
        String status = Environment.getExternalStorageState();
        // The photo file goes to external storage, so the camera is only launched while that
        // storage is mounted; otherwise a toast is shown.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            cameraPath = PhotoConstant.SAVED_IMAGE_SUGGESTION_PATH + System.currentTimeMillis() + ".png";// 用于保存调用相机拍照后所生成的文件
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE); // "android.media.action.IMAGE_CAPTURE"
            String out_file_path = PhotoConstant.SAVED_IMAGE_SUGGESTION_PATH;
            File dir = new File(out_file_path);
            // The folder must exist before the camera app is asked to write the file into it.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Uri uri = Uri.fromFile(new File(cameraPath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri); // 照相后的照片存入到创建的文件夹和文件,之后我们就可以取出来了
            // Request code 3 marks camera results. The image is read from the file at cameraPath,
            // not from the returned Intent.
            startActivityForResult(intent, 3);
        } else {
            ToastUtil.showShortToast("请确认已经插入SD卡");
        }
    }

    /**
     * 获取本地图片
     */
    final void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // This replaces ACTION_PICK, so the intent goes out as ACTION_GET_CONTENT while keeping
        // the image MIME type and the gallery URI.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 1 marks gallery results, whose image URI comes back in the result data.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the current picture and preview untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                Uri uri = Uri.fromFile(new File(cameraPath));
                // Loads the saved photo through BitmapUtil.getPressedBitmap; the same bitmap is
                // both shown and later uploaded.
                upBitmap = BitmapUtil.getPressedBitmap(mContext, uri);
                mAddpicIv.setImageBitmap(upBitmap);
            } else if (requestCode == 1) {
                // 选择相册的照片
                Uri uri = data.getData();
                upBitmap = BitmapUtil.getPressedBitmap(mContext, uri);
                mAddpicIv.setImageBitmap(upBitmap);
            }
        }
    }

    /**
     * Times of the last two taps on an attached picture, used to detect a double tap; both slots
     * start at zero.
     */
    long[] mHits = new long[2]; // 双击

    private void suggestion(String text,String image) {
        ProDialogUtil.show(mContext);

        Call call;
        // An empty image string chooses the two-argument request, which sends only the user id and
        // the text.
        if (TextUtils.isEmpty(image))
            call = NetPiper.creatService(Api.Suggestion.class).suggestion(UserInfo.getUserId(), text);
        else
            call = NetPiper.creatService(Api.Suggestion.class).suggestion(UserInfo.getUserId(), text,image);

        call
                .enqueue(new BaseBeanCallBack() {
                    @Override
                    protected void doOnAll() {
                        super.doOnAll();
                        toastAll("反馈成功!", "反馈失败!", "与服务器连接失败,请重试!");
                    }

                    @Override
                    protected void doOnSuccess(Call call, Object bean) {
                        super.doOnSuccess(call, bean);
                        // The screen closes only on success, so after a failure the typed text and
                        // the picture stay for another try.
                        finish();
                    }
                });
    }

}
