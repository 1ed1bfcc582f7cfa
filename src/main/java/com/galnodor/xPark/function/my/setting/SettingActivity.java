/*
 * Settings screen that wires each row to one action once its views are bound: opening the about or
 * suggestion screens, clearing the cache, checking for an app update, or logging out. The update
 * check keeps its Retrofit request in the call field. Each new check and onDestroy cancel a
 * request still pending, so at most one is live and no reply arrives after the screen is gone.
 * Logging out clears UserInfo, posts an UpUserInfoEvent on the default EventBus, then finishes the
 * activity.
 */
package com.galnodor.xPark.function.my.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.AppUpateBean;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Event.UpUserInfoEvent;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.AlertDialogUtil;
import com.galnodor.xPark.util.AppInfo;
import com.galnodor.xPark.util.CleanCacheUtil;
import com.galnodor.xPark.util.ToastUtil;

import me.shenfan.updateapp.UpdateService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SettingActivity extends BaseActivity {


    /**
     * Latest update request. It is replaced on each check and cancelled in onDestroy if still
     * pending.
     */
    private Call<BaseBean<AppUpateBean>> call;

    @BindView(R.id.aboutUs_v)
    LinearLayout mAboutUsV;
    @BindView(R.id.clearCache_v)
    LinearLayout mClearCacheV;
    @BindView(R.id.suggestion_v)
    LinearLayout mSuggestionV;
    @BindView(R.id.logout_tv)
    TextView mLogoutTv;
    @BindView(R.id.update_v)
    LinearLayout mUpdateV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView so the @BindView fields find their views, because setView
        // dereferences all of them.
        ButterKnife.bind(this);
        initToolBar("设置", null, null, null);
        setView();
    }

    private void setView() {
        mAboutUsV.setOnClickListener(v -> GoActivity(AboutUsActivity.class));

        mClearCacheV.setOnClickListener(v -> {
            CleanCacheUtil.clearAllCache(mContext);
            ToastUtil.showShortToast("已清除缓存!");
        });

        mUpdateV.setOnClickListener(v -> update());

        mSuggestionV.setOnClickListener(v -> GoActivity(SuggestionActivity.class));

        mLogoutTv.setOnClickListener(v -> {
            // The stored user data is cleared before the event is posted, so anything reading
            // UserInfo when the event arrives already sees the logged-out state.
            UserInfo.clearInfo();
            EventBus.getDefault().post(new UpUserInfoEvent(true));
            finish();
        });
    }

    private void update() {
        // Cancels an earlier check that is still running, so repeated taps do not stack requests
        // or open several dialogs.
        if (call != null && !call.isCanceled())
            call.cancel();
        call = NetPiper.creatService(Api.AppUpdate.class).update();
        call.enqueue(new BaseBeanCallBack<AppUpateBean>() {
            @Override
            protected void doOnSuccess(Call<BaseBean<AppUpateBean>> call, final AppUpateBean bean) {
                super.doOnSuccess(call, bean);
                // The server sends the version as a string and it is compared with the installed
                // version code. For example, server 12 and local 11 gives 11 < 12 and opens the
                // update dialog, while an equal or higher local value only shows a toast.
                int netVersion = Integer.valueOf(bean.getVersionTimes());
                int localVersion = AppInfo.getVersionCode(mContext);
                if (localVersion < netVersion) {
                    AlertDialogUtil.show(mContext, "发现最新版本,是否更新?", "是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Starts the download through UpdateService, using the URL taken from
                            // the same response as the version.
                            UpdateService.Builder.create(bean.getUrl()).build(mContext);
                            dialog.dismiss();
                        }
                    }, "否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    ToastUtil.showShortToast("当前已为最新版本!");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling before the activity is torn down keeps the callback from opening a dialog on
        // a destroyed context.
        if (call != null && !call.isCanceled())
            call.cancel();
        super.onDestroy();
    }
}
