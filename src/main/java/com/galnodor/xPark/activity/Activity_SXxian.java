/*
 * Shows and changes the current user's online/offline state with two image buttons, an "up" one
 * for online and a "down" one for offline. On start it asks the server for the state tied to the
 * user's phone number and highlights the matching image. A tap highlights its own image at once
 * and posts the new state. If the server rejects the change or cannot be reached, getState reloads
 * the saved state so the images match the server again. Every request is tagged with this activity
 * and cancelled in onDestroy.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.galnodor.xPark.R;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.entity.E_BAState;
import com.galnodor.xPark.entity.E_Success;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Activity描述: 是否在线的UI控制类
 */
public class Activity_SXxian extends Activity {
    private View B_Back;
    private ImageView B_Up;
    private ImageView B_Down;
    /**
     * 1 means online ("Y") and 0 means offline ("N"); setState maps it to the string it sends.
     */
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sxxian);
        // Views must be found before listeners are attached, and both happen before getState so
        // its answer can change the images.
        initView();
        initData();
        getState();
    }

    /**
     * 初始化View控件
     */
    private void initView() {
        B_Back = findViewById(R.id.back);
        B_Up = (ImageView) findViewById(R.id.sxxian_up);
        B_Down = (ImageView) findViewById(R.id.sxxian_down);
    }

    /**
     * 初始化数据,添加响应事件
     */
    private void initData() {
        B_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_SXxian.this.finish();
            }
        });
        B_Up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is switched right away, without waiting for the server's answer to
                // setState.
                flag = 1;
                setState();
                resetIV();
                Picasso.with(Activity_SXxian.this).load(R.drawable.sxxian_up_on).into(B_Up);
            }
        });
        B_Down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 0;
                setState();
                resetIV();
                Picasso.with(Activity_SXxian.this).load(R.drawable.sxxian_down_on).into(B_Down);
            }
        });
    }

    /**
     * 重置图片的背景为默认背景
     */
    private void resetIV() {
        Picasso.with(Activity_SXxian.this).load(R.drawable.sxxian_up).into(B_Up);
        Picasso.with(Activity_SXxian.this).load(R.drawable.sxxian_down).into(B_Down);
    }

    /**
     * 获取用户当前状态
     */
    private void getState() {
        // The answer is JSON parsed into E_BAState. Its result string picks which image is
        // highlighted.
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:8080/sharepark/user/selectStateBymobile.action")
                .tag(this)
                .addParams("mobile",
                        MyApplication.getPhone(getApplicationContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                E_BAState state = new Gson().fromJson(response,
                        E_BAState.class);
                // An empty result changes no image, and neither does any value other than "Y" or
                // "N".
                if (!TextUtils.isEmpty(state.getResult())) {
                    if (state.getResult().equals("Y")) {
                        resetIV();
                        Picasso.with(Activity_SXxian.this)
                                .load(R.drawable.sxxian_up_on).into(B_Up);

                    } else if (state.getResult().equals("N")) {
                        resetIV();
                        Picasso.with(Activity_SXxian.this)
                                .load(R.drawable.sxxian_down_on)
                                .into(B_Down);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // On a failed request both images go back to their plain, unhighlighted look.
                resetIV();
            }
        });
    }

    /**
     * 设置用户的在线状态到数据库
     */
    private void setState() {
        // Final so the anonymous callback below can read it after the request returns.
        final String state;
        if (flag == 0) {
            state = "N";
        } else {
            state = "Y";
        }
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:8080/sharepark/user/updateState.action")
                .tag(this)
                .addParams("mobile",
                        MyApplication.getPhone(getApplicationContext()))
                .addParams("state", state).build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response) {
                        // An answer with success false reloads the server's state, undoing the
                        // highlight the tap had shown.
                        if (!new Gson().fromJson(response, E_Success.class).getSuccess()) {
                            getState();
                        } else if ("Y".equals(state)) {
                            // Only a successful switch to online opens Activity_StatusManager;
                            // going offline stays on this page.
                            startActivity(new Intent(Activity_SXxian.this, Activity_StatusManager.class));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        getState();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity so no callback touches views of an
        // activity that is already gone.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
