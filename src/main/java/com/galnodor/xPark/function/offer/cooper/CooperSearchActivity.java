/*
 * Searches parking lots on the server as the user types and lists the matches. Each text change
 * either clears the list, for empty input, or sends a new search. That search's success handler
 * replaces mData and refreshes the adapter built over the same list. Tapping a result posts a
 * CooperNameEvent with the lot's name, address and id on the default EventBus and closes the
 * screen. When the list is empty, the adapter's empty view leads to CooperAddActivity instead.
 * initRV runs before the text listener is added because the listener uses mAdapter.
 */
package com.galnodor.xPark.function.offer.cooper;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.CooperNASBean;
import com.galnodor.xPark.constant.Event.CooperNameEvent;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.RvDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class CooperSearchActivity extends BaseActivity {
    @BindView(R.id.toolbar_iv_left)
    ImageView mToolbarIvLeft;
    @BindView(R.id.search_et)
    EditText mSearchEt;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;

    private BaseQuickAdapter<CooperNASBean> mAdapter;
    /**
     * Shared with mAdapter as its data list. It is cleared and refilled in place, since assigning
     * a new list here would leave the adapter holding the old one.
     */
    private List<CooperNASBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooper_search);
        ButterKnife.bind(this);
        setView();
    }

    private void setView() {
        mToolbarIvLeft.setOnClickListener(v -> finish());
        initRV();
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends its own request, so several can be in flight and answer
                // out of order; doOnSuccess filters them.
                String str = mSearchEt.getText().toString();
                if(str.isEmpty()) {
                    // Empty input sends no request and just empties the list, which lets the
                    // adapter's empty view show.
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    search(str);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initRV() {
        mAdapter = new BaseQuickAdapter<CooperNASBean>(R.layout.item_rv_coopernasearch, mData) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, CooperNASBean cooperNASBean) {
                baseViewHolder.setText(R.id.name_tv, cooperNASBean.getHousName())
                        .setText(R.id.address_tv, cooperNASBean.getHousAddress());
            }
        };
        // Inflated with the RecyclerView's parent for layout params but not attached; setEmptyView
        // hands it to the adapter.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_emptyview_searchcooperparker, (ViewGroup) mRecycleview.getParent(), false);
        emptyView.setOnClickListener(v -> GoActivity(CooperAddActivity.class));
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // i indexes mData directly, the same list the adapter renders.
                CooperNASBean dada = mData.get(i);
                // The event carries name, address and id in that constructor order, and the screen
                // closes right after posting.
                EventBus.getDefault().post(new CooperNameEvent(dada.getHousName(),dada.getHousAddress(),dada.getHousId()));
                CooperSearchActivity.this.finish();
            }
        });
        mAdapter.setEmptyView(emptyView);

        mRecycleview.addItemDecoration(new RvDivider());
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        // Load-more paging is turned off, so the list shows only the results of one search.
        mAdapter.openLoadMore(false);
        mRecycleview.setAdapter(mAdapter);
    }

    private void search(String str) {
        Call<BaseBean<List<CooperNASBean>>> searchCall = NetPiper.creatService(Api.SearchHous.class).searchHous(str);
        searchCall.enqueue(new BaseBeanCallBack<List<CooperNASBean>>(){
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("", getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<List<CooperNASBean>>> call, List<CooperNASBean> bean) {
                super.doOnSuccess(call, bean);
                // Only the response for the text currently in the field may fill the list.
                if (!str.equals(mSearchEt.getText().toString())) return;
                // Worked case: typing a then ab sends two searches. If the reply for a arrives
                // after the field reads ab, the check above drops it, and only the ab reply clears
                // and refills the list.
                mData.clear();
                mData.addAll(bean);
                mAdapter.notifyDataSetChanged();
            }

            });
    }
}
