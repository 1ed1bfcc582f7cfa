/*
 * Checks UserInfo.isLogin() on each click: when not logged in it starts LoginActivity from the
 * stored context, otherwise it calls the subclass's loginedClick.
 */
package com.galnodor.xPark.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.login.LoginActivity;

public abstract class IfLoginClickListner implements View.OnClickListener {

    private Context mContext;

    public IfLoginClickListner(Context context) {
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        if (!UserInfo.isLogin()) {
            // Nothing here calls loginedClick after the login screen opens, so the user must click
            // again once logged in.
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            loginedClick();
        }
    }

    // 在有登录状态下的点击
    protected abstract void loginedClick();

}
