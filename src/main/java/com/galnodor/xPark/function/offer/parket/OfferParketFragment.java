/*
 * Shows the user's head image and name, plus entry views that open other activities. onCreateView
 * inflates the layout, binds the views and sizes the head images from the screen width.
 * initLazyView then wires the click handlers and fills in the user info. The fragment stays on the
 * default EventBus from onCreate to onDestroy, and an UpUserInfoEvent that reports an update
 * refreshes the head and name.
 */
package com.galnodor.xPark.function.offer.parket;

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
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseFragment;
import com.galnodor.xPark.constant.Event.UpUserInfoEvent;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.img.ImgLoad;
import com.galnodor.xPark.util.IfLoginClickListner;
import com.galnodor.xPark.util.WindowUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OfferParketFragment extends BaseFragment {

    @BindView(R.id.status_bar_v)
    View mStatusBarV;
    @BindView(R.id.record_iv)
    ImageView mRecordIv;
    @BindView(R.id.headbg_iv)
    ImageView mHeadbgIv;
    @BindView(R.id.head_iv)
    ImageView mHeadIv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.month_offer_v)
    LinearLayout mMonthOfferV;
    @BindView(R.id.short_offer_v)
    LinearLayout mShortOfferV;
    @BindView(R.id.tip_v)
    LinearLayout mTipV;

    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments.
     */
    public static OfferParketFragment newInstance() {

        Bundle args = new Bundle();

        OfferParketFragment fragment = new OfferParketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout's own root layout_ attributes are not applied.
        View FView = inflater.inflate(R.layout.activity_offer_parket, null, false);
        ButterKnife.bind(this, FView);

        int width = WindowUtil.getScreenWidth(_mActivity);
        // The head is a third of the screen width and its background 1.6 times that, e.g. width
        // 1080 gives wHead 360 and wHeadBg (int) 576.0 = 576.
        int wHead = width / 3;
        int wHeadBg = (int) (wHead * 1.6);

        // New RelativeLayout params without rules replace the XML ones, so the background keeps
        // only its square size.
        mHeadbgIv.setLayoutParams(new RelativeLayout.LayoutParams(wHeadBg, wHeadBg));

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(wHead, wHead);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mHeadIv.setLayoutParams(rlp);

        // Before KitKat the status bar view is set GONE so it takes no space.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mStatusBarV.setVisibility(View.GONE);
        }
        return FView;
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        setView();
        // Reports a fixed analytics event id each time lazy init runs.
        MobclickAgent.onEvent(_mActivity, "发布车位");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(UpUserInfoEvent uuif) {
        if (uuif.isUpdate())
            initUserInfo();
    }

    /**
     * Falls back to a default drawable and placeholder text when head or name is empty; both must
     * be non-null, since isEmpty is called on them.
     */
    private void initUserInfo() {
        String head = UserInfo.getUserHead();
        String name = UserInfo.getUserName();
        if (head.isEmpty()) {
            mHeadIv.setImageResource(R.drawable.ic_favorable_head);
        } else {
            ImgLoad.injImgCircle(_mActivity, head, mHeadIv);
        }
        if (name.isEmpty()) {
            mNameTv.setText("未填写");
        } else {
            mNameTv.setText(name);
        }
    }

    private void setView() {
        // Three handlers go through IfLoginClickListner and open their activity from loginedClick,
        // while the tip view opens PackActivity through a plain lambda.
        mMonthOfferV.setOnClickListener(new IfLoginClickListner(_mActivity) {
            @Override
            protected void loginedClick() {
                GoActivity(ChronicParketActivity.class);
            }
        });

        mShortOfferV.setOnClickListener(new IfLoginClickListner(_mActivity) {
            @Override
            protected void loginedClick() {
                GoActivity(TemporaryParketActivity.class);
            }
        });

        mTipV.setOnClickListener(v -> {
            GoActivity(PackActivity.class);
        });

        mRecordIv.setOnClickListener(new IfLoginClickListner(_mActivity) {
            @Override
            protected void loginedClick() {
                GoActivity(ReleaseRecordActivity.class);
            }
        });
        // Fills head and name once on first lazy init; later changes arrive through onEvent.
        initUserInfo();
    }
}
