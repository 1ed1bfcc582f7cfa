/*
 * Runs the screen for creating or editing a temporary parking-space rental. When started with a
 * "carId" extra, it loads that listing through get(), and the submit button later calls update().
 * Without that extra it shows the photo area, and the button calls submit(). The lot name, address
 * and housid come either from that load or from a CooperNameEvent received over EventBus. Camera
 * or gallery pictures come back through onActivityResult and fill up to two photo slots. A
 * successful save opens WeekActivity with the listing id and finishes this screen.
 */
package com.galnodor.xPark.function.offer.parket;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.CarportIdBean;
import com.galnodor.xPark.constant.Bean.TemporaryBean;
import com.galnodor.xPark.constant.Event.CooperNameEvent;
import com.galnodor.xPark.constant.PhotoConstant;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.offer.cooper.CooperSearchActivity;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.BitmapUtil;
import com.galnodor.xPark.util.IfFastClickListner;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;
import com.galnodor.xPark.util.popuUtil.PopuInitListen;
import com.galnodor.xPark.util.popuUtil.PopuUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class TemporaryParketActivity extends BaseActivity {
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.entrance_et)
    EditText mEntranceEt;
    @BindView(R.id.carno_et)
    EditText mCarnoEt;
    @BindView(R.id.type_sp)
    MaterialSpinner mTypeSp;
    @BindView(R.id.money_et)
    EditText mMoneyEt;
    @BindView(R.id.money_sp)
    MaterialSpinner mMoneySp;
    @BindView(R.id.remark_et)
    EditText mRemarkEt;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.parket_v)
    LinearLayout mParketV;
    @BindView(R.id.parket_1_iv)
    ImageView mParket1Iv;
    @BindView(R.id.parket_2_iv)
    ImageView mParket2Iv;
    @BindView(R.id.parket_add_iv)
    ImageView mParketAddIv;
    /**
     * Built the first time the add-photo image is tapped, then reused for every later tap.
     */
    PopupWindow headPopu;
    @BindView(R.id.thecontact_et)
    EditText mThecontactEt;
    @BindView(R.id.contact_et)
    EditText mContactEt;
    @BindView(R.id.pic_v)
    LinearLayout mPicV;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    //拍照
    private Bitmap upBitmap_1;
    /**
     * Along with upBitmap_1, holds the compressed picture shown in that slot. It stays null until
     * a photo is chosen, and submit() sends "1" in place of a null one.
     */
    private Bitmap upBitmap_2;
    /**
     * File the camera app writes to. takePhoto() sets it and onActivityResult reads it for request
     * code 3, so it is also saved in onSaveInstanceState.
     */
    private String cameraPath;

    /**
     * Id of the chosen parking lot, filled by onEvent or by get(). It is sent as it stands, so it
     * is still empty if neither has run.
     */
    private String housid = "";
    /**
     * A non-empty value means edit mode. It picks update() over submit() and is the id passed on
     * after an update.
     */
    private String carid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera path before anything else, because the camera result can arrive
        // after the activity has been recreated.
        if (savedInstanceState!=null){
            cameraPath=savedInstanceState.getString("cameraPath");
        }
        setContentView(R.layout.activity_temporary_parket);
        ButterKnife.bind(this);
        initToolBar("临时出租",null,null,null);
        setView();
        // Registers only after the views are bound, because onEvent writes into them; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        if (getIntent()!=null){
            carid=getIntent().getStringExtra("carId");
            // An existing listing is loaded into the form; a new one instead gets the photo
            // section, which update() never sends.
            if (!TextUtils.isEmpty(carid)){
                get(carid);
            }else{
                mPicV.setVisibility(View.VISIBLE);
            }
        }
        mScrollView.smoothScrollTo(0,20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera file path so onActivityResult can still find the picture after
        // recreation.
        outState.putString("cameraPath",cameraPath);
    }

    @Subscribe
    public void onEvent(CooperNameEvent cne){
        mNameTv.setText(cne.getName());
        mAddressTv.setText(cne.getAddress());
        mEntranceEt.setText(cne.getAddress());
        housid=cne.getHousid();
    }

    private void setView() {
        // The selected type text is sent to the server as it is. The price unit text is turned
        // into feeType by a substring match in submit() and update().
        mTypeSp.setItems("地上", "地下", "立体车库", "独立车库", "混合");
        mMoneySp.setItems("元/小时", "元/次");

        //选择合作车位
        mParketV.setOnClickListener(v->{
            GoActivity(CooperSearchActivity.class);
        });

        mParketAddIv.setOnClickListener(v -> {
                    // Creates the popup only once; its buttons dismiss it after starting the
                    // camera or gallery.
                    if (headPopu==null){
                        //弹出照相弹窗
                        headPopu=PopuUtil.getPopu(this, R.layout.popu_userinfo_head, new PopuInitListen() {
                            @Override
                            public void setView(PopupWindow popupWindow, View view) {
                                //取消
                                view.findViewById(R.id.cancel_tv).setOnClickListener(v12 -> headPopu.dismiss());
                                //拍照
                                view.findViewById(R.id.photo_tv).setOnClickListener(v1 -> {
                                    takePhoto();//拍照
                                    headPopu.dismiss();
                                });
                                //相册
                                view.findViewById(R.id.gallery_tv).setOnClickListener(v13 -> {
                                    pickPhoto();//相册
                                    headPopu.dismiss();
                                });
                            }
                        });


                    }
                    PopuUtil.showPopuEnd(mContext,headPopu);
                }
        );

        //提交
        mSubmitBtn.setOnClickListener(new IfFastClickListner() {
            @Override
            public void onSingleClick(View v) {
                // The progress dialog opens before the branch, so every validation failure must
                // close it itself.
                ProDialogUtil.show(mContext);
                // The same button creates or updates, depending on whether a carId was given.
                if (TextUtils.isEmpty(carid)) {
                    submit();
                }else{
                    update();
                }
            }
        });
    }

    private void submit() {
        String entrance=mEntranceEt.getText().toString();//出入口
        String carno=mCarnoEt.getText().toString();//车位编号

        String type=mTypeSp.getText().toString();//车位类别
        // An empty price is sent as 0. Text such as "12.5" becomes 12.5, while "12a" shows a
        // toast, closes the dialog and stops.
        double money=0;
        String moneyText=mMoneyEt.getText().toString();
        if (!moneyText.isEmpty()){
            try {
                money=Double.parseDouble(moneyText);//车位价格
            } catch (NumberFormatException e) {
                ToastUtil.showShortToast("请确保输入信息完善!");
                ProDialogUtil.close();
                return;
            }
        }
        String ftype=mMoneySp.getText().toString();//价格类型
        // "元/次" contains 次 and gives 1, "元/小时" contains 小时 and gives 2, and any other text leaves
        // 0.
        int feeType=0;
        if (ftype.contains("次")){//按次收费
            feeType=1;
        }else if (ftype.contains("小时")){//按小时收费
            feeType=2;
        }
        String marktxt=mRemarkEt.getText().toString();//备注
        String contact=mThecontactEt.getText().toString();//联系人
        String information=mContactEt.getText().toString();//联系方式

        // Each photo is either "1" when no picture was chosen or the string from
        // BitmapUtil.getData. The encoding runs before validation, so it happens even when the
        // check below fails.
        String bitmap1="1";
        String bitmap2="1";
        if (upBitmap_1!=null){
            bitmap1=BitmapUtil.getData(upBitmap_1);
        }
        if (upBitmap_2!=null){
            bitmap2=BitmapUtil.getData(upBitmap_2);
        }
        // Entrance, space number, contact person and contact info are required; price and remark
        // may be empty.
        if (entrance.isEmpty()||carno.isEmpty()||contact.isEmpty()||information.isEmpty()){
            ToastUtil.showShortToast("请确保输入信息完善!");
            ProDialogUtil.close();
            return;
        }

        // The request runs asynchronously, and the callbacks below handle the result.
        Call <BaseBean<CarportIdBean>> call= NetPiper.creatService(Api.ReleaseShortParket.class)
                .release(housid,entrance,carno,type,money,feeType, UserInfo.getUserId(),marktxt,
        contact,information,bitmap1,bitmap2);
        call.enqueue(new BaseBeanCallBack<CarportIdBean>() {

            @Override
            protected void doOnAll() {
                super.doOnAll();
                // Shows the server message on both success and failure, or a connection-failed
                // text when there is no response.
                toastAll(getMessage(),getMessage(),"与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<CarportIdBean>> call, CarportIdBean bean) {
                super.doOnSuccess(call, bean);
                // Passes the server-assigned carport id to WeekActivity as "id", then finishes so
                // this form leaves the back stack.
                String id=bean.getCarportId();
                Bundle bundle=new Bundle();
                bundle.putString("id",id);
                GoActivity(WeekActivity.class,bundle);
                finish();
            }
        });
    }



    /**
     * Checks the form the same way as submit(), but sends no photos and adds carid.
     */
    private void update() {
        String entrance=mEntranceEt.getText().toString();//出入口
        String carno=mCarnoEt.getText().toString();//车位编号

        String type=mTypeSp.getText().toString();//车位类别
        double money=0;
        String moneyText=mMoneyEt.getText().toString();
        if (!moneyText.isEmpty()){
            try {
                money=Double.parseDouble(moneyText);//车位价格
            } catch (NumberFormatException e) {
                ToastUtil.showShortToast("请确保输入信息完善!");
                ProDialogUtil.close();
                return;
            }
        }
        String ftype=mMoneySp.getText().toString();//价格类型
        int feeType=0;
        if (ftype.contains("次")){//按次收费
            feeType=1;
        }else if (ftype.contains("小时")){//按小时收费
            feeType=2;
        }
        String marktxt=mRemarkEt.getText().toString();//备注
        String contact=mThecontactEt.getText().toString();//联系人
        String information=mContactEt.getText().toString();//联系方式

        if (entrance.isEmpty()||carno.isEmpty()||contact.isEmpty()||information.isEmpty()){
            ToastUtil.showShortToast("请确保输入信息完善!");
            ProDialogUtil.close();
            return;
        }
        // Argument order differs from release(): type comes before carno here, and carid is last.
        Call <BaseBean> call= NetPiper.creatService(Api.UpdateTemporary.class)
                .update(housid,entrance,type,carno,marktxt, UserInfo.getUserId(),money,feeType,
                        contact,information,carid);
        call.enqueue(new BaseBeanCallBack() {

            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll(getMessage(),getMessage(),"与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                Bundle bundle=new Bundle();
                // The listing keeps its existing id, so WeekActivity gets carid rather than a
                // value from the response.
                bundle.putString("id",carid);
                GoActivity(WeekActivity.class,bundle);
                finish();
            }
        });
    }

    /**
     * Shows the progress dialog, then copies the stored listing into the form and into housid.
     */
    private void get(String carportId){
        ProDialogUtil.show(mContext);
        Call <BaseBean<TemporaryBean>> call= NetPiper.creatService(Api.GetTemporary.class)
                .get(carportId);
        call.enqueue(new BaseBeanCallBack<TemporaryBean>() {

            @Override
            protected void doOnSuccess(Call<BaseBean<TemporaryBean>> call, TemporaryBean bean) {
                super.doOnSuccess(call, bean);
                housid=bean.getHousId();
                mEntranceEt.setText(bean.getDetailedAddress());//出入口
                mTypeSp.setText(bean.getHousType());//车位类型
                mCarnoEt.setText(bean.getSerialnumber());//车位编号
                mAddressTv.setText(bean.getHousAddress());
                mNameTv.setText(bean.getHousName());
                mRemarkEt.setText(bean.getParkremark());
                mThecontactEt.setText(bean.getContacts());//联系人
                mContactEt.setText(bean.getInformation());//联系方式
                // The price is formatted by MathUtil.procesDouble before it is shown.
                mMoneyEt.setText(MathUtil.procesDouble(bean.getMoney()));
                // Reverses the feeType mapping used on save; any other value leaves the spinner's
                // current text.
                if (bean.getFeeType()==1){
                    mMoneySp.setText("元/次");
                }else if (bean.getFeeType()==2){
                    mMoneySp.setText("元/小时");
                }
            }
        });
    }





    //拍照
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera or gallery results are ignored.
        if (resultCode == RESULT_OK) {

            Bitmap bitmap = null;
            // Code 3 comes from takePhoto() and reads the file at cameraPath. Code 1 comes from
            // pickPhoto() and reads the URI returned in data.
            if (requestCode == 3) {
                Uri uri= Uri.fromFile(new File(cameraPath));
                bitmap=BitmapUtil.getPressedBitmap(mContext, uri);

            } else if (requestCode == 1) {
                Uri uri = data.getData();
                bitmap = BitmapUtil.getPressedBitmap(mContext, uri);
            }

            if (bitmap!=null){
                // Fills the first hidden slot. Filling the second hides the add button, so at most
                // two photos can be chosen.
                if(mParket1Iv.getVisibility()!=View.VISIBLE){
                    mParket1Iv.setImageBitmap(bitmap);
                    mParket1Iv.setVisibility(View.VISIBLE);
                    upBitmap_1=bitmap;
                }else if (mParket2Iv.getVisibility()!=View.VISIBLE){
                    mParket2Iv.setImageBitmap(bitmap);
                    mParket2Iv.setVisibility(View.VISIBLE);
                    mParketAddIv.setVisibility(View.GONE);
                    upBitmap_2=bitmap;
                }
            }

        }
    }

    /**
     * 拍照获取图片
     */
    final void takePhoto() {
        //执行拍照前，应该先判断SD卡是否存在
        String SDState = Environment.getExternalStorageState();
        // Only starts the camera when external storage is mounted; otherwise it shows a toast.
        if (SDState.equals(Environment.MEDIA_MOUNTED)) {

            // The current time in milliseconds makes each capture file name unique inside the
            // photo directory.
            cameraPath = PhotoConstant.SAVED_IMAGE_HEAD_PATH+
                    System.currentTimeMillis() + ".png";// 用于保存调用相机拍照后所生成的文件
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            String out_file_path = PhotoConstant.SAVED_IMAGE_HEAD_PATH;
            File dir = new File(out_file_path);
            // Creates the target directory so the camera app has somewhere to write the file.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Uri uri = Uri.fromFile(new File(cameraPath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Request code 3 tells onActivityResult to read the file at cameraPath.
            startActivityForResult(intent, 3);
        } else {
            ToastUtil.showShortToast("请确认已经插入SD卡");
        }
    }

    /**
     * 从相册中取图片
     */
    final void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 1 tells onActivityResult to take the picture from the returned data URI.
        startActivityForResult(intent, 1);
    }
}
