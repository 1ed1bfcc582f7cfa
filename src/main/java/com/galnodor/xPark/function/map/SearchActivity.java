/*
 * Lets the user pick a place keyword and returns it to the calling screen under the "search" extra
 * with RESULT_OK. The list starts on the saved search history. Typing requests AMap input tips for
 * the city passed in, and their names replace the list through a second adapter; emptying the
 * field switches back to history. A history row, a tip row, the search icon and the keyboard's
 * search action each put the keyword at the front of recordData, save it through
 * UserInfo.setSearchRecord and finish. Because recordData backs both the history adapter and the
 * saved history, each change is followed by a save.
 */
package com.galnodor.xPark.function.map;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.util.OKUtil;
import com.galnodor.xPark.util.RvDivider;
import com.galnodor.xPark.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.search_et)
    AutoCompleteTextView mSearchEt;
    @BindView(R.id.search_iv)
    ImageView mSearchIv;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;

    private BaseQuickAdapter<String> recordAdapter; //点击搜索显示搜索历史的adapter
    private BaseQuickAdapter<String> searchAdapter; //输入关键字的实时搜索adapter
    /**
     * Loaded once when the activity is constructed. recordAdapter shares this list, so it is
     * changed in place rather than replaced.
     */
    private ArrayList<String> recordData = UserInfo.getSearchRecord();
    private List<String> searchData = new ArrayList<>();
    /**
     * Empty unless a non-empty "city" extra is passed, and it narrows the input-tip query.
     */
    private String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            String cityName = getIntent().getStringExtra("city");
            if (!TextUtils.isEmpty(cityName)) {
                city = cityName;
            }
        }

        setView();

    }

    private void setView() {
        mBackIv.setOnClickListener(view -> {
            finish();
        });
        recordAdapter = new BaseQuickAdapter<String>(R.layout.item_rv_searchrecord, recordData) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, String s) {
                baseViewHolder.setText(R.id.tv1, s);
            }
        };
        // The footer clears the whole history: the same list instance is emptied, the adapter is
        // refreshed and the empty list is saved.
        View footview = getLayoutInflater()
                .inflate(R.layout.rootview_clear, (ViewGroup) mRecycleview.getParent(), false);
        footview.setOnClickListener(view -> {
            recordData.clear();
            recordAdapter.notifyDataSetChanged();
            UserInfo.setSearchRecord(recordData);
        });
        recordAdapter.addFooterView(footview);
        recordAdapter.openLoadMore(false);
        recordAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Moves the tapped entry to the front. For example, history [a, b, c] with c
                // tapped becomes [c, a, b].
                String keyword = recordData.get(i);
                recordData.remove(i);
                recordData.add(0, keyword);
                UserInfo.setSearchRecord(recordData);
                Intent intent = new Intent();
                intent.putExtra("search", keyword);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRecycleview.addItemDecoration(new RvDivider());
        mRecycleview.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        mRecycleview.setAdapter(recordAdapter);

        searchAdapter = new BaseQuickAdapter<String>(R.layout.item_rv_search, searchData) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, String s) {
                baseViewHolder.setText(R.id.tv1, s);
            }
        };
        searchAdapter.openLoadMore(false);
        searchAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                String keyword = searchData.get(i);
                // A chosen tip is inserted at the front of history before the keyword is returned.
                recordData.add(0, keyword);
                UserInfo.setSearchRecord(recordData);
                Intent intent = new Intent();
                intent.putExtra("search", keyword);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        final Inputtips inputTips = new Inputtips(this, new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int rCode) {
                // A reply arriving after the field was emptied is ignored, so late tips do not
                // cover the restored history list.
                if (rCode == AMapException.CODE_AMAP_SUCCESS && mSearchEt.getText().toString().length() > 0) {
                    List<String> listString = new ArrayList<>();
                    listString.clear();
                    for (Tip tip : list) {
                        listString.add(tip.getName());
                    }
                    searchData.clear();
                    searchData.addAll(listString);
                    // Setting the adapter again, rather than notifying it, both shows the new tips
                    // and swaps away from the history list.
                    mRecycleview.setAdapter(searchAdapter);
                }
            }
        });

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String keyword = mSearchEt.getText().toString();
                // Each edit starts a new asynchronous tip request, while an empty field shows
                // history at once.
                if (keyword.length() > 0) {
                    inputTips.setQuery(new InputtipsQuery(keyword, city));
                    inputTips.requestInputtipsAsyn();
                } else {
                    mRecycleview.setAdapter(recordAdapter);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mSearchIv.setOnClickListener(view -> {
            String keyword = mSearchEt.getText().toString();
            // An empty keyword is rejected with a toast, and any other text is returned exactly as
            // typed.
            if (keyword.isEmpty()) {
                ToastUtil.showShortToast("请输入要搜索的地点!");
            } else {
                recordData.add(0, keyword);
                UserInfo.setSearchRecord(recordData);
                Intent intent = new Intent();
                intent.putExtra("search", keyword);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Only the search action is handled. An empty keyword is ignored without a
                // message, and a keyword for which OKUtil.isEvil returns true gets the same toast
                // the search icon shows for empty input.
                if (id == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = mSearchEt.getText().toString();
                    if (!keyword.isEmpty()) {
                        if (OKUtil.isEvil(keyword)) {
                            ToastUtil.showShortToast("请输入要搜索的地点!");
                        } else {
                            recordData.add(0, keyword);
                            UserInfo.setSearchRecord(recordData);
                            Intent intent = new Intent();
                            intent.putExtra("search", keyword);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
                // Returning false reports the action as not consumed, so the editor's default
                // handling still runs.
                return false;
            }
        });
    }

}
