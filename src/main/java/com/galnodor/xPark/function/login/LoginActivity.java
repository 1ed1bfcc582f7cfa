/*
 * Hosts the login screens: sets the status bar color, inflates the container and loads
 * LoginFragment as root; REGIST and RESET are the mode codes PhoneFragment branches on.
 */
package com.galnodor.xPark.function.login;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseFragmentActivity;

public class LoginActivity extends BaseFragmentActivity{
    public static final int REGIST = 0x12;
    public static final int RESET = 0x34;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOrdinaryToolBar(this, R.color.statusbar_color);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Only on first creation; after recreation the restored root fragment is reused instead of
        // stacking a second one.
        if (savedInstanceState == null) {
            replaceLoadRootFragment(R.id.container,
                    LoginFragment.newInstance(), true);
        }
    }
}
