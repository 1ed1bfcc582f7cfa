/*
 * Runs the profile-editing screen: it loads the cached profile from UserInfo into labels, then
 * lets the user change each field through pop-ups, wheel pickers or child screens. Sex, age and
 * driving experience go from a wheel's selected string to an integer code sent to the server, and
 * the label changes only once the server accepts it. A new avatar moves through request codes:
 * camera (3) or gallery (1), then crop (2), then upload. After each change is accepted,
 * UserInfo.requestUserInfo() is called.
 */
package com.galnodor.xPark.function.my.userInfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Event.UpUserInfoEvent;
import com.galnodor.xPark.constant.PhotoConstant;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.img.ImgLoad;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.BitmapUtil;
import com.galnodor.xPark.util.DensityUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;
import com.galnodor.xPark.util.popuUtil.PopuInitListen;
import com.galnodor.xPark.util.popuUtil.PopuUtil;
import com.galnodor.xPark.widget.WheelView.ArrayWheelAdapter;
import com.galnodor.xPark.widget.WheelView.WheelView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Each tappable row sets a click listener in setView(); results from the camera, gallery, crop and
 * child screens all come back through onActivityResult.
 */
public class UserInfoActivity extends BaseActivity {


    @BindView(R.id.head_v)
    LinearLayout mHeadV;
    @BindView(R.id.name_v)
    LinearLayout mNameV;
    @BindView(R.id.sex_v)
    LinearLayout mSexV;
    @BindView(R.id.driver_exp_v)
    LinearLayout mDriverExpV;
    @BindView(R.id.signature_v)
    LinearLayout mSignatureV;
    @BindView(R.id.age_v)
    LinearLayout mAgeV;
    @BindView(R.id.head_iv)
    ImageView mHeadIv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.setx_tv)
    TextView mSetxTv;
    @BindView(R.id.age_tv)
    TextView mAgeTv;
    @BindView(R.id.driverExp_tv)
    TextView mDriverExpTv;
    @BindView(R.id.signature_tv)
    TextView mSignatureTv;


    /**
     * Created on the first tap on the avatar row and reused after that; its button listeners use
     * this field to dismiss it.
     */
    PopupWindow headPopu;
    /**
     * Holds the last cropped bitmap; upHead() encodes this field for the upload.
     */
    private Bitmap upBitmap;
    /**
     * Request code for the name and signature screens; both share it because onActivityResult
     * refreshes both labels together.
     */
    private static final int BACK_UP_INFO = 3344;
    /**
     * Order matters: the stored sex code minus one is the wheel index, so code 1 is index 0 and
     * code 2 is index 1.
     */
    String[] sexArr = {"男", "女"};
    /**
     * Each index equals the number upDriverExp() sends: entries 0 to 5 parse to 0 to 5, and the
     * last entry is sent as 6.
     */
    String[] driverExpArr = {"0年", "1年", "2年", "3年", "4年", "5年", "老司机"};
    /**
     * upAge() sends the first entry as -1 and strips the suffix from the others, so index 6 is
     * sent as 0 because parseInt("00") is 0.
     */
    String[] ageArr = {"老人家", "50后", "60后", "70后", "80后", "90后", "00后"};


    private PopupWindow sexPopu;
    private PopupWindow driverExpPopu;
    private PopupWindow agePopu;
    WheelView sexWV;
    WheelView dexpWV;
    WheelView ageWV;
    /**
     * File the camera is told to write to; it is saved across recreation because the camera result
     * carries no path of its own.
     */
    private String cameraPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the path if the activity was recreated while the camera app was in front;
        // without it, request code 3 would build a File from null.
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("cameraPath");
        }
        setContentView(R.layout.activity_user_info);

        // Must run after setContentView so the @BindView fields resolve before initUserInfo() and
        // setView() use them.
        ButterKnife.bind(this);
        initToolBar("资料编辑", null, null, null);
        initUserInfo();
        setView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPath", cameraPath);
    }


    private void setView() {
        mHeadV.setOnClickListener(v -> {
            if (headPopu == null)
                headPopu = PopuUtil.getPopu(UserInfoActivity.this, R.layout.popu_userinfo_head, new PopuInitListen() {
                    @Override
                    public void setView(PopupWindow popupWindow, View view) {
                        TextView cancle = (TextView) view.findViewById(R.id.cancel_tv);
                        TextView photo = (TextView) view.findViewById(R.id.photo_tv);
                        TextView gallery = (TextView) view.findViewById(R.id.gallery_tv);
                        cancle.setOnClickListener(v -> headPopu.dismiss());
                        photo.setOnClickListener(v -> {
                            takePhoto();
                            headPopu.dismiss();
                        });
                        gallery.setOnClickListener(v -> {
                            pickPhoto();
                            headPopu.dismiss();
                        });
                    }
                });
            // Shown on every tap; only building it is skipped after the first time.
            PopuUtil.showPopuEnd(mContext, headPopu);
        });
        mNameV.setOnClickListener(v -> {
            startActivityForResult(new Intent(UserInfoActivity.this, NameActivity.class), BACK_UP_INFO);
        });
        mSexV.setOnClickListener(v -> {
            // The wheel and its adapter are set up once, inside the pop-up's setView callback;
            // later taps reuse them.
            if (sexPopu == null)
                sexPopu = PopuUtil.getPopu(UserInfoActivity.this, R.layout.popu_wheelview, new PopuInitListen() {
                    @Override
                    public void setView(PopupWindow popupWindow, View view) {
                        sexWV = (WheelView) view.findViewById(R.id.wheelview);
                        ArrayWheelAdapter adapter = new ArrayWheelAdapter<>(mContext, sexArr);
                        adapter.setTextSize(20);
                        adapter.setTextColor(ContextCompat.getColor(mContext, R.color.txt_2F2F2F));
                        // Gap between wheel items, with the 6 dp converted to pixels for the
                        // screen density.
                        adapter.setItemSpace(DensityUtil.dp2px(mContext, 6));
                        sexWV.setViewAdapter(adapter);
                        sexWV.setLineSize(DensityUtil.dp2px(mContext, 1));
                        TextView tv = (TextView) view.findViewById(R.id.select_tv);
                        // The string read from the wheel goes to upSex(), which maps it back to a
                        // code; the pop-up closes before the network call finishes.
                        tv.setOnClickListener(v -> {
                            upSex(sexArr[sexWV.getCurrentItem()]);
                            popupWindow.dismiss();
                        });
                    }
                });
            // A code of 0 or less is treated as unset and gives no preselection; 2 selects wheel
            // index 1.
            int sex = UserInfo.getSex();
            if (sex > 0) {
                sexWV.setCurrentItem(sex - 1);
            }
            PopuUtil.showPopuEnd(mContext, sexPopu);
        });
        mDriverExpV.setOnClickListener(v -> {
            if (driverExpPopu == null) {
                driverExpPopu = PopuUtil.getPopu(UserInfoActivity.this, R.layout.popu_wheelview, new PopuInitListen() {
                    @Override
                    public void setView(PopupWindow popupWindow, View view) {
                        dexpWV = (WheelView) view.findViewById(R.id.wheelview);
                        ArrayWheelAdapter adapter = new ArrayWheelAdapter<>(mContext, driverExpArr);
                        adapter.setTextSize(16);
                        adapter.setTextColor(ContextCompat.getColor(mContext, R.color.txt_2F2F2F));
                        adapter.setItemSpace(DensityUtil.dp2px(mContext, 6));
                        dexpWV.setViewAdapter(adapter);
                        dexpWV.setLineSize(DensityUtil.dp2px(mContext, 1));
                        TextView tv = (TextView) view.findViewById(R.id.select_tv);
                        tv.setOnClickListener(v -> {
                            upDriverExp(driverExpArr[dexpWV.getCurrentItem()]);
                            popupWindow.dismiss();
                        });
                    }
                });
            }
            // Preselects by matching the stored string against the array; if nothing matches, the
            // wheel keeps the position it had last time.
            String driverExp = UserInfo.getDriverEXP();
            for (int i = 0; i < driverExpArr.length; i++) {
                if (driverExpArr[i].equals(driverExp)) {
                    dexpWV.setCurrentItem(i);
                    break;
                }
            }
            PopuUtil.showPopuEnd(mContext, driverExpPopu);
        });
        mAgeV.setOnClickListener(v -> {
            if (agePopu == null)
                agePopu = PopuUtil.getPopu(UserInfoActivity.this, R.layout.popu_wheelview, new PopuInitListen() {
                    @Override
                    public void setView(PopupWindow popupWindow, View view) {
                        ageWV = (WheelView) view.findViewById(R.id.wheelview);
                        ArrayWheelAdapter adapter = new ArrayWheelAdapter<>(mContext, ageArr);
                        adapter.setTextSize(16);
                        adapter.setTextColor(ContextCompat.getColor(mContext, R.color.txt_2F2F2F));
                        adapter.setItemSpace(DensityUtil.dp2px(mContext, 6));
                        ageWV.setViewAdapter(adapter);
                        ageWV.setLineSize(DensityUtil.dp2px(mContext, 1));
                        TextView tv = (TextView) view.findViewById(R.id.select_tv);
                        tv.setOnClickListener(v -> {
                            upAge(ageArr[ageWV.getCurrentItem()]);
                            popupWindow.dismiss();
                        });
                    }
                });
            // Works the same way as the driving-experience preselection: an exact string match
            // picks the index, otherwise the wheel keeps its earlier position.
            String age = UserInfo.getAge();
            for (int i = 0; i < ageArr.length; i++) {
                if (ageArr[i].equals(age)) {
                    ageWV.setCurrentItem(i);
                    break;
                }
            }
            PopuUtil.showPopuEnd(mContext, agePopu);
        });
        // Shares BACK_UP_INFO with the name screen; see onActivityResult for the refresh.
        mSignatureV.setOnClickListener(v -> {
            startActivityForResult(new Intent(UserInfoActivity.this, SignatureActivity.class), BACK_UP_INFO);
        });



    }


    /**
     * Starts the first step of the camera path; the crop and upload follow only when the camera
     * returns RESULT_OK.
     */
    final void takePhoto() {
        String state = Environment.getExternalStorageState();
        // Runs only when external storage is mounted; otherwise the user gets a toast and no
        // intent is sent.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // The current millisecond time makes the file name unique per shot, for example the
            // head directory plus "1700000000000.png".
            cameraPath = PhotoConstant.SAVED_IMAGE_HEAD_PATH + System.currentTimeMillis() + ".png";
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            String out_file_path = PhotoConstant.SAVED_IMAGE_HEAD_PATH;
            File dir = new File(out_file_path);
            // The camera app cannot create missing folders, so the directory is made before the
            // URI is handed over.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Uri uri = Uri.fromFile(new File(cameraPath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // 3: photo taken with the camera
            startActivityForResult(intent, 3);
        } else {
            ToastUtil.showShortToast("请确认已经插入SD卡");
        }
    }


    final void pickPhoto() {
        // The action passed here is replaced by setAction below, so the intent goes out as
        // ACTION_GET_CONTENT with an image MIME type.
        Intent intent = new Intent(Intent.ACTION_PICK,
                null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // 1: photo picked from the gallery
        startActivityForResult(intent, 1);
    }


    /**
     * Both photo sources end here; it asks the system crop activity for a square image, returned
     * as a bitmap under request code 2.
     */
    public void XTakePhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // Makes the crop activity put the bitmap in the "data" extra, which onActivityResult reads
        // for request code 2.
        intent.putExtra("return-data", true);
        // 2: cropped photo
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results of every kind are ignored, so backing out of the camera,
        // gallery or crop leaves the avatar as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                // The camera result intent has no image, so the URI is rebuilt from the path saved
                // in takePhoto().
                Uri uri = Uri.fromFile(new File(cameraPath));
                XTakePhoto(uri);
            } else if (requestCode == 1) {
                // The gallery returns the chosen image's content URI in the result data.
                Uri uri = data.getData();
                XTakePhoto(uri);
            } else if (requestCode == 2) {
                if (data != null) {
                    // Reads the bitmap placed there because of return-data=true, keeps it in
                    // upBitmap and starts the upload.
                    upBitmap = data.getParcelableExtra("data");
                    upHead(upBitmap);
                }
            } else if (requestCode == BACK_UP_INFO) {
                // The child screens are expected to have stored the new values in UserInfo, so
                // both labels are reread from there.
                mSignatureTv.setText(UserInfo.getSignature());
                mNameTv.setText(UserInfo.getUserName());
                // Tells other EventBus subscribers that profile data changed.
                EventBus.getDefault().post(new UpUserInfoEvent(true));
            }
        }
    }

    /**
     * Fills the labels from the cached profile once, at creation; later edits update single labels
     * in place.
     */
    private void initUserInfo() {
        String head = UserInfo.getUserHead();
        String name = UserInfo.getUserName();
        int sex = UserInfo.getSex();
        String age = UserInfo.getAge();
        String dirverExp = UserInfo.getDriverEXP();
        String signature = UserInfo.getSignature();


        // The image loader runs only when an avatar address is stored; an empty value leaves the
        // layout's default image.
        if (!head.isEmpty()) {
            ImgLoad.injImgCircle(mContext, head, mHeadIv);
        }
        // An empty name or signature shows the "please fill in" placeholder.
        if (name.isEmpty()) {
            mNameTv.setText("请填写");
        } else {
            mNameTv.setText(name);
        }
        // Codes other than 1 and 2 leave the sex label as the layout set it.
        if (sex == 1) {
            mSetxTv.setText("男");
        } else if (sex == 2) {
            mSetxTv.setText("女");
        }
        mAgeTv.setText(age);
        mDriverExpTv.setText(dirverExp);
        if (signature.isEmpty()) {
            mSignatureTv.setText("请填写");
        } else {
            mSignatureTv.setText(signature);
        }
    }


    private void upHead(final Bitmap bitmap) {
        // A progress dialog opens before the request; the shared callback base presumably closes
        // it, as this block never does.
        ProDialogUtil.show(mContext);
        // The upload uses the upBitmap field, encoded by BitmapUtil.getData, together with the
        // current user id.
        Call<BaseBean> upHeadCall = NetPiper.creatService(Api.UpHead.class)
                .upHead(UserInfo.getUserId(), BitmapUtil.getData(upBitmap));
        upHeadCall.enqueue(new BaseBeanCallBack() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // The empty first argument and two failure messages passed to toastAll match those
                // in the other update methods.
                toastAll("", "设置失败!", "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                // The local bitmap is rounded and shown right away rather than reloaded from the
                // server, then the profile cache is refreshed.
                mHeadIv.setImageBitmap(BitmapUtil.getRoundBitmap(bitmap));
                UserInfo.requestUserInfo();
            }
        });
    }


    final void upSex(final String str) {
        ProDialogUtil.show(mContext);
        // Stays 0 if the string is neither wheel entry.
        int sex = 0;
        if (str.equals("男")) {
            sex = 1;
        } else if (str.equals("女")) {
            sex = 2;
        }
        Call<BaseBean> upSexCall = NetPiper.creatService(Api.UpSex.class).upSex(UserInfo.getUserId(), sex);
        upSexCall.enqueue(new BaseBeanCallBack() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("", "设置失败!", "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                mSetxTv.setText(str);
                UserInfo.requestUserInfo();
            }
        });
    }


    final void upAge(final String str) {
        ProDialogUtil.show(mContext);
        int age;
        // Worked example: "90后" has the suffix removed to give "90", then 90; the first entry has
        // no number, so it is handled separately.
        if (str.equals("老人家")) {
            age = -1;
        } else {
            age = Integer.parseInt(str.replace("后", ""));
        }
        Call<BaseBean> upAgeCall = NetPiper.creatService(Api.UpAge.class).upAge(UserInfo.getUserId(), age);
        upAgeCall.enqueue(new BaseBeanCallBack() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("", "设置失败!", "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                // The chosen string is shown as is, matching what initUserInfo() shows for the
                // stored age.
                mAgeTv.setText(str);
                UserInfo.requestUserInfo();
            }
        });
    }


    final void upDriverExp(final String str) {
        ProDialogUtil.show(mContext);
        int driverExp;
        // The last entry is not a number, so it is mapped to 6, which is one more than the largest
        // numeric entry.
        if (str.equals("老司机")) {
            driverExp = 6;
        } else {
            // Worked example: "3年" has "年" removed and parses to 3.
            driverExp = Integer.parseInt(str.replace("年", ""));
        }
        Call<BaseBean> driverExpCall =
                NetPiper.creatService(Api.UpDriverEXP.class).upDriverExp(UserInfo.getUserId(), driverExp);
        driverExpCall.enqueue(new BaseBeanCallBack() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("", "设置失败!", "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                // The label is updated only on success, so a failed request leaves the old value
                // on screen.
                mDriverExpTv.setText(str);
                UserInfo.requestUserInfo();
            }
        });
    }
}
