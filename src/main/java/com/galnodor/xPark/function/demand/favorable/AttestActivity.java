/*
 * Collects a driver's email, a chosen car plate and two photos, then uploads them and closes the
 * screen on success. Plate choices come from a server call whose results fill a wheel popup on
 * first use; the chosen plate's text goes into mCarplateTv and its car id into that view's tag.
 * Both photo slots share one popup offering camera or gallery, and picState records which slot
 * asked, so onActivityResult knows where the returned bitmap goes. cameraPath and picState are
 * kept in the saved-state bundle across activity recreation. The toolbar submit button checks all
 * four values before calling attest.
 */
package com.galnodor.xPark.function.demand.favorable;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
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
import com.galnodor.xPark.constant.Bean.CarPlatesBean;
import com.galnodor.xPark.constant.PhotoConstant;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.BitmapUtil;
import com.galnodor.xPark.util.DensityUtil;
import com.galnodor.xPark.util.IfFastClickListner;
import com.galnodor.xPark.util.OKUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;
import com.galnodor.xPark.util.WindowUtil;
import com.galnodor.xPark.util.popuUtil.PopuInitListen;
import com.galnodor.xPark.util.popuUtil.PopuUtil;
import com.galnodor.xPark.widget.WheelView.ArrayWheelAdapter;
import com.galnodor.xPark.widget.WheelView.WheelView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class AttestActivity extends BaseActivity {

    /**
     * Hold the compressed images for the xsz_iv and jsz_iv slots; both must be non-null before
     * submit passes its check.
     */
    private Bitmap xszBitmap, jszBitmap;
    private PopupWindow picPopu;
    /**
     * Names the slot the next returned photo fills: XSZ_STATE (-1), JSZ_STATE (1), or 0 before any
     * slot is tapped, in which case a returned image is dropped.
     */
    private int picState;
    private static final int XSZ_STATE = -1;
    private static final int JSZ_STATE = 1;

    @BindView(R.id.email_et)
    EditText mEmailEt;
    @BindView(R.id.carplate_tv)
    TextView mCarplateTv;
    @BindView(R.id.chooseCarplate_v)
    LinearLayout mChooseCarplateV;
    @BindView(R.id.xsz_iv)
    ImageView mXszIv;
    @BindView(R.id.jsz_iv)
    ImageView mJszIv;
    /**
     * Path the camera is told to write to; onActivityResult reads the photo back from this file,
     * not from the result intent.
     */
    private String cameraPath;

    /**
     * carPlatesArr[i] is the plate text of the i-th fetched CarPlatesBean, so one wheel index
     * addresses both; these three stay null until the first non-empty fetch.
     */
    String[] carPlatesArr;
    PopupWindow carPlatesPopu;
    WheelView carPlatesWV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before any result arrives, so a camera or gallery result delivered to a
        // recreated activity still knows its file path and target slot.
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("cameraPath");
            picState = savedInstanceState.getInt("picState");
        }
        setContentView(R.layout.activity_attest);
        ButterKnife.bind(this);
        initToolBar("驾驶员认证", "提交", new IfFastClickListner() {
            @Override
            public void onSingleClick(View v) {
                String email = mEmailEt.getText().toString().trim();
                // carId comes only from the tag set when a plate is confirmed in the wheel, so
                // plate text without such a pick leaves it null.
                String carId = null;
                if (mCarplateTv.getTag() != null)
                    carId = (String) mCarplateTv.getTag();
                // Submits only when OKUtil.isEvil(carId) and OKUtil.isErroEmail(email) both return
                // false and both photos are loaded; otherwise a toast asks for correct input.
                if (!OKUtil.isEvil(carId)
                        && !OKUtil.isErroEmail(email)
                        && xszBitmap != null
                        && jszBitmap != null) {
                    attest(email, xszBitmap, jszBitmap, carId);
                } else ToastUtil.showShortToast("请输入正确的提交信息!");
            }
        }, null);
        setView();
    }

    private void setView() {
        // Built once and shared by both photo slots; its camera and gallery buttons launch the
        // chosen source and dismiss, leaving the target slot to picState.
        picPopu = PopuUtil.getPopu(this, R.layout.popu_userinfo_head, new PopuInitListen() {
            @Override
            public void setView(final PopupWindow popupWindow, View view) {
                view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                view.findViewById(R.id.photo_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhoto();
                        popupWindow.dismiss();
                    }
                });
                view.findViewById(R.id.gallery_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickPhoto();
                        popupWindow.dismiss();
                    }
                });
            }
        });
        mJszIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopuUtil.showPopuEnd(mContext, picPopu);
                // The popup does not block, so picState is already set by the time the user picks
                // a source and the result comes back.
                picState = JSZ_STATE;
            }
        });
        mXszIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopuUtil.showPopuEnd(mContext, picPopu);
                picState = XSZ_STATE;
            }
        });
        mChooseCarplateV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap fetches plates and builds the popup; later taps reuse the cached
                // list and popup without refetching, after moving the wheel to the plate now
                // shown.
                if (carPlatesPopu == null) {
                    getCarPlates();
                } else {
                    // plate list is not sorted, so look the current plate up linearly
                    carPlatesWV.setCurrentItem(Arrays.asList(carPlatesArr).indexOf(mCarplateTv.getText().toString()));
                    PopuUtil.showPopuEnd(mContext, carPlatesPopu);
                }
            }
        });
    }

    private void getCarPlates() {
        ProDialogUtil.show(mContext);
        // Asks the server for the plates belonging to the current user id.
        Call<BaseBean<List<CarPlatesBean>>> carPlatesCall = NetPiper.creatService(Api.GetCarPlates.class).getCarPlates(UserInfo.getUserId());
        carPlatesCall.enqueue(new BaseBeanCallBack<List<CarPlatesBean>>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("", getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<List<CarPlatesBean>>> call, final List<CarPlatesBean> bean) {
                super.doOnSuccess(call, bean);
                // An empty list builds no popup, so carPlatesPopu stays null and the next tap
                // fetches again.
                if (bean.size() > 0) {
                    carPlatesPopu = PopuUtil.getPopu(mContext, R.layout.popu_wheelview, new PopuInitListen() {
                        @Override
                        public void setView(final PopupWindow popupWindow, View view) {
                            carPlatesWV = (WheelView) view.findViewById(R.id.wheelview);
                            // Filled inside the popup init callback, so the array and wheel exist
                            // only once PopuUtil has inflated the popup view.
                            carPlatesArr = new String[bean.size()];
                            for (int i = 0; i < bean.size(); i++) carPlatesArr[i] = bean.get(i).getCarNo();
                            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(mContext, carPlatesArr);
                            adapter.setTextSize(16);
                            adapter.setTextColor(ContextCompat.getColor(mContext, R.color.txt_2F2F2F));
                            adapter.setItemSpace(DensityUtil.dp2px(mContext, 6));
                            carPlatesWV.setViewAdapter(adapter);
                            carPlatesWV.setLineSize(DensityUtil.dp2px(mContext, 1));
                            TextView tv = (TextView) view.findViewById(R.id.select_tv);
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // One wheel index reads the plate text from carPlatesArr and
                                    // the car id from the captured bean list; for index 2 the text
                                    // is bean.get(2).getCarNo() and the tag
                                    // bean.get(2).getCarId().
                                    mCarplateTv.setText(carPlatesArr[carPlatesWV.getCurrentItem()]);
                                    mCarplateTv.setTag(bean.get(carPlatesWV.getCurrentItem()).getCarId());
                                    popupWindow.dismiss();
                                }
                            });
                        }
                    });
                    PopuUtil.showPopuEnd(mContext, carPlatesPopu);
                } else ToastUtil.showShortToast("请先添加车牌再来认证!");
            }
        });
    }

    private void attest(String email, Bitmap xszBitmap, Bitmap jszBitmap, String carId) {
        ProDialogUtil.show(mContext);
        // Both bitmaps are turned into upload data by BitmapUtil.getData and sent with the user
        // id, email and car id.
        Call<BaseBean> attestCall = NetPiper.creatService(Api.Attest.class)
                .attest(UserInfo.getUserId(), email, BitmapUtil.getData(xszBitmap), BitmapUtil.getData(jszBitmap), carId);
        attestCall.enqueue(new BaseBeanCallBack() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll(getMessage(), getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                // Only a successful response closes the screen; other outcomes are reported
                // through toastAll and leave it open.
                finish();
            }
        });
    }


    // 启动手机相机进行拍照
    final void takePhoto() {
        // 判断内存卡是否存在,执行拍照
        String state = Environment.getExternalStorageState();

        // 判断存储卡是否可以用，可用进行存储
        if (state.equals(Environment.MEDIA_MOUNTED)) {

            // Each shot gets a new millisecond-timestamp name, e.g. SAVED_IMAGE_HEAD_PATH +
            // 1234567890123 + ".png", so earlier photos are not overwritten.
            cameraPath = PhotoConstant.SAVED_IMAGE_HEAD_PATH + System.currentTimeMillis() + ".png";

            Intent intent = new Intent();

            // 指定拍照的意图
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

            // 判断目录是否存在
            String out_file_path = PhotoConstant.SAVED_IMAGE_HEAD_PATH;
            File dir = new File(out_file_path);
            // The directory must exist before the camera app is asked to write a file into it.
            if (!dir.exists()) {
                // 目录不存在，创建目录
                dir.mkdirs();
            }

            Uri uri = Uri.fromFile(new File(cameraPath));

            // With EXTRA_OUTPUT set, the camera writes the full image to cameraPath, which is why
            // the result branch reads that file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            // Request code 3 marks a camera result in onActivityResult.
            startActivityForResult(intent, 3);
        } else {
            ToastUtil.showShortToast("请确认已经插入SD卡");
        }
    }

    // 启动手机的相册
    final void pickPhoto() {

        // 手机系统相册的意图
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // 设置数据类型,访问所有图片
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");

        // This replaces the ACTION_PICK given to the constructor, so the intent goes out as
        // GET_CONTENT with the image type set above.
        intent.setAction(Intent.ACTION_GET_CONTENT);

        // Request code 1 marks a gallery result in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPath", cameraPath);
        outState.putInt("picState", picState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing, and a null bitmap from BitmapUtil.getPressedBitmap
        // also leaves both slots as they were.
        if (resultCode == RESULT_OK) {
            Bitmap bitmap = null;
            if (requestCode == 3) {
                // Camera result: the image is read from the file at cameraPath rather than from
                // data.
                Uri uri = Uri.fromFile(new File(cameraPath));
                bitmap = BitmapUtil.getPressedBitmap(mContext, uri);
            } else if (requestCode == 1) {
                // Gallery result: the picked image's URI arrives in the result intent.
                Uri uri = data.getData();
                bitmap = BitmapUtil.getPressedBitmap(mContext, uri);
            }
            if (bitmap != null) {
                // The bitmap goes to whichever slot picState names, and that slot's background is
                // set to bg_FFFFFF.
                if (picState == JSZ_STATE) {
                    jszBitmap = bitmap;
                    mJszIv.setImageBitmap(jszBitmap);
                    mJszIv.setBackgroundColor(WindowUtil.getCol(R.color.bg_FFFFFF));
                }else if(picState == XSZ_STATE){
                    xszBitmap = bitmap;
                    mXszIv.setImageBitmap(xszBitmap);
                    mXszIv.setBackgroundColor(WindowUtil.getCol(R.color.bg_FFFFFF));
                }
            }
        }
    }
}
