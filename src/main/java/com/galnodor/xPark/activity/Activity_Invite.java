/*
 * Lets the signed-in user invite another person. It loads the user's own invite code from the
 * server into tvInviteCode. When both the invitee's phone and plate number are filled in, it asks
 * the server whether they can be used, and only a result of 0 goes on to post the invite relation.
 * The plate sent is the spinner's selected prefix character joined to the typed number. The code
 * posted in that second request is read back from tvInviteCode, so it depends on getInviteCode's
 * reply having arrived and set that text.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galnodor.xPark.R;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.entity.E_InviteCode;
import com.galnodor.xPark.entity.E_SendInvite;
import com.galnodor.xPark.entity.E_Success;
import com.galnodor.xPark.utils.MUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 邀请
 *
 */
public class Activity_Invite extends Activity {

    private View B_Back;
    private EditText etPhone;
    private EditText etCarNumber;
    private View btnSend;
    private TextView tvInviteCode;
    private View btnRecord;
    /**
     * Holds the plate prefix list filled by setSpinner. Its selected item is put in front of
     * etCarNumber's text in checkInvitee.
     */
    private Spinner msp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oldinvite);
        // initView must run first, because initData and getInviteCode both use the views it looks
        // up. initData fills the spinner before any click can read its selection.
        initView();
        initData();
        getInviteCode();
    }

    private void initView() {
        msp= (Spinner) findViewById(R.id.spinner);
        B_Back = findViewById(R.id.back);
        etPhone = (EditText) findViewById(R.id.invite_beinvitedphone);
        etCarNumber = (EditText) findViewById(R.id.invite_carnumber);
        btnSend = findViewById(R.id.invite_send);
        tvInviteCode = (TextView) findViewById(R.id.leftmenu_invitecode);
        btnRecord = findViewById(R.id.record);
    }

    /**
     * Posts the user's stored phone and parses the JSON reply into E_InviteCode. The code is shown
     * only when the success part is present. On a network error only a toast appears and
     * tvInviteCode is left unchanged.
     */
    private void getInviteCode() {
        OkHttpUtils.post().tag(this).url("http://203.0.113.10:8080/sharepark/user/selectinvideCode.action").addParams("mobile", MyApplication.getPhone(this)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                MUtils.toast(getApplicationContext(), "连接失败，请重试！");
            }

            @Override
            public void onResponse(String response) {
                E_InviteCode inviteCode = new Gson().fromJson(response, E_InviteCode.class);
                if (inviteCode.getSuccess() != null)
                    tvInviteCode.setText(inviteCode.getSuccess().getInvideCode());
            }
        });
    }


    private void initData() {
        setSpinner();
        B_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here. No format check is done on either field before
                // the server request in checkInvitee.
                if (!etPhone.getText().toString().isEmpty() && !etCarNumber.getText().toString().isEmpty())
                    checkInvitee();
                else MUtils.toast(getApplicationContext(), "请完善信息!");
            }
        });

        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list of invitations already sent. This screen stays on the back stack.
                startActivity(new Intent(Activity_Invite.this, Activity_InviteRecord.class));
            }
        });
    }

    /**
     * Second step of an invite, called only from checkInvitee's result-0 branch. It posts the
     * invitee phone under the key mobil, together with whatever text tvInviteCode currently holds
     * as invideCode.
     */
    private void sendInviteCode() {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/sharepark/relation/addrelation.action")
                .tag(this)
                .addParams("mobil", etPhone.getText().toString())
                .addParams("invideCode", tvInviteCode.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MUtils.toast(getApplicationContext(), "邀请失败!");
                    }

                    @Override
                    public void onResponse(String response) {
                        // A reply whose success flag is false gets the same failure toast as a
                        // network error, so the user cannot tell the two apart.
                        if (new Gson().fromJson(response, E_Success.class).getSuccess()) {
                            MUtils.toast(getApplicationContext(), "邀请成功!");
                        } else {
                            MUtils.toast(getApplicationContext(), "邀请失败!");
                        }
                    }
                });
    }

    /**
     * First step of an invite. It sends the invitee phone, the full plate and the user's own
     * phone, and its numeric result decides whether sendInviteCode runs.
     */
    private void checkInvitee() {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/sharepark/user/selectMsobileAndPlateno.action")
                .tag(this)
                .addParams("mobile", etPhone.getText().toString())
                .addParams("plateNo", msp.getSelectedItem().toString() + etCarNumber.getText().toString())
                .addParams("myMobile", MyApplication.getPhone(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MUtils.toast(getApplicationContext(), "连接失败，请重试！");
                    }

                    @Override
                    public void onResponse(String response) {
                        E_SendInvite sendInvite = new Gson().fromJson(response, E_SendInvite.class);
                        // Gson yields null for an empty body, and that case falls through to the
                        // generic failure toast.
                        if (sendInvite != null) {
                            // The result is cast to int before switching. 0 continues to
                            // sendInviteCode, -1 and -2 each get their own message (phone already
                            // invited, plate already exists), and any other value gets the generic
                            // failure toast.
                            switch ((int) sendInvite.getResult()) {
                                case 0:
                                    sendInviteCode();
                                    break;
                                case -1:
                                    MUtils.toast(getApplicationContext(), "该手机号码已经被邀请！");
                                    break;
                                case -2:
                                    MUtils.toast(getApplicationContext(), "车牌号已经存在！");
                                    break;
                                default:
                                    MUtils.toast(getApplicationContext(), "邀请失败!");
                                    break;
                            }
                        } else MUtils.toast(getApplicationContext(), "邀请失败!");
                    }
                });
    }

    /**
     * Fills the adapter with 22 fixed single-character plate prefixes in this order. The spinner
     * then selects the first one by default, so checkInvitee always finds a selected item to
     * prepend.
     */
    private void setSpinner() {
        ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item);
        mAdapter.add("京");
        mAdapter.add("津");
        mAdapter.add("沪");
        mAdapter.add("渝");
        mAdapter.add("冀");
        mAdapter.add("豫");
        mAdapter.add("云");
        mAdapter.add("辽");
        mAdapter.add("黑");
        mAdapter.add("湘");
        mAdapter.add("皖");
        mAdapter.add("鲁");
        mAdapter.add("新");
        mAdapter.add("苏");
        mAdapter.add("浙");
        mAdapter.add("赣");
        mAdapter.add("鄂");
        mAdapter.add("桂");
        mAdapter.add("甘");
        mAdapter.add("晋");
        mAdapter.add("蒙");
        mAdapter.add("陕");
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        msp.setAdapter(mAdapter);// 适配器赋值给组件
    }
}
