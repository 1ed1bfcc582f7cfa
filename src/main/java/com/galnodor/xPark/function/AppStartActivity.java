/*
 * Shows the splash screen, loads an optional splash image file from AppInfo into the ImageView
 * with Glide, and after 3000 ms opens MainActivity or AppGuideActivity depending on
 * AppInfo.getIfOnce(), then finishes. The delayed runnable is kept in a field so onDestroy can
 * cancel it.
 */
package com.galnodor.xPark.function;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseFragmentActivity;
import com.galnodor.xPark.constant.AppInfo;

import java.io.File;

/**
 * 闪屏页
 *
 * 根据AppInfo.getIfOnce()跳转
 * true =跳转到主页  false= 跳转到引导页
 *
 */

public class AppStartActivity extends BaseFragmentActivity
{

    private boolean flag = true;

    private final Handler mHandler = new Handler();

    private Runnable mStartRunnable;


    @BindView(R.id.iv)
    ImageView  mIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImageTransparent(this);
        setContentView(R.layout.activity_app_start);
        
        ButterKnife.bind(this);
        
        String path = AppInfo.getSplash();

        // A null or empty path skips Glide and leaves the layout's own image in place.
        if(!TextUtils.isEmpty(path))
            Glide.with(this).load(new File(path)).into(mIv);


        mHandler.postDelayed(mStartRunnable = new Runnable()
        {
            @Override
            public void run() {
                if (AppInfo.getIfOnce())
                    GoActivity(MainActivity.class);

                else
                    GoActivity(AppGuideActivity.class);
                finish();
            }
        },3000);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops a splash that is already destroyed from opening
        // another screen when the delay ends.
        mHandler.removeCallbacks(mStartRunnable);
        super.onDestroy();
    }

}
