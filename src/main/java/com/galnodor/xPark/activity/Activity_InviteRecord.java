/*
 * Shows the invitations the signed-in user has sent. On creation it binds an empty list to a
 * CommonAdapter, then posts the user's phone. When the reply holds at least one record, it
 * replaces the list contents and refreshes the adapter. Each row shows the invitee phone, the
 * start date, and a status whose text and color come from the state string.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galnodor.xPark.R;
import com.galnodor.xPark.adapter.CommonAdapter;
import com.galnodor.xPark.adapter.ListView_ViewHolder;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.entity.E_InviteRecord;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Activity_InviteRecord extends Activity {
    private View btnBack;
    private ListView mlv;
    private CommonAdapter<E_InviteRecord.Result> mAdpter;
    /**
     * The same list object is handed to mAdpter in setLV. getData fills this list in place and
     * then notifies the adapter.
     */
    private List<E_InviteRecord.Result> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inviterecord);
        initView();
        // setView runs before getData, so data and mAdpter already exist when the response
        // callback uses them.
        setView();
        getData();
    }

    private void initView() {
        btnBack = findViewById(R.id.back);
        mlv = (ListView) findViewById(R.id.listview);
    }

    private void setView() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setLV();
    }

    private void setLV() {
        data = new ArrayList<>();
        mAdpter = new CommonAdapter<E_InviteRecord.Result>(this, data, R.layout.item_lv_inviterecord) {
            @Override
            public void convert(ListView_ViewHolder helper, E_InviteRecord.Result item) {
                helper.setText(R.id.telephone, item.getRtartmoble());
                helper.setText(R.id.time, item.getStartDate());
                // States are compared as strings. Only 0 (invited, gray) and 1 (registered, blue)
                // are styled; any other value sets neither text nor color for the state view in
                // this call.
                if (item.getState().equals("0")) {
                    helper.setText(R.id.state, "已邀请");
                    helper.setTextColor(R.id.state, getResources().getColor(R.color.graygraygray));
                } else if (item.getState().equals("1")) {
                    helper.setText(R.id.state, "已注册");
                    helper.setTextColor(R.id.state, getResources().getColor(R.color.main_blue));
                }
            }
        };
        mlv.setAdapter(mAdpter);
    }

    private void getData() {
        OkHttpUtils.post().url("http://203.0.113.10:8080/sharepark/invitation/selectBymobil.action").tag(this)
                .addParams("mobile", MyApplication.getPhone(this)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(Activity_InviteRecord.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                E_InviteRecord inviteRecord = new Gson().fromJson(response, E_InviteRecord.class);
                // A missing or empty result list leaves the current rows untouched rather than
                // clearing them, and no message is shown for it.
                if (inviteRecord.getResult() != null && inviteRecord.getResult().size() > 0) {
                    data.clear();
                    data.addAll(inviteRecord.getResult());
                    mAdpter.notifyDataSetChanged();
                }
            }
        });
    }
}
