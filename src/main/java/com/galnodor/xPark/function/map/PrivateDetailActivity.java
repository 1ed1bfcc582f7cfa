/*
 * Shows one private parking spot's details, loaded from the server by the "carId" extra, and lets
 * the user toggle it as a favourite, start navigation and open a reservation screen. onCreate
 * reads the extras, requests the detail and attaches the favourite listener. The detail callback
 * fills the views and attaches the reserve listener. Navigation needs two "longitude,latitude"
 * strings: startLtn comes from the "center" extra or a successful location fix, and endLtn from
 * the first geocode match handled in onGeocodeSearched. The collect field mirrors the server's
 * favourite flag and is flipped locally after each successful toggle.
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
import com.amap.api.services.geocoder.GeocodeResult;
import com.umeng.analytics.MobclickAgent;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.base.BaseLNActivity;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.PrivateDetailBean;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.demand.moth.MonthPrivateReserveActivity;
import com.galnodor.xPark.function.map.guide.GPSNaviActivity;
import com.galnodor.xPark.function.order.PrivateReserveActivity;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.AlertDialogUtil;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;

import retrofit2.Call;

public class PrivateDetailActivity extends BaseLNActivity {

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
    @BindView(R.id.tag_tv)
    TextView mTagTv;

    /**
     * Replaced in onCreate by the "carId" extra, which is null when the extra is absent;
     * TextUtils.isEmpty treats null and "" alike.
     */
    private String carId = "";
    /**
     * Favourite flag: 1 shows the collected icon and 0 the uncollected one. Any other server value
     * leaves the icon as laid out and makes a successful toggle change nothing on screen.
     */
    int collect = 0;
    /**
     * Set from the "type" extra, default -1. At click time 0 opens the monthly reservation screen,
     * and every other value opens the per-use one.
     */
    int type = -1;
    /**
     * Start point as "longitude,latitude". For example, a fix at longitude 116.4 and latitude 39.9
     * gives "116.4,39.9". It stays null until the center extra or a fix supplies it.
     */
    private String startLtn;
    /**
     * Destination in the same "longitude,latitude" form, taken from the first geocode match.
     */
    private String endLtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_detail);
        ButterKnife.bind(this);
        initToolBar("停车场详情", null, null, null);
        if (getIntent() != null) {
            carId = getIntent().getStringExtra("carId");
            // The detail request and the favourite listener are installed only when an id is
            // present. Without one, the views keep their layout defaults and tapping the favourite
            // icon does nothing.
            if (!TextUtils.isEmpty(carId)) {
                getParketDetail(carId);
                mCollectIv.setOnClickListener(v -> {
                    collect(carId);
                });
            }
            type = getIntent().getIntExtra("type", -1);
            String center = getIntent().getStringExtra("center");
            // With no center extra, the start point can only come later from onLocationChanged, so
            // openLN(true) is called here.
            if (TextUtils.isEmpty(center))
                openLN(true);
            else
                startLtn = center;
        }
        // Runs even without intent data, so the guide icon always gets its confirmation dialog.
        setView();
        MobclickAgent.onEvent(mContext, "停车场详情");
    }

    private void setView() {
        mGuideIv.setOnClickListener(v -> {
            AlertDialogUtil.show(mContext, "是否进入导航?", "是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The entrance text takes precedence and the plain address is the
                            // fallback. When both are blank, a toast is shown and no geocoding
                            // happens.
                            String address = mEntranceTv.getText().toString();
                            if (address.isEmpty())
                                address = mAddressTv.getText().toString();
                            if (!address.isEmpty()) {
                                getLatlon(address);
                            } else {
                                ToastUtil.showShortToast("地址信息有误!");
                            }
                        }
                    }, "否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }
            );

        });

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        super.onLocationChanged(aMapLocation);
        // Only error code 0 updates the start point. A failed fix keeps the previous value,
        // whether that came from the center extra or an earlier fix.
        if (aMapLocation.getErrorCode() == 0) {
            startLtn = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        super.onGeocodeSearched(geocodeResult, i);
        // Closed before any branching, so the progress dialog is dismissed on success, on empty
        // results and on errors alike.
        ProDialogUtil.close();
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                // Only the first match is used, even when geocoding returns several.
                LatLonPoint addressLat = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();

                endLtn = addressLat.getLongitude() + "," + addressLat.getLatitude();
                // Without a start point the user is told that location is in progress. endLtn is
                // kept, but the guide must be tapped again to navigate.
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


    private void getParketDetail(String id) {
        // The dialog opened here is closed by neither override, so its closing is left to the
        // callback's base class.
        ProDialogUtil.show(mContext);
        Call<BaseBean<PrivateDetailBean>> getDetailCall = NetPiper.creatService(Api.GetPrivateDetail.class)
                .getDetail(UserInfo.getUserId(), id);
        // The request is keyed by both the current user id and the spot id. The returned isexist
        // value is per user, which is why the user id is included.
        getDetailCall.enqueue(new BaseBeanCallBack<PrivateDetailBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("", getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<PrivateDetailBean>> call, PrivateDetailBean bean) {
                super.doOnSuccess(call, bean);
                collect = bean.getIsexist();
                if (collect == 1) {
                    mCollectIv.setImageResource(R.drawable.ic_parketdetail_collected);
                } else if (collect == 0) {
                    mCollectIv.setImageResource(R.drawable.ic_parketdetail_uncollect);
                }
                mNameTv.setText(bean.getHousName());
                int feetype = bean.getFeeType();
                String money;
                // Fee type 1 appends "元/次" (per use) and 2 appends "元/小时" (per hour) to the
                // formatted amount. Any other type shows the bare formatted amount.
                if (feetype == 1) {
                    money = MathUtil.procesDouble(bean.getMoney()) + "元/次";
                } else if (feetype == 2) {
                    money = MathUtil.procesDouble(bean.getMoney()) + "元/小时";
                } else {
                    money = MathUtil.procesDouble(bean.getMoney());
                }
                // Status 0 makes the reserve button visible. Nothing here hides it, so for other
                // statuses its visibility is whatever the layout sets.
                if (bean.getStatus() == 0)
                    mReserveBtn.setVisibility(View.VISIBLE);
                mTypeTv.setText(bean.getHousType());

                mMoneyTv.setText(money);
                mAddressTv.setText(bean.getHousAddress());
                mEntranceTv.setText(bean.getDetailedAddress());
                mTagTv.setText(bean.getParkremark());
                Bundle bundle = new Bundle();
                // The reservation screens receive the carport id from the response, not the carId
                // extra used for the request.
                bundle.putString("id", bean.getCarportId());
                mReserveBtn.setOnClickListener(v -> {
                    // type is read when the button is clicked, not when the listener is attached.
                    if (type == 0)
                        GoActivity(MonthPrivateReserveActivity.class, bundle);
                    else
                        GoActivity(PrivateReserveActivity.class, bundle);

                });
            }
        });
    }

    private void collect(String id) {
        ProDialogUtil.show(mContext);
        Call<BaseBean> collectCall = NetPiper.creatService(Api.CollectPublic.class)
                .collectParket(2, UserInfo.getUserId(), id);
        collectCall.enqueue(new BaseBeanCallBack() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll(getMessage(), getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                // Flips between 0 and 1 along with the icon; any other value is left unchanged.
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
