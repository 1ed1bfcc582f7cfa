/*
 * Shows the app name from resources and the installed versionName under a 关于我们 toolbar.
 */
package com.galnodor.xPark.function.my.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;

/**
 * 关于我们: the app's name and installed version.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.version_tv)
    TextView mVersionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding has to follow setContentView, because the fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initToolBar("关于我们", null, null, null);
        mNameTv.setText(getString(R.string.app_name));
        try {
            // Flags 0 asks only for basic package info, which includes versionName.
            mVersionTv.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version line is left empty instead of crashing the
            // screen.
            mVersionTv.setText("");
        }
    }
}
