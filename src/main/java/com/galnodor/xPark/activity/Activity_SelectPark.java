/*
 * Lets an administrator search parking lots by name or address and open one of the results. The
 * typed text is posted as both the name and the address, and a non-empty answer is shown in a list
 * whose rows open Activity_Admin with the lot's name. An empty answer hides the list and shows the
 * not-found view with an inline link text that invites entering a new lot through
 * Activity_EntryPark. Clearing the search field puts the page back into its empty state.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galnodor.xPark.R;
import com.galnodor.xPark.adapter.CommonAdapter;
import com.galnodor.xPark.adapter.ListView_ViewHolder;
import com.galnodor.xPark.entity.E_SearchALLPark;
import com.galnodor.xPark.utils.MUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 管理员选择查询停车场的类
 */
public class Activity_SelectPark extends Activity {
    private View B_Back, B_EntryPark, btn_search;
    private TextView mtv;
    private EditText et_search;
    private ListView mlv;
    private SpannableString msp;
    private View btnSearch;
    /**
     * Shown whenever the result list is hidden: after no matches, and whenever the search field
     * becomes empty.
     */
    private View nofind_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectpark);
        initView();
        initData();
    }

    private void initView() {
        B_Back = findViewById(R.id.back);
        mtv = (TextView) findViewById(R.id.selectpark_tv);
        B_EntryPark = findViewById(R.id.selectpark_entrypark);
        btn_search = findViewById(R.id.selectpark_search);
        et_search = (EditText) findViewById(R.id.selectpark_et);
        mlv = (ListView) findViewById(R.id.selectpark_lv);
        btnSearch = findViewById(R.id.selectpark_search);
        nofind_view = findViewById(R.id.selectpark_nofindview);
    }

    private void initData() {
        // 关闭当前页面
        B_Back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Activity_SelectPark.this.finish();
            }
        });
        // Besides building the prompt text, setTV attaches the watcher that resets the page when
        // the search field is emptied.
        setTV();
        B_EntryPark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher from setTV, so on return the list is hidden
                // and the prompt is invisible.
                et_search.getText().clear();
                startActivity(
                        new Intent(Activity_SelectPark.this, Activity_EntryPark.class));
            }
        });
        btn_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MUtils.backKeyBoard(Activity_SelectPark.this);
                // Empty input only shows a toast; the request is sent only when there is text.
                if (!et_search.getText().toString().isEmpty()) {
                    search();
                } else {
                    MUtils.toast(getApplicationContext(), "请输入要搜索的停车场名称或地址");
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 根据name和address搜索所有停车场列表
                    MUtils.backKeyBoard(Activity_SelectPark.this);
                    if (!et_search.getText().toString().isEmpty()) {
                        search();
                    } else {
                        MUtils.toast(getApplicationContext(), "请输入要搜索的停车场名称或地址");
                    }
                }
                // Returns false even after a search, so the editor's default handling still runs.
                return false;
            }
        });

    }

    /**
     * 实现富文本信息,设置图片到TextView中
     */
    private void setTV() {
        // The img source is written with unusual quote characters, and the ImageGetter below
        // matches that exact text.
        String html = "<font>没有匹配到停车场,请点击</font><img src=‘add'>录入新的停车场信息";
        CharSequence txt = Html.fromHtml(html, new Html.ImageGetter() {

            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                // Any other source gets no drawable; only the exact "‘add'" text is replaced by
                // the add-button icon.
                if (source.equals("‘add'")) {
                    drawable = getResources().getDrawable(R.drawable.selectpark_add_btn);
                    // The icon is a square whose side is one twenty-fourth of the value
                    // MUtils.getHeight returns; for 1920 that is 80 by 80 pixels.
                    drawable.setBounds(0, 0, MUtils.getHeight(
                            Activity_SelectPark.this) / 24,
                            MUtils.getHeight(Activity_SelectPark.this) / 24);
                }
                return drawable;
            }
        }, null);

        mtv.setText(txt);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (et_search.getText().toString().isEmpty()) {
                    mlv.setVisibility(View.GONE);
                    nofind_view.setVisibility(View.VISIBLE);
                    // INVISIBLE hides the prompt but keeps its space in the layout, unlike GONE on
                    // the list.
                    mtv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 根据name和address搜索所有停车场列表
     */
    private void search() {
        // The same text is sent as both name and address, so one input can match either field.
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/sharepark/Park/selectNameOrAddress.action")
                .addParams("name", et_search.getText().toString())
                .addParams("address", et_search.getText().toString())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        // Final so the row click listener can read the same result list that backs
                        // the adapter.
                        final E_SearchALLPark searchPark = new Gson().fromJson(
                                response, E_SearchALLPark.class);
                        // A null or empty list counts as no match and goes to the else branch.
                        if (searchPark.getSuccess() != null
                                && searchPark.getSuccess().size() > 0) {
                            nofind_view.setVisibility(View.GONE);
                            mlv.setVisibility(View.VISIBLE);
                            mlv.setAdapter(new CommonAdapter<E_SearchALLPark.Success>(
                                    Activity_SelectPark.this,
                                    searchPark.getSuccess(),
                                    R.layout.item_lv_searchpark) {

                                @Override
                                public void convert(ListView_ViewHolder helper,
                                                    E_SearchALLPark.Success item) {
                                    helper.setText(R.id.selectpark_name,
                                            item.getName());
                                    helper.setText(R.id.selectpark_address,
                                            item.getAddress());

                                }

                            });
                            mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent,
                                                        View view, int position, long id) {
                                    Intent intent = new Intent(
                                            Activity_SelectPark.this,
                                            Activity_Admin.class);
                                    // The clicked position indexes the same list the adapter was
                                    // built from, so the name sent belongs to the tapped row.
                                    intent.putExtra("name", searchPark.getSuccess()
                                            .get(position).getName());

                                    startActivity(intent);

                                }
                            });

                        } else {
                            // Showing the prompt here makes the link to enter a new lot visible
                            // only after a search found nothing.
                            mlv.setVisibility(View.GONE);
                            nofind_view.setVisibility(View.VISIBLE);
                            mtv.setVisibility(View.VISIBLE);
                            Toast.makeText(getApplicationContext(), "查询无果,请重试",
                                    Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure only shows a toast; the list and not-found views keep
                        // whatever they showed before.
                        Toast.makeText(getApplicationContext(), "连接失败,请重试！",
                                Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels search requests tagged with this activity so no result arrives after the page is
        // closed.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
