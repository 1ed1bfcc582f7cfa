/*
 * Shows the user's profile page. It fills header views from the static UserInfo getters and wires
 * each menu row to a screen, a call dialog or a share panel. Views are inflated and bound in
 * onCreateView, and then initLazyView fills them and sets the click listeners. From onCreate to
 * onDestroy the fragment subscribes to the default EventBus, so an UpUserInfoEvent whose update
 * flag is set re-runs initUserInfo and refreshes the header in place. onResume and onPause report
 * the page to MobclickAgent.
 */
package com.galnodor.xPark.function.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseFragment;
import com.galnodor.xPark.constant.Event.UpUserInfoEvent;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.demand.collect.CollectActivity;
import com.galnodor.xPark.function.demand.wallet.MyWalletActivity;
import com.galnodor.xPark.function.my.addCars.AddCarsActivity;
import com.galnodor.xPark.function.my.setting.SettingActivity;
import com.galnodor.xPark.function.my.userInfo.UserInfoActivity;
import com.galnodor.xPark.function.offer.order.OrderActivity;
import com.galnodor.xPark.module.img.ImgLoad;
import com.galnodor.xPark.util.AlertDialogUtil;
import com.galnodor.xPark.util.IfLoginClickListner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFragment extends BaseFragment {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreateView and set back to null by
     * the binding's unbind, so they are only usable while the view exists.
     */
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.sex_iv)
    ImageView mSexIv;
    @BindView(R.id.signature_tv)
    TextView mSignatureTv;
    @BindView(R.id.userinfo_v)
    RelativeLayout mUserinfoV;
    @BindView(R.id.age_tv)
    TextView mAgeTv;
    @BindView(R.id.drivingex_tv)
    TextView mDrivingexTv;
    @BindView(R.id.reservetimes_tv)
    TextView mReservetimesTv;
    @BindView(R.id.cars_v)
    LinearLayout mCarsV;
    @BindView(R.id.service_v)
    LinearLayout mServiceV;
    @BindView(R.id.recommend_v)
    LinearLayout mRecommendV;
    @BindView(R.id.setting_v)
    LinearLayout mSettingV;
    @BindView(R.id.head_iv)
    ImageView mHeadIv;
    @BindView(R.id.status_bar_v)
    View mStatusBarV;
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.offer_order_v)
    LinearLayout mOfferOrderV;
    @BindView(R.id.wallet_v)
    LinearLayout mWalletV;
    @BindView(R.id.collects_v)
    LinearLayout mCollectsV;

    public static MyFragment newInstance() {
        // Attaches an empty Bundle so that getArguments() returns a non-null value.
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscription for the
        // fragment's whole lifetime, so profile edits made on other screens reach onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register in onCreate; without it the default bus would keep a
        // reference to the destroyed fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(UpUserInfoEvent event) {
        // Events whose isUpdate() is false are ignored; only true triggers a full re-read of
        // UserInfo into the views.
        if (event.isUpdate()) {
            initUserInfo();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent and attachToRoot false, so the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_my, null, false);
        initToolBar(view, "我的", null, null, null);
        // Binding must follow inflation and come before any field access, because the version
        // check below reads mStatusBarV, which is null until this call.
        ButterKnife.bind(this, view);
        //状态栏占位，4.4以下系统隐藏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mStatusBarV.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Fills the header once, then installs one IfLoginClickListner per row. Each loginedClick
     * first logs a MobclickAgent event named after the row, then opens a screen through GoActivity
     * or shows a dialog or a share panel.
     */
    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        //填充数据
        initUserInfo();
        //按钮点击事件监听
        //设置
        mSettingV.setOnClickListener(new IfLoginClickListner(_mActivity) {
            @Override
            protected void loginedClick() {
                MobclickAgent.onEvent(_mActivity,"设置");
                GoActivity(SettingActivity.class);
            }
        });
        //点击用户信息部分
        mUserinfoV.setOnClickListener(new IfLoginClickListner(_mActivity) {
            @Override
            protected void loginedClick() {
                MobclickAgent.onEvent(_mActivity,"资料编辑");
                GoActivity(UserInfoActivity.class);
            }
        });
        //点击我的车辆
        mCarsV.setOnClickListener(new IfLoginClickListner(_mActivity) {
            @Override
            protected void loginedClick() {
                MobclickAgent.onEvent(_mActivity,"我的车辆");
                GoActivity(AddCarsActivity.class);
            }
        });
        //出租车位管理
        mOfferOrderV.setOnClickListener(new IfLoginClickListner(_mActivity) {
            @Override
            protected void loginedClick() {
                MobclickAgent.onEvent(_mActivity,"出租车位管理");
                GoActivity(OrderActivity.class);
            }
        });
        //点击我的钱包
        mWalletV.setOnClickListener(new IfLoginClickListner(_mActivity) {
            @Override
            protected void loginedClick() {
                MobclickAgent.onEvent(_mActivity,"钱包");
                GoActivity(MyWalletActivity.class);
            }
        });
        //点击收藏车位
        mCollectsV.setOnClickListener(new IfLoginClickListner(_mActivity) {
            @Override
            protected void loginedClick() {
                MobclickAgent.onEvent(_mActivity,"收藏车位");
                GoActivity(CollectActivity.class);
            }
        });
        //联系客服
        mServiceV.setOnClickListener(new IfLoginClickListner(_mActivity) {
            @Override
            protected void loginedClick() {
                MobclickAgent.onEvent(_mActivity,"联系客服");
                // The positive button starts the call; the negative one only dismisses the dialog.
                AlertDialogUtil.show(_mActivity, "请确认是否拨打客服热线\n000-12345678?", "是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //直接拨打客服电话
                        Intent intent = new Intent();
                        // ACTION_CALL places the call at once without the dialer's own prompt, so
                        // the dialog above is the only confirmation step; Android requires the
                        // CALL_PHONE permission for it, and startActivity throws SecurityException
                        // without it.
                        intent.setAction(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:000-12345678");
                        intent.setData(data);
                        startActivity(intent);
                    }
                }, "否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
        //向朋友推荐
        mRecommendV.setOnClickListener(new IfLoginClickListner(_mActivity) {
            @Override
            protected void loginedClick() {
                MobclickAgent.onEvent(_mActivity,"向朋友推荐");
                ShareAction shareAction = new ShareAction(_mActivity);
                // The picker offers four platforms (QQ, Qzone, WeChat and WeChat Moments), and
                // each one gets the same title, text, launcher icon and link set below.
                shareAction.setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
                shareAction.withTitle("百米停车");
                shareAction.withText("百米停车能让您在千里之外预约停车位，改善目前停车软件僵化死板的缺点，让您的停车不再被动。");
                shareAction.withMedia(new UMImage(_mActivity, R.mipmap.ic_launcher));
                shareAction.withTargetUrl("http://app.example/share/share.html");
                shareAction.setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
                shareAction.open();
            }
        });
    }

    /**
     * Copies the cached profile from UserInfo into the header. An empty avatar string resets
     * mHeadIv to the default drawable, which also clears an earlier avatar on refresh. An empty
     * name or signature gets placeholder text, but age and driving experience are shown as
     * returned. The string getters must return non-null values, because isEmpty is called on them
     * directly.
     */
    private void initUserInfo() {
        String head = UserInfo.getUserHead();
        String name = UserInfo.getUserName();
        String sign = UserInfo.getSignature();
        String age = UserInfo.getAge();
        int sex = UserInfo.getSex();
        String drivingEx = UserInfo.getDriverEXP();
        //头像
        if (!head.isEmpty()){
            //填入头像
            ImgLoad.injImgCircle(_mActivity,head,mHeadIv);
        }else {
            //默认头像
            mHeadIv.setImageResource(R.drawable.ic_my_head_default);
        }
        //昵称
        if (!name.isEmpty()) {
            mNameTv.setText(name);
            // Sets the width to one em per character; for example, the name 张三 gives 2 ems.
            mNameTv.setEms(name.length());
        }  else {
            mNameTv.setText("未填写");
            // The placeholder has three characters, so it gets 3 ems.
            mNameTv.setEms(3);
        }
        //签名
        if (!sign.isEmpty()) {
            mSignatureTv.setText(sign);
        } else {
            mSignatureTv.setText("暂无签名");
        }
        //性别
        if (sex == 1){
            // Only 1 and 2 change the icon. Any other value, such as 0, leaves whatever image
            // mSexIv already shows, whether from the layout or an earlier refresh.
            mSexIv.setImageResource(R.drawable.ic_my_man);
        }else if (sex ==2){
            mSexIv.setImageResource(R.drawable.ic_my_femal);
        }
        //年龄
        mAgeTv.setText(age);
        //驾龄
        mDrivingexTv.setText(drivingEx);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page start after the superclass runs; onPause reports the matching end, and
        // the two must stay paired.
        MobclickAgent.onResume(_mActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(_mActivity);
    }
}
