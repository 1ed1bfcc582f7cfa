/*
 * Shows a test layout and a short toast when created; it extends BaseActivity rather than the
 * fragment activity the other screens here use.
 */
package com.galnodor.xPark.function;

import android.os.Bundle;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.util.ToastUtil;

/**
 * 测试用activity
 */

public class TTTTTTTestActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tttttttest);

        ToastUtil.showShortToast("大事件，枪火，复仇");
    }
}
