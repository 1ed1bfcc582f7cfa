/*
 * Lets the user create a new monthly parking-space rental or edit an existing one, and send it to
 * the server. Toolbar submission goes through submit() when no carId extra was given and through
 * update() when one was; get() first fills the form for an edited record. The location comes back
 * from CooperSearchActivity as a CooperNameEvent over EventBus. Up to two photos come from the
 * camera or gallery through onActivityResult. Both send paths read shared fields that the pickers,
 * the event and get() write: ymdBegin, ymdEnd, timeType and housid.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.ChronicBean;
import com.galnodor.xPark.constant.Event.CooperNameEvent;
import com.galnodor.xPark.constant.PhotoConstant;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.offer.cooper.CooperSearchActivity;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.BitmapUtil;
import com.galnodor.xPark.util.EditUtil;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;
import com.galnodor.xPark.util.popuUtil.PopuInitListen;
import com.galnodor.xPark.util.popuUtil.PopuUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * The form's view fields are injected by ButterKnife.bind in onCreate, so none of them may be
 * touched before that call.
 */
public class ChronicParketActivity extends BaseActivity {
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.parket_v)
    LinearLayout mParketV;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.entrance_et)
    EditText mEntranceEt;
    @BindView(R.id.type_sp)
    MaterialSpinner mTypeSp;
    @BindView(R.id.carno_et)
    EditText mCarnoEt;
    @BindView(R.id.remark_et)
    EditText mRemarkEt;
    @BindView(R.id.begintime_tv)
    TextView mBegintimeTv;
    @BindView(R.id.endtime_tv)
    TextView mEndtimeTv;
    @BindView(R.id.money_et)
    EditText mMoneyEt;
    @BindView(R.id.beginmonth_tv)
    TextView mBeginmonthTv;
    @BindView(R.id.endmonth_tv)
    TextView mEndmonthTv;
    @BindView(R.id.thecontact_et)
    EditText mThecontactEt;
    @BindView(R.id.contact_et)
    EditText mContactEt;
    @BindView(R.id.timetype_0_iv)
    ImageView mTimetype0Iv;
    @BindView(R.id.timetype_1_iv)
    ImageView mTimetype1Iv;
    @BindView(R.id.parket_1_iv)
    ImageView mParket1Iv;
    @BindView(R.id.parket_2_iv)
    ImageView mParket2Iv;
    @BindView(R.id.parket_add_iv)
    ImageView mParketAddIv;
    @BindView(R.id.pic_v)
    LinearLayout mPicV;
    /**
     * A single year-month-day picker is shared by the begin and end month fields, and a single
     * hour-minute picker by the two day-time fields. Each click re-sets the picker's listener
     * before showing it, so a selection goes to whichever field opened the picker last.
     */
    private TimePickerView ymdTP;
    private TimePickerView hmTP;
    /**
     * 0 or 1, kept in step with which of the two time-type icons is selected, and sent as-is to
     * the server.
     */
    private int timeType = 0;
    /**
     * Stays empty until a CooperNameEvent arrives or get() loads a record. No validation checks
     * it, so an empty value can be sent.
     */
    private String housid = "";
    /**
     * mdSDF formats only what is shown on screen; ymdSDF formats the full yyyy-MM-dd strings in
     * ymdBegin and ymdEnd that the requests actually carry.
     */
    private SimpleDateFormat mdSDF = new SimpleDateFormat("MM-dd");
    private SimpleDateFormat ymdSDF = new SimpleDateFormat("yyyy-MM-dd");
    private String ymdBegin, ymdEnd;
    /**
     * A non-empty value puts the activity in edit mode, in both onCreate and the toolbar action.
     */
    private String carid = "";
    /**
     * Null until a photo fills the matching slot; submit() encodes them only at send time.
     */
    private Bitmap parketBmp1, parketBmp2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chronic_parket);
        ButterKnife.bind(this);
        // Restores the camera output path so a capture result can still find its file if the
        // activity was recreated while the camera app was open.
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("cameraPath");
        }

        // The progress dialog opens before the send method is chosen. Each send method therefore
        // has to close it on every early return.
        initToolBar("整月出租", "提交", v -> {
            ProDialogUtil.show(mContext);
            if (TextUtils.isEmpty(carid)) {
                submit();
            } else
                update();
        }, null);

        setView();
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent; TextUtils.isEmpty treats null
            // as empty, so that case also means a new listing.
            carid = getIntent().getStringExtra("carId");
            if (!TextUtils.isEmpty(carid)) {
                get(carid);
            } else {
                // The photo section is made visible only for a new listing. update() sends no
                // photo data.
                mPicV.setVisibility(View.VISIBLE);
            }
        }

        // Registers after setView so the CooperNameEvent handler never meets unbound views;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; takePhoto sets cameraPath and onActivityResult reads
        // it for request code 3.
        outState.putString("cameraPath", cameraPath);
    }

    /**
     * Receives the location chosen in CooperSearchActivity, which the parking row opens.
     */
    @Subscribe
    public void onEvent(CooperNameEvent event) {
        mNameTv.setText(event.getName());
        mAddressTv.setText(event.getAddress());
        // The location address also pre-fills the editable entrance field, which the user may then
        // refine.
        mEntranceEt.setText(event.getAddress());
        housid = event.getHousid();
    }

    /**
     * Wires every listener once. It runs before get() so loaded values land on views that are
     * already set up.
     */
    private void setView() {
        mParketV.setOnClickListener(v -> {
            GoActivity(CooperSearchActivity.class);
        });
        mTypeSp.setItems("地上", "地下", "立体车库", "独立车库", "混合");
        mTimetype0Iv.setSelected(true);
        EditUtil.setPricePoint(mMoneyEt);
        ymdTP = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        ymdTP.setCyclic(false);
        ymdTP.setCancelable(true);
        hmTP = new TimePickerView(mContext, TimePickerView.Type.HOURS_MINS);
        hmTP.setCyclic(false);
        hmTP.setTime(new Date());
        hmTP.setCancelable(true);
        // Shows month-day on the label but stores the full date in ymdBegin, so the year still
        // reaches the server.
        mBeginmonthTv.setOnClickListener(v -> {
            ymdTP.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    ymdBegin = ymdSDF.format(date);
                    mBeginmonthTv.setText(mdSDF.format(date));
                }
            });
            ymdTP.show();
        });
        mEndmonthTv.setOnClickListener(v -> {
            ymdTP.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    ymdEnd = ymdSDF.format(date);
                    mEndmonthTv.setText(mdSDF.format(date));
                }
            });
            ymdTP.show();
        });
        mBegintimeTv.setOnClickListener(v -> {
            hmTP.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // The day times are kept only as displayed text, hour and minute joined by a
                    // colon; submit() and update() read them back from the TextViews.
                    mBegintimeTv.setText(MathUtil.emsTwithZ(date.getHours()) + ":" + MathUtil.emsTwithZ(date.getMinutes()));
                }
            });
            hmTP.show();
        });
        mEndtimeTv.setOnClickListener(v -> {
            hmTP.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    mEndtimeTv.setText(MathUtil.emsTwithZ(date.getHours()) + ":" + MathUtil.emsTwithZ(date.getMinutes()));
                }
            });
            hmTP.show();
        });
        // Only one of the two icons is selected at a time, and timeType follows the selection.
        mTimetype0Iv.setOnClickListener(v -> {
            mTimetype0Iv.setSelected(true);
            mTimetype1Iv.setSelected(false);
            timeType = 0;
        });
        mTimetype1Iv.setOnClickListener(v -> {
            mTimetype0Iv.setSelected(false);
            mTimetype1Iv.setSelected(true);
            timeType = 1;
        });
        mParketAddIv.setOnClickListener(v -> {
            // The popup is built once on first click and reused after that. Each option dismisses
            // it after starting its action.
            if (headPopu == null) {
                headPopu = PopuUtil.getPopu(this, R.layout.popu_userinfo_head, new PopuInitListen() {
                    @Override
                    public void setView(PopupWindow popupWindow, View view) {
                        view.findViewById(R.id.cancel_tv).setOnClickListener(v -> {
                            headPopu.dismiss();
                        });
                        view.findViewById(R.id.photo_tv).setOnClickListener(v -> {
                            takePhoto();
                            headPopu.dismiss();
                        });
                        view.findViewById(R.id.gallery_tv).setOnClickListener(v -> {
                            pickPhoto();
                            headPopu.dismiss();
                        });
                    }
                });
            }
            PopuUtil.showPopuEnd(mContext, headPopu);
        });
    }

    /**
     * Sends a new listing with both photos. Money defaults to 0 when empty, so an empty field
     * sends 0.0 while "12.5" sends 12.5. Text that fails to parse closes the dialog and stops.
     */
    private void submit() {
        double money;
        String moneyStr = mMoneyEt.getText().toString();
        if (moneyStr.isEmpty()) {
            money = 0;
        } else {
            try {
                money = Double.parseDouble(moneyStr);
            } catch (NumberFormatException e) {
                ProDialogUtil.close();
                ToastUtil.showShortToast("请完善输入信息!");
                return;
            }
        }
        String entrance = mEntranceEt.getText().toString();
        String type = mTypeSp.getText().toString();
        String carno = mCarnoEt.getText().toString();
        String remark = mRemarkEt.getText().toString();
        String begintime = mBegintimeTv.getText().toString();
        String endtime = mEndtimeTv.getText().toString();
        String thecontact = mThecontactEt.getText().toString();
        String contact = mContactEt.getText().toString();
        // A photo slot with no image is sent as the string "1"; a filled slot is sent as
        // BitmapUtil's encoding of the bitmap.
        String p1 = "1", p2 = "1";
        if (parketBmp1 != null)
            p1 = BitmapUtil.getData(parketBmp1);
        if (parketBmp2 != null)
            p2 = BitmapUtil.getData(parketBmp2);
        // Only the two month dates, the entrance, the space number and the two contact fields are
        // required. Remark, type, day times and housid may go through empty.
        if (TextUtils.isEmpty(ymdBegin) || TextUtils.isEmpty(ymdEnd) || entrance.isEmpty() || carno.isEmpty() ||
                thecontact.isEmpty() || contact.isEmpty()) {
            ProDialogUtil.close();
            ToastUtil.showShortToast("请完善输入信息!");
            return;
        }
        // Parameter order must match the release interface declared in Api.ReleaseLongParket.
        Call<BaseBean> call = NetPiper.creatService(Api.ReleaseLongParket.class).release(timeType, ymdBegin,
                ymdEnd, money, entrance, type, carno, remark, UserInfo.getUserId(), housid, begintime, endtime, thecontact, contact, p1, p2);
        call.enqueue(new BaseBeanCallBack() {
            @Override

            protected void doOnAll() {
                super.doOnAll();
                toastAll(getMessage(), getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                // The activity closes only on success. The base callback's doOnAll shows a toast
                // on every outcome, with its own text for a connection failure.
                finish();
            }
        });
    }

    /**
     * Runs the same parsing and validation as submit() but sends no photos. It passes carid last,
     * so the server can tell which record to change.
     */
    private void update() {
        double money;
        String moneyStr = mMoneyEt.getText().toString();
        if (moneyStr.isEmpty()) {
            money = 0;
        } else {
            try {
                money = Double.parseDouble(moneyStr);
            } catch (NumberFormatException e) {
                ProDialogUtil.close();
                ToastUtil.showShortToast("请完善输入信息!");
                return;
            }
        }
        String entrance = mEntranceEt.getText().toString();
        String type = mTypeSp.getText().toString();
        String carno = mCarnoEt.getText().toString();
        String remark = mRemarkEt.getText().toString();
        String begintime = mBegintimeTv.getText().toString();
        String endtime = mEndtimeTv.getText().toString();
        String thecontact = mThecontactEt.getText().toString();
        String contact = mContactEt.getText().toString();
        if (TextUtils.isEmpty(ymdBegin) || TextUtils.isEmpty(ymdEnd) || entrance.isEmpty() || carno.isEmpty() ||
                thecontact.isEmpty() || contact.isEmpty()) {
            ProDialogUtil.close();
            ToastUtil.showShortToast("请完善输入信息!");
            return;
        }
        // Parameter order must match the update interface declared in Api.UpdateChronic.
        Call<BaseBean> call = NetPiper.creatService(Api.UpdateChronic.class).update(timeType, ymdBegin,
                ymdEnd, money, entrance, type, carno, remark, UserInfo.getUserId(), housid, begintime, endtime, thecontact, contact, carid);
        call.enqueue(new BaseBeanCallBack() {
            @Override

            protected void doOnAll() {
                super.doOnAll();
                toastAll(getMessage(), getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                finish();
            }
        });
    }

    /**
     * Loads the record for editing and copies each field into the form. It also sets the state
     * that update() later sends: housid, ymdBegin, ymdEnd and timeType.
     */
    private void get(String carportId) {
        ProDialogUtil.show(mContext);
        Call<BaseBean<ChronicBean>> call = NetPiper.creatService(Api.GetChronic.class).get(carportId);
        call.enqueue(new BaseBeanCallBack<ChronicBean>() {
            @Override
            protected void doOnSuccess(Call<BaseBean<ChronicBean>> call, ChronicBean bean) {
                super.doOnSuccess(call, bean);
                housid = bean.getHousId();
                mEntranceEt.setText(bean.getDetailedAddress());
                mTypeSp.setText(bean.getHousType());
                mCarnoEt.setText(bean.getSerialnumber());
                mRemarkEt.setText(bean.getParkremark());
                mMoneyEt.setText("" + MathUtil.roundNum(bean.getMoney()));
                // The server gives month times as epoch milliseconds. They are formatted twice: as
                // month-day for display and as yyyy-MM-dd for sending.
                mBeginmonthTv.setText(mdSDF.format(new Date(bean.getBeginmonthTime())));
                mEndmonthTv.setText(mdSDF.format(new Date(bean.getEndmonthTime())));
                ymdBegin = ymdSDF.format(new Date(bean.getBeginmonthTime()));
                ymdEnd = ymdSDF.format(new Date(bean.getEndmonthTime()));
                mNameTv.setText(bean.getHousName());
                mThecontactEt.setText(bean.getThecontact());
                mContactEt.setText(bean.getContact());
                mAddressTv.setText(bean.getHousAddress());
                // The day-time labels are filled only for time type 1. Any other value leaves the
                // default type-0 selection made in setView.
                if (bean.getTimetype() == 0) {
                    mTimetype0Iv.setSelected(true);
                    mTimetype1Iv.setSelected(false);
                    timeType = 0;
                } else if (bean.getTimetype() == 1) {
                    mTimetype0Iv.setSelected(false);
                    mTimetype1Iv.setSelected(true);
                    timeType = 1;
                    mBegintimeTv.setText(bean.getBeginDayTime());
                    mEndtimeTv.setText(bean.getEndDayTime());
                }
            }
        });
    }

    /**
     * Built lazily by the add-photo click handler in setView.
     */
    PopupWindow headPopu;


    /**
     * Request code 3 is the camera, which writes to cameraPath; code 1 is the gallery, which
     * returns a content Uri in data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bitmap bitmap = null;
            if (requestCode == 3) {
                Uri uri = Uri.fromFile(new File(cameraPath));
                bitmap = BitmapUtil.getPressedBitmap(mContext, uri);
            } else if (requestCode == 1) {
                Uri uri = data.getData();
                bitmap = BitmapUtil.getPressedBitmap(mContext, uri);
            }
            if (bitmap != null) {
                // Photos fill slot one first, then slot two.
                if (mParket1Iv.getVisibility() != View.VISIBLE) {
                    mParket1Iv.setImageBitmap(bitmap);
                    mParket1Iv.setVisibility(View.VISIBLE);
                    parketBmp1 = bitmap;
                } else if (mParket2Iv.getVisibility() != View.VISIBLE) {
                    mParket2Iv.setImageBitmap(bitmap);
                    mParket2Iv.setVisibility(View.VISIBLE);
                    // Hiding the add button after the second photo keeps the total at two.
                    mParketAddIv.setVisibility(View.GONE);
                    parketBmp2 = bitmap;
                }
            }
        }
    }

    /**
     * The absolute file the camera writes to. It is saved and restored across recreation.
     */
    private String cameraPath;

    /**
     * Opens the camera only when external storage is mounted. The photo goes to a new file named
     * by the current millisecond under PhotoConstant's image directory.
     */
    final void takePhoto() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            cameraPath = PhotoConstant.SAVED_IMAGE_HEAD_PATH + System.currentTimeMillis() + ".png";
        } else {
            ToastUtil.showShortToast("请确认已经插入SD卡");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        String out_file_path = PhotoConstant.SAVED_IMAGE_HEAD_PATH;
        File dir = new File(out_file_path);
        // Creates the directory before launching the camera, so the camera app has a place to
        // write the output file.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Uri uri = Uri.fromFile(new File(cameraPath));
        // With EXTRA_OUTPUT set, the camera writes the full image to this file, and
        // onActivityResult reads it back through cameraPath, not through the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 3);
    }

    /**
     * Starts a gallery request under code 1, which onActivityResult handles.
     */
    final void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // This replaces the ACTION_PICK set above, so the launched intent is ACTION_GET_CONTENT
        // with the image MIME type.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 1);
    }
}
