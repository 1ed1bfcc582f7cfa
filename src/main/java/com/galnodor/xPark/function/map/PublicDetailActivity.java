/*
 * Shows one public car park's details and lets the user mark it as a favourite, open the
 * reservation screen, or start navigation to it. onCreate binds the views, wires the click
 * handlers and requests the details for the "parkId" extra. The server reply fills the text views,
 * the favourite icon and the shared collect flag. Navigation needs two "longitude,latitude"
 * strings. startLtn comes from the "center" extra or from a later location fix. endLtn comes from
 * geocoding the entrance or street address shown on screen, and onGeocodeSearched passes both to
 * GPSNaviActivity.
 */
package com.galnodor.xPark.function.map;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.umeng.analytics.MobclickAgent;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.base.BaseLNActivity;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.PublicDetailBean;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.map.guide.GPSNaviActivity;
import com.galnodor.xPark.function.order.PublicReserveActivity;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.AlertDialogUtil;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;

import retrofit2.Call;

/**
 * 公共停车场详情界面
 */

public class PublicDetailActivity extends BaseLNActivity {
    @BindView(R.id.collect_iv)
    ImageView mCollectIv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.guide_iv)
    ImageView mGuideIv;
    @BindView(R.id.money_tv)
    TextView mMoneyTv;
    @BindView(R.id.type_tv)
    TextView mTypeTv;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.entrance_tv)
    TextView mEntranceTv;
    @BindView(R.id.reserve_btn)
    Button mReserveBtn;
    @BindView(R.id.feemode_tv)
    TextView mFeemodeTv;
    @BindView(R.id.freetime_tv)
    TextView mFreetimeTv;

    /**
     * Empty until onCreate reads the "parkId" extra, after which it may be null if the extra is
     * absent. It is sent unchanged to the detail, favourite and reservation calls.
     */
    private String parkId = "";
    /**
     * Mirrors the server's favourite flag. collect() flips it only after a successful request, so
     * this value and the icon change together.
     */
    private int collect = 0; //0未收藏，1已收藏
    /**
     * Start point as "longitude,latitude". For example, a fix at longitude 113.3 and latitude 23.1
     * gives "113.3,23.1". It stays null until the "center" extra or a location fix sets it.
     */
    private String startLtn;
    /**
     * Destination in the same "longitude,latitude" form, taken from the first geocode match.
     */
    private String endLtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parket_detail);
        ButterKnife.bind(this);
        initToolBar("停车场详情", null, null, null);
        // Listeners are attached before parkId is read, but they read the field only when clicked,
        // so they see the value set below.
        setView();

        if (getIntent() != null) {
            parkId = getIntent().getStringExtra("parkId");
            getParketDetail(parkId);

            String center = getIntent().getStringExtra("center");
            // A passed center is used directly as the start point. Otherwise openLN(true) is
            // called, and startLtn waits for onLocationChanged.
            if (TextUtils.isEmpty(center)) {
                openLN(true);
            } else {
                this.startLtn = center;
            }
        }
        MobclickAgent.onEvent(mContext, "停车场详情");
    }

    private void setView() {
        mCollectIv.setOnClickListener(view -> {
            collect(parkId);
        });
        mReserveBtn.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("parkId", parkId);
            GoActivity(PublicReserveActivity.class, bundle);
        });
        mGuideIv.setOnClickListener(view -> {
            AlertDialogUtil.show(mContext, "是否进入导航?", "是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The entrance address is preferred and the street address is the fallback. If
                    // both are blank, no geocode is attempted.
                    String address = mEntranceTv.getText().toString();
                    if (address.isEmpty()) {
                        address = mAddressTv.getText().toString();
                    }
                    if (!address.isEmpty()) {
                        getLatlon(address);
                    } else {
                        ToastUtil.showShortToast("地址信息有误!");
                    }
                }
            }, "否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        });

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        super.onLocationChanged(aMapLocation);
        // Error code 0 means a usable fix. A failed fix leaves any earlier start point in place.
        if (aMapLocation.getErrorCode() == 0) {
            startLtn = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        super.onGeocodeSearched(geocodeResult, i);
        // The progress dialog is closed on every result, whether it succeeded or failed.
        ProDialogUtil.close();

        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                // Only the first match is used, even when the geocoder returns several.
                LatLonPoint addressLat = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
                endLtn = addressLat.getLongitude() + "," + addressLat.getLatitude();
                // With no start point yet, the user is told positioning is in progress and must
                // tap the guide icon again. endLtn is still kept.
                if (TextUtils.isEmpty(startLtn)) {
                    ToastUtil.showShortToast("正在获取定位!");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("start", startLtn);
                    bundle.putString("end", endLtn);
                    GoActivity(GPSNaviActivity.class, bundle);
                }
            } else {
                ToastUtil.showShortToast("查询无果!");
            }
        } else {
            ToastUtil.showShortToast("erro出错啦!");
        }
    }

    /**
     * 请求停车场的详细信息
     */
    private void getParketDetail(final String parkId) {
        ProDialogUtil.show(mContext);
        Call<BaseBean<PublicDetailBean>> getDetailCall = NetPiper.creatService(Api.GetPublicDetail.class)
                .getDetail(parkId, UserInfo.getUserId());
        getDetailCall.enqueue(new BaseBeanCallBack<PublicDetailBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("", getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<PublicDetailBean>> call, PublicDetailBean bean) {
                super.doOnSuccess(call, bean);
                // Values other than 0 and 1 leave the icon as laid out.
                collect = bean.getIsCollection();//0是未收藏，1是已收藏
                if (collect == 1) {
                    mCollectIv.setImageResource(R.drawable.ic_parketdetail_collected);
                } else if (collect == 0) {
                    mCollectIv.setImageResource(R.drawable.ic_parketdetail_uncollect);
                }
                mNameTv.setText(bean.getParkName());
                // Charge type 0 means a per-visit price and any other value means per hour. For
                // example, type 0 shows the procesDouble text of the price followed by "元/次".
                String money = MathUtil.procesDouble(bean.getParkprice()) + (bean.getChargeType() == 0 ? "元/次" : "元/小时");
                mMoneyTv.setText(money);
                mTypeTv.setText(bean.getParkType());
                // The reserve button is only made visible here. States other than 0 keep the
                // layout's own visibility.
                if (bean.getParkstate() == 0) {//可用状态-可预约
                    mReserveBtn.setVisibility(View.VISIBLE);
                }
                mFreetimeTv.setText(bean.getShouldstop());
                mAddressTv.setText(bean.getParkAddress());
                mEntranceTv.setText(bean.getEntryAddress());
                mFeemodeTv.setText(bean.getFeeModel());
            }
        });
    }

    /**
     * 收藏该停车场
     */
    private void collect(final String parkid) {
        ProDialogUtil.show(mContext);
        Call<BaseBean> collectCall = NetPiper.creatService(Api.CollectPublic.class)
                .collectParket(1, UserInfo.getUserId(), parkid);
        collectCall.enqueue(new BaseBeanCallBack() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll(getMessage(), getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                // Flips the local flag and icon only after the call succeeds, so collect 1 becomes
                // 0 with the uncollected icon. A failed request changes neither.
                if (collect == 1) {
                    collect = 0;
                    mCollectIv.setImageResource(R.drawable.ic_parketdetail_uncollect);
                } else if (collect == 0) {
                    collect = 1;
                    mCollectIv.setImageResource(R.drawable.ic_parketdetail_collected);
                }
            }
        });
    }
}
