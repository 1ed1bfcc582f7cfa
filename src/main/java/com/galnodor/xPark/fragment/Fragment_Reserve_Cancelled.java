/*
 * Lists reservation orders fetched page by page from the server's cancelOrRefuse endpoint for the
 * phone number from MyApplication.getPhone, ten orders per page. onCreateView builds the views
 * through initView and then requests the first page. Pull-to-refresh starts again from offset 0,
 * and stopping at the bottom of the list asks for the next page. Three callbacks share DataList,
 * the adapter, the start offset and the footer's visibility. getRecordResult and getMoreResult
 * append results, while refreshResult replaces them.
 */
package com.galnodor.xPark.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.squareup.okhttp.Request;
import com.galnodor.xPark.R;
import com.galnodor.xPark.adapter.CommonAdapter;
import com.galnodor.xPark.adapter.ListView_ViewHolder;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.bean.Bean_ReserveRecord;
import com.galnodor.xPark.bean.ReserveRecord_Orders;
import com.galnodor.xPark.net.OkHttpRequest;
import com.galnodor.xPark.net.ResultCallback;
import com.galnodor.xPark.utils.MUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Fragment_Reserve_Cancelled extends Fragment implements SwipeRefreshLayout.OnRefreshListener,AbsListView.OnScrollListener{
    private View FView;//Fragment对应的视图
    private ListView mListView;
    private SwipeRefreshLayout mSwip;
    /**
     * Footer row under the list. While it is visible, onScrollStateChanged sends no further page
     * request, so its visibility also serves as the "load more in progress" flag.
     */
    private View footView;

    private CommonAdapter<ReserveRecord_Orders> mAdapter;
    /**
     * Backing list given to the adapter. Callbacks change it in place and then call
     * notifyDataSetChanged so the ListView shows the change.
     */
    private List DataList;
    /**
     * Offset of the last page requested: 0 for the first page, then 10, 20 and so on with each
     * load-more. A refresh resets it, and a failed load-more steps it back.
     */
    private int start;

    /**
     * OnCreateView----------------------------------------------------------------------------------------------------------------
     */

    public Fragment_Reserve_Cancelled() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the container adds it.
        FView = inflater.inflate(R.layout.fragment_reserview_list, container, false);
        footView = inflater.inflate(R.layout.list_item_footview, null);

        // Runs before the request because the callbacks use mSwip, mAdapter and DataList.
        initView();
        start = 0;
        HashMap<String, String> params = new HashMap<>();
        params.put("start", "0");
        params.put("limit", "10");
        params.put("mobile", MyApplication.getPhone(getActivity()));
        // First page, start=0 and limit=10. getRecordResult appends the result to the empty list.
        new OkHttpRequest.Builder().url("http://203.0.113.10:8080/enjoy-parking//orderInfo/cancelOrRefuse").params(params).post(getRecordResult);
        return FView;
    }

    /**
     * Left empty, so nothing is written into outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * initView----------------------------------------------------------------------------------------------------------------
     */
    private void initView() {
        mListView = (ListView) FView.findViewById(R.id.reserve_listview);
        mSwip = (SwipeRefreshLayout) FView.findViewById(R.id.reserve_swip);
        DataList = new ArrayList<>();
        // Binds each order to a list_reserve_item row, filling plate number, start time, end time
        // and park name.
        mAdapter = new CommonAdapter<ReserveRecord_Orders>(getActivity(), DataList, R.layout.list_reserve_item) {
            @Override
            public void convert(ListView_ViewHolder helper, ReserveRecord_Orders item) {
                helper.setText(R.id.reservecord_carnumber, item.getPlateNo());
                helper.setText(R.id.reserverecord_starttime, item.getParkStartTime());
                helper.setText(R.id.reservecord_endtime, item.getParkEndTime());
                // Reads the first entry of getPark(), so each order needs at least one park.
                helper.setText(R.id.reserverecord_parkname, item.getPark().get(0).getName());
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(this);
        mSwip.setOnRefreshListener(this);
        mSwip.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mListView.addFooterView(footView);
    }


    /**
     * OnRefresh----------------------------------------------------------------------------------------------------------------
     */
    @Override
    public void onRefresh() {
        // Resetting the offset means the next load-more after a refresh asks for start=10 again.
        start = 0;

        HashMap<String, String> params = new HashMap<>();
        params.put("start", "0");
        params.put("limit", "10");
        params.put("mobile", MyApplication.getPhone(getActivity()));
        // refreshResult clears DataList before adding, so the list holds only this fresh first
        // page.
        new OkHttpRequest.Builder().url("http://203.0.113.10:8080/enjoy-parking//orderInfo/cancelOrRefuse").params(params).post(refreshResult);

    }

    /**
     * OnScroll----------------------------------------------------------------------------------------------------------------
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // getCount includes the footer row, so this fires when the footer is the last
                // visible row. For example, with 10 orders the count is 11 and the last visible
                // position must be 10.
                if (footView.getVisibility() != View.VISIBLE && mListView.getLastVisiblePosition() == mListView.getCount() - 1) {
                    footView.setVisibility(View.VISIBLE);
                    // The offset advances before the params are built, so the second page is sent
                    // with start=10.
                    start += 10;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("start", start + "");
                    params.put("limit", "10");
                    params.put("mobile", MyApplication.getPhone(getActivity()));
                    new OkHttpRequest.Builder().url("http://203.0.113.10:8080/enjoy-parking//orderInfo/cancelOrRefuse").params(params).post(getMoreResult);

                }
                break;
        }
    }

    /**
     * Left empty; only scroll state changes trigger loading.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }


    /**
     * Callback----------------------------------------------------------------------------------------------------------------
     */
    ResultCallback<Bean_ReserveRecord> getRecordResult = new ResultCallback<Bean_ReserveRecord>() {
        @Override
        public void onError(Request request, Exception e) {
            MUtils.toast(MyApplication.getInstance(),"获取信息失败,请检查网络连接");
            mSwip.setRefreshing(false);
        }

        @Override
        public void onResponse(Bean_ReserveRecord response) {
            if (response.getSuccess()) {
                // A successful response with null orders leaves the list unchanged but still stops
                // the spinner.
                if (response.getOrders() != null) {
                    DataList.addAll(response.getOrders());
                    mAdapter.notifyDataSetChanged();
                }
                mSwip.setRefreshing(false);
            } else {
                mSwip.setRefreshing(false);
                // On a server-reported failure, the toast includes the error code from the
                // response.
                MUtils.toast(MyApplication.getInstance(),"获取信息失败,错误码("+response.getErrcode()+")");
            }
        }
    };
    /**
     * Handles pull-to-refresh; on error or failure the old list stays as it was.
     */
    ResultCallback<Bean_ReserveRecord> refreshResult = new ResultCallback<Bean_ReserveRecord>() {
        @Override
        public void onError(Request request, Exception e) {
            MUtils.toast(MyApplication.getInstance(),"刷新失败,请检查网络连接");
            mSwip.setRefreshing(false);
        }

        @Override
        public void onResponse(Bean_ReserveRecord response) {
            if (response.getSuccess()) {
                if (response.getOrders() != null) {
                    DataList.clear();//清除原有数据
                    DataList.addAll(response.getOrders());//添加新数据
                    mAdapter.notifyDataSetChanged();//更新数据
                }
                mSwip.setRefreshing(false);
            } else {
                MUtils.toast(MyApplication.getInstance(),"刷新失败,错误码("+response.getErrcode()+")");
                mSwip.setRefreshing(false);
            }
        }
    };
    /**
     * Handles a load-more page by appending it after the rows already shown.
     */
    ResultCallback<Bean_ReserveRecord> getMoreResult = new ResultCallback<Bean_ReserveRecord>() {
        @Override
        public void onError(Request request, Exception e) {
            // Steps the offset back so the next scroll to the bottom asks again for the same page,
            // for example 20 back to 10.
            start -= 10;
            footView.setVisibility(View.GONE);
            MUtils.toast(MyApplication.getInstance(),"获取信息失败,请检查网络连接");
            mSwip.setRefreshing(false);
        }

        @Override
        public void onResponse(Bean_ReserveRecord response) {
            // The footer is hidden before anything else on every response, so a later scroll to
            // the bottom can request another page.
            footView.setVisibility(View.GONE);
            if (response.getSuccess()) {
                if (response.getOrders() != null) {
                    DataList.addAll(response.getOrders());
                    mAdapter.notifyDataSetChanged();
                }
                mSwip.setRefreshing(false);
            } else {
                mSwip.setRefreshing(false);
                MUtils.toast(MyApplication.getInstance(),"获取信息失败,错误码("+response.getErrcode()+")");
            }
        }
    };

}
