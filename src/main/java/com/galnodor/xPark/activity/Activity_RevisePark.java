/*
 * Lets an administrator look up one parking lot by address, switch whether it cooperates with the
 * platform, and reset its account password. Typing into the search field sends an
 * address-suggestion request once the text is at least two characters long, and the answers fill
 * the drop-down. A search from the button, a chosen suggestion or the keyboard's search key posts
 * the address and stores the returned lot in parkInfo. The toggle and reset buttons only send
 * requests after parkInfo is set. cooperChecked holds the cooperation state the server last
 * confirmed, so a failed change can put the toggle back.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.squareup.okhttp.Request;
import com.galnodor.xPark.R;
import com.galnodor.xPark.bean.Bean_Admin_Address;
import com.galnodor.xPark.bean.Bean_Admin_GetAddress;
import com.galnodor.xPark.bean.Bean_Admin_GetParkInfo;
import com.galnodor.xPark.bean.Bean_Admin_ParkInfo;
import com.galnodor.xPark.bean.Bean_Base;
import com.galnodor.xPark.net.OkHttpRequest;
import com.galnodor.xPark.net.ResultCallback;
import com.galnodor.xPark.utils.MUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity描述：    更改某一停车场的停车场信息,修改停车场账号密码
 */
public class Activity_RevisePark extends Activity implements View.OnClickListener, TextWatcher,
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
    private AutoCompleteTextView AT_Search;
    private ImageView B_Back;
    private ImageView B_Search;
    private Button B_Reset;
    private TextView T_Name;
    private TextView T_Address;
    private ToggleButton B_Toggle;
    /**
     * Suggestion texts shown by the drop-down; addressResult clears and refills this list on each
     * non-empty answer.
     */
    private List<String> mdata;
    /**
     * Most recent suggestion request, kept so the next keystroke can cancel it before sending a
     * new one.
     */
    private OkHttpRequest addressRequest;
    private ArrayAdapter<String> madapter;
    private Bean_Admin_ParkInfo parkInfo;// 要更改信息的停车场
    /**
     * Updated only after a successful fetch or a successful change, so it is the value to restore
     * when a change fails.
     */
    private boolean cooperChecked;// 服务器已保存的合作状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revisepark);
        mdata = new ArrayList<>();
        // Runs after setContentView because init looks up views that only exist once the layout is
        // inflated.
        init();
    }

    private void init() {
        T_Name = (TextView) findViewById(R.id.revisepark_parkname);
        T_Address = (TextView) findViewById(R.id.revisepark_parkaddress);
        B_Toggle = (ToggleButton) findViewById(R.id.revisepark_toggle);
        B_Back = (ImageView) findViewById(R.id.back);
        B_Reset = (Button) findViewById(R.id.revisepark_resetpassword);
        B_Search = (ImageView) findViewById(R.id.revisepark_search);
        AT_Search = (AutoCompleteTextView) findViewById(R.id.revisepark_autotext);
        B_Back.setOnClickListener(this);
        B_Reset.setOnClickListener(this);
        B_Search.setOnClickListener(this);
        B_Toggle.setOnClickListener(this);
        AT_Search.addTextChangedListener(this);
        AT_Search.setOnItemClickListener(this);
        AT_Search.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.revisepark_search:
                MUtils.backKeyBoard(this);
                // 输入为空时提示
                if (AT_Search.getText().toString().isEmpty()) {
                    MUtils.toast(this, "请输入要搜索的停车场地址");
                } else {
                    searchPark();
                }
                break;
            // A ToggleButton has already flipped its checked state when onClick runs, so
            // isChecked() here is the new state the user wants, not the old one.
            case R.id.revisepark_toggle:
                if (parkInfo != null) {
                    MUtils.getMyDialog(this);
                    MUtils.showDialog();
                    HashMap<String, String> cooperMap = new HashMap<String, String>();
                    cooperMap.put("id", parkInfo.getId());
                    if (B_Toggle.isChecked()) {// 改为与平台相互合作
                        cooperMap.put("isCooperation", "1");
                    } else {
                        cooperMap.put("isCooperation", "0");// 改为不与平台相互合作
                    }
                    // The answer goes to cooperResult, which keeps the toggle on success and rolls
                    // it back to cooperChecked on failure.
                    new OkHttpRequest.Builder().url("http://203.0.113.10:8080/enjoy-parking//park/updateIsCooperation")
                            .params(cooperMap).post(cooperResult);
                } else {
                    MUtils.toast(this, "请选择要修改的停车场");
                }
                break;
            case R.id.revisepark_resetpassword:
                if (parkInfo != null) {
                    MUtils.getMyDialog(this);
                    MUtils.showDialog();
                    HashMap<String, String> passwordMap = new HashMap<String, String>();
                    passwordMap.put("parkId", parkInfo.getId());
                    // Shares cooperResult with the toggle. The toggle was not touched here, so
                    // both branches normally leave it where it was and only the toast text
                    // differs.
                    new OkHttpRequest.Builder().url("http://203.0.113.10:8080/enjoy-parking//park/resetPsw")
                            .params(passwordMap).post(cooperResult);
                } else {
                    MUtils.toast(this, "请选择要修改的停车场");
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 实时更新提示
        if (AT_Search.getText().toString().length() > 1) {
            if (addressRequest != null) {
                // Cancels the older request so its late answer cannot replace suggestions for
                // newer text.
                addressRequest.cancel();
            }
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("address", AT_Search.getText().toString());
            addressRequest = new OkHttpRequest.Builder()
                    .url("http://203.0.113.10:8080/enjoy-parking//park/getParksAddress").params(params)
                    .post(addressResult);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // AutoCompleteTextView has already written the chosen suggestion into the field, so
        // searchPark sends that full address.
        MUtils.backKeyBoard(this);
        searchPark();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 根据地址搜索停车场
            MUtils.backKeyBoard(this);
            searchPark();
        }
        // Returning false does not consume the action, so the editor's default handling still
        // runs.
        return false;
    }

    /**
     * Reads the field text at call time and shows the shared progress dialog, which both
     * getParkResult branches close.
     */
    private void searchPark() {
        MUtils.getMyDialog(this);
        MUtils.showDialog();
        HashMap<String, String> parkMap = new HashMap<String, String>();
        parkMap.put("address", AT_Search.getText().toString());
        new OkHttpRequest.Builder().url("http://203.0.113.10:8080/enjoy-parking//park/getPark").params(parkMap)
                .post(getParkResult);
    }

    ResultCallback<Bean_Admin_GetParkInfo> getParkResult = new ResultCallback<Bean_Admin_GetParkInfo>() {
        @Override
        public void onError(Request request, Exception e) {
            MUtils.closeDialog();
            MUtils.toast(Activity_RevisePark.this, "查询失败,请检查网络连接");
        }

        @Override
        public void onResponse(Bean_Admin_GetParkInfo response) {
            MUtils.closeDialog();
            if (response.getSuccess()) {
                // A successful answer without a park changes nothing, so the earlier parkInfo and
                // labels stay in place.
                if (response.getPark() != null) {
                    parkInfo = response.getPark();
                    T_Address.setText(parkInfo.getAddress());
                    T_Name.setText(parkInfo.getName());
                    // Only the exact string "1" turns the toggle on; "0" or any other value turns
                    // it off.
                    if (parkInfo.getIsCooperation().equals("1")) {
                        B_Toggle.setChecked(true);
                    } else {
                        B_Toggle.setChecked(false);
                    }
                    // Records the state just loaded from the server as the rollback point for
                    // later toggle changes.
                    cooperChecked = B_Toggle.isChecked();
                }
            } else {
                MUtils.toast(Activity_RevisePark.this, "查询失败    错误码(" + response.getErrcode() + ")");
            }
        }
    };
    ResultCallback<Bean_Base> cooperResult = new ResultCallback<Bean_Base>() {
        @Override
        public void onError(Request request, Exception e) {
            MUtils.closeDialog();
            // On a network failure the toggle goes back to the last confirmed state, undoing the
            // flip the user made.
            B_Toggle.setChecked(cooperChecked);
            MUtils.toast(Activity_RevisePark.this, "更改失败,请检查网络连接");
        }

        @Override
        public void onResponse(Bean_Base response) {
            MUtils.closeDialog();
            if (response.getSuccess()) {
                // The server accepted the change, so the toggle's current state becomes the new
                // confirmed state.
                cooperChecked = B_Toggle.isChecked();
                MUtils.toast(Activity_RevisePark.this, "更改成功");
            } else {
                B_Toggle.setChecked(cooperChecked);
                MUtils.toast(Activity_RevisePark.this, "更改失败   错误码(" + response.getErrcode() + ")");
            }
        }
    };
    ResultCallback<Bean_Admin_GetAddress> addressResult = new ResultCallback<Bean_Admin_GetAddress>() {
        // Suggestion failures are silent and leave the earlier suggestions in place.
        @Override
        public void onError(Request request, Exception e) {
        }

        @Override
        public void onResponse(Bean_Admin_GetAddress response) {
            // An unsuccessful, missing or empty list keeps the previous suggestions instead of
            // showing an empty drop-down.
            if (response.getSuccess() && response.getLists() != null && !response.getLists().isEmpty()) {
                mdata.clear();
                for (Bean_Admin_Address groupAddress : response.getLists()) {
                    mdata.add(groupAddress.getAddress());
                }
                // A new adapter is built over mdata on every answer, so the drop-down shows the
                // refreshed list.
                AT_Search.setAdapter(new ArrayAdapter<String>(Activity_RevisePark.this,
                        R.layout.fragment_map_autotext_item, mdata));
            }
        }
    };
}
