/*
 * Lists the user's invite records in pages of 10, with pull-to-refresh and load-more. Both paths
 * call getInviteRecord: refresh asks for page 1, and load-more asks for Debris.getPageIndex of the
 * current list. Each response either replaces or extends mInviteRecordList through the adapter,
 * and the refresh indicator is ended when the call completes. autoRefresh at the end of setView
 * triggers the first load, so initRV must run before it.
 */
package com.galnodor.xPark.function.demand.favorable;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.InviteRecordBean;
import com.galnodor.xPark.constant.Bean.InviteRecordBean.ListBean;
import com.galnodor.xPark.constant.Debris;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.RvDivider;
import com.galnodor.xPark.util.WindowUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Description：InviteRecord
 */
public class InviteRecordActivity extends BaseActivity {

  @BindView(R.id.recycleview)
  RecyclerView             mRecycleview;
  @BindView(R.id.refreshlayout)
  PtrClassicFrameLayout    mRefreshlayout;
  /**
   * Handed to the adapter in initRV, and cleared in doOnSuccess before a first page is added.
   */
  private List<ListBean>   mInviteRecordList;
  private AdapterInviteRecord mAdapterInviteRecord;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invite_record);
    ButterKnife.bind(this);
    initToolBar("邀请记录", null, null, null);
    setView();
  }

  private void setView() {
    initRV();
    mRefreshlayout.setPtrHandler(new PtrHandler() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        getInviteRecord(1);
      }
    });
    mRefreshlayout.autoRefresh();

  }

  private void initRV() {
    mInviteRecordList = new ArrayList<>();
    mAdapterInviteRecord = new AdapterInviteRecord(R.layout.item_rv_inviterecord, mInviteRecordList);
    RvDivider rvDivider = new RvDivider(1.0F);
    rvDivider.setSize(1);
    rvDivider.setColor(WindowUtil.getCol(R.color.windowbg_color));
    // The empty view is inflated against the RecyclerView's parent with attach set to false, so
    // its layout params suit that parent without adding it there.
    View emptyview = LayoutInflater.from(mContext).inflate(R.layout.emptyview_record, (ViewGroup) mRecycleview.getParent(), false);
    mAdapterInviteRecord.setEmptyView(emptyview);
    mRecycleview.addItemDecoration(rvDivider);
    mRecycleview.setLayoutManager(new LinearLayoutManager(this));
    // A page size of 10 matches the 10 sent with each request.
    mAdapterInviteRecord.openLoadMore(10, true);
    mAdapterInviteRecord.setOnLoadMoreListener(() -> getInviteRecord(Debris.getPageIndex(mInviteRecordList)));
    mRecycleview.setAdapter(mAdapterInviteRecord);
  }

  private void getInviteRecord(int page) {
    Call<BaseBean<InviteRecordBean>> inviteRecordCall = NetPiper.creatService(Api.GetInviteRecord.class).getInviteRecord(UserInfo.getUserId(), page, 10);
    inviteRecordCall.enqueue(new BaseBeanCallBack<InviteRecordBean>() {
      @Override
      protected void doOnSuccess(Call<BaseBean<InviteRecordBean>> call, InviteRecordBean bean) {
        super.doOnSuccess(call, bean);
        List<ListBean> data = bean.getList();
        // A page with no previous page is a first page, so it replaces the list; later pages are
        // appended. For example, refreshing after three loaded pages clears all 30 rows before
        // page 1 is added.
        if (!bean.isPreviousPage()) mInviteRecordList.clear();
        // isNextPage decides whether load-more stays enabled after this batch.
        if (bean.isNextPage()) {
          mAdapterInviteRecord.notifyDataChangedAfterLoadMore(data, true);
        } else {
          mAdapterInviteRecord.notifyDataChangedAfterLoadMore(data, false);
        }
      }

      @Override
      protected void doOnAll() {
        super.doOnAll();
        // The refresh indicator is ended in doOnAll, apart from the success handling.
        mRefreshlayout.refreshComplete();
      }
    });
    addCcl(inviteRecordCall);
  }
}
