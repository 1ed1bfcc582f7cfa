/*
 * Hosts the three main tabs. onCreate binds the bottom RadioGroup, creates or restores the tab
 * fragments keyed by Home, RELEASE and MY, wires tab changes to showFragment, requests user info
 * and starts an update check. The update call is kept in a field so onDestroy can cancel it. When
 * the server's version number is above the installed version code, a dialog offers the download.
 * The back key is taken over so that leaving needs two presses within two seconds.
 */
package com.galnodor.xPark.function;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.base.BaseFragmentActivity;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.AppUpateBean;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.demand.DemandFragment;
import com.galnodor.xPark.function.my.MyFragment;
import com.galnodor.xPark.function.offer.parket.OfferParketFragment;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.AlertDialogUtil;
import com.galnodor.xPark.util.AppInfo;

import java.util.Timer;
import java.util.TimerTask;

import me.shenfan.updateapp.UpdateService;

import retrofit2.Call;

public class MainActivity extends BaseFragmentActivity
{

    /**
     * Keys into mFragments; the tab listener passes the same keys to showFragment, so each key
     * must match a fragment put in initFragment.
     */
    private static final int Home = 0x1;
    private static final int MY = 0x2;
    private static final int RELEASE = 0x3;
    private Call<BaseBean<AppUpateBean>> call;

    @BindView(R.id.buttombar)
    RadioGroup mButtombar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImageTransparent(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        initFragment(savedInstanceState);
        setView();
        UserInfo.requestUserInfo();
        update();
    }


    private void initFragment(Bundle saveInstanceState)
    {
        // On first creation the three fragments are created and loaded into the container. After
        // recreation they already exist, so they are only looked up by class and not added a
        // second time.
        if (saveInstanceState == null)
        {
            mFragments.put(MY,MyFragment.newInstance());
            mFragments.put(RELEASE,OfferParketFragment.newInstance());
            mFragments.put(Home,DemandFragment.newInstance());
            loadMultipleRootFragment(R.id.container,0,mFragments.get(Home),
                    mFragments.get(RELEASE),mFragments.get(MY));

        }else
        {
            mFragments.put(MY, findFragment(MyFragment.class));
            mFragments.put(RELEASE, findFragment(OfferParketFragment.class));
            mFragments.put(Home, findFragment(DemandFragment.class));
        }
    }

    private void setView()
    {
        mButtombar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId)
                {
                    case R.id.main_rb_home:
                        showFragment(Home);
                        break;
                    case R.id.main_rb_release:
                            showFragment(RELEASE);
                        break;
                    case R.id.main_rb_my:
                        // Only the MY tab reports an analytics event when it is selected.
                        MobclickAgent.onEvent(mContext,"我的");
                        showFragment(MY);
                        break;
                    default:
                        break;
                }
            }
        });
    }
    private void update()
    {
     call =   NetPiper.creatService(Api.AppUpdate.class).update();
        call.enqueue(new BaseBeanCallBack<AppUpateBean>(){
            @Override
            protected void doOnSuccess(Call<BaseBean<AppUpateBean>> call, final AppUpateBean bean) {
                super.doOnSuccess(call, bean);
                // Integer.valueOf throws if versionTimes is not a decimal integer. Example: server
                // 12 against installed 11 shows the dialog, while 11 against 11 shows nothing.
                int netVersion = Integer.valueOf(bean.getVersionTimes());
                int localVersion = AppInfo.getVersionCode(mContext);
                if (localVersion < netVersion)
                {
                    AlertDialogUtil.show(mContext, "发现最新版本,是否更新?", "是", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Choosing yes hands the package URL to UpdateService's
                                    // builder with this context, then closes the dialog.
                                    UpdateService.Builder.create(bean.getUrl())
                                            .build(mContext);
                                    dialog.dismiss();
                                }
                            }, "否", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });


                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending update request means it does not keep running for an activity
        // that is gone.
        if (call != null && !call.isCanceled())
            call.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MobclickAgent onResume and onPause calls are paired so each visible period of the
        // activity is reported.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // super.onKeyDown is never called and false is returned, so back no longer closes the
        // activity by itself; exitBy2Click decides.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            exitBy2Click();
        }
        return false;
    }
    /**
     * Static, so every MainActivity instance shares this flag. The first back press sets it and
     * the timer thread clears it.
     */
    private static Boolean isExit = false;

    /**
     * The first press arms isExit and shows a toast. A second press within 2000 ms finishes the
     * activity and ends the process with System.exit(0).
     */
    private void exitBy2Click() {
        if (isExit == false)
        {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask()
            {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    // Cancelling the Timer inside its own task ends its thread after this single
                    // run.
                    tExit.cancel();
                }
            }, 2000); // 2秒后重置退出状态

        } else
        {finish();
            System.exit(0);
        }
    }
}
