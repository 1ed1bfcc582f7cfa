/*
 * Shows the details of one monthly parking lot, chosen by the "id" and "flag" intent extras.
 * onCreate binds the views and sets up the auto-scrolling image pager. It then asks one of two
 * detail endpoints for the lot: flag 1 calls getOkDetail and flag 0 calls getNoDetail. Each
 * success callback adds up to two image URLs to the list the pager's adapter shares, fills the
 * matching text panel and shows it. Only the flag 1 path wires the reserve button to
 * MonthPayReserveActivity. The pager must be initialised before a request is sent, because the
 * callbacks write into mADList and notify mADAdaper.
 */
package com.galnodor.xPark.function.monthpark;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.adapter.ParketImgAdapter;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.MonthDetailNO;
import com.galnodor.xPark.constant.Bean.MonthDetailOK;
import com.galnodor.xPark.module.img.ImgLoad;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.widget.adViewpager.AutoScrollViewPager;
import com.galnodor.xPark.widget.adViewpager.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MonthlyParketDetailActivity extends BaseActivity {

    @BindView(R.id.ad_vp)
    AutoScrollViewPager mAdVp;
    @BindView(R.id.ad_cirindicator)
    CircleIndicator mAdCirindicator;
    @BindView(R.id.ok_type_tv)
    TextView mOkTypeTv;
    @BindView(R.id.ok_address_tv)
    TextView mOkAddressTv;
    @BindView(R.id.ok_entrance_tv)
    TextView mOkEntranceTv;
    @BindView(R.id.ok_price_tv)
    TextView mOkPriceTv;
    @BindView(R.id.ok_tag_tv)
    TextView mOkTagTv;
    @BindView(R.id.ok_reserve_btn)
    Button mOkReserveBtn;
    /**
     * Made visible only in getOkDetail's success callback.
     */
    @BindView(R.id.okstatus_v)
    LinearLayout mOkstatusV;
    @BindView(R.id.no_type_tv)
    TextView mNoTypeTv;
    @BindView(R.id.no_price_tv)
    TextView mNoPriceTv;
    @BindView(R.id.no_address_tv)
    TextView mNoAddressTv;
    @BindView(R.id.no_entrance_tv)
    TextView mNoEntranceTv;
    @BindView(R.id.no_tag_tv)
    TextView mNoTagTv;
    /**
     * Made visible only in getNoDetail's success callback.
     */
    @BindView(R.id.nostatus_v)
    LinearLayout mNostatusV;

    /**
     * The same list object is handed to mADAdaper, so the callbacks add URLs in place and then
     * call notifyDataSetChanged rather than building a new adapter.
     */
    List<String> mADList;
    ParketImgAdapter mADAdaper;
    /**
     * Stays -1 when the extra is missing. Any value other than 1 or 0 sends no request and fills
     * neither panel.
     */
    private int flag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_parket_detail);
        // Binding must run before setView, since initADVP dereferences mAdVp and mAdCirindicator.
        ButterKnife.bind(this);
        initToolBar("停车场详情", null, null
                , null);
        setView();
        if (null != getIntent()) {
            flag = getIntent().getIntExtra("flag", -1);
            String monthid = getIntent().getStringExtra("id");
            if (flag == 1) {
                getOkDetail(monthid);
            } else if (flag == 0) {
                getNoDetail(monthid);
            }
        }
    }

    private void setView() {
        initADVP();
    }

    /**
     * The anonymous adapter's initImg override sends each page's image load through
     * ImgLoad.injImgParket with the activity's context.
     */
    private void initADVP() {
        mADList = new ArrayList<>();
        mADAdaper = new ParketImgAdapter(mContext, mADList) {
            @Override
            public void initImg(String url, ImageView imageView) {
                ImgLoad.injImgParket(MonthlyParketDetailActivity.this.mContext, url, imageView);
            }
        };
        mAdVp.setAdapter(mADAdaper);
        // The indicator is first attached while the list is still empty; the success callbacks
        // attach it again once more than one image has been added.
        mAdCirindicator.setViewPager(mAdVp);
        // Pages advance every 3000 ms.
        mAdVp.setInterval(3000L);
        mAdVp.startAutoScroll();
    }

    private void getOkDetail(String id) {
        ProDialogUtil.show(mContext);
        Call<BaseBean<MonthDetailOK>> call = NetPiper.creatService(Api.GetMonthOKDetail.class).get(id);
        call.enqueue(new BaseBeanCallBack<MonthDetailOK>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // toastAll gets an empty first argument, the response message, and a fallback text
                // saying the server connection failed.
                toastAll("", getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<MonthDetailOK>> call, MonthDetailOK bean) {
                super.doOnSuccess(call, bean);
                // Only the first two comma-separated entries are used, and an entry equal to "1"
                // is skipped. For example, "a.jpg,1,b.jpg" adds only a.jpg, while "1,1" adds
                // nothing.
                String[] ads = bean.getParkimage().split(",");
                if (!ads[0].equals("1"))
                    mADList.add(ads[0]);
                if (ads.length > 1 && !ads[1].equals("1"))
                    mADList.add(ads[1]);
                // When no URL survives the filter, the "=.=" entry is added so that the pager
                // still has one page.
                if (mADList.size() == 0) {
                    mADList.add("=.=");
                }
                mADAdaper.notifyDataSetChanged();
                // The indicator is attached again only for two images, so a single page gets no
                // extra refresh.
                if (mADList.size() > 1) {
                    mAdCirindicator.setViewPager(mAdVp);
                }
                mOkstatusV.setVisibility(View.VISIBLE);
                mOkTypeTv.setText(bean.getParktype());
                mOkAddressTv.setText(bean.getParkAddress());
                mOkEntranceTv.setText(bean.getEntryaddress());
                mOkPriceTv.setText(bean.getParkprice());
                mOkTagTv.setText(bean.getAgreement());
                // The lambda captures bean, so a click passes the loaded monthId and monthlyprice
                // under the keys "id" and "price".
                mOkReserveBtn.setOnClickListener((v)->{
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getMonthId());
                    bundle.putInt("price", bean.getMonthlyprice());
                    MonthlyParketDetailActivity.this.GoActivity(MonthPayReserveActivity.class, bundle);
                });
            }
        });
    }

    /**
     * Mirrors getOkDetail against the GetMonthNODetail endpoint, with three differences: the panel
     * is shown before the images are parsed, the tag line comes from getParktips, and no reserve
     * action is set.
     */
    private void getNoDetail(String id) {
        ProDialogUtil.show(mContext);
        Call<BaseBean<MonthDetailNO>> call = NetPiper.creatService(Api.GetMonthNODetail.class).get(id);
        call.enqueue(new BaseBeanCallBack<MonthDetailNO>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("", getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<MonthDetailNO>> call, MonthDetailNO bean) {
                super.doOnSuccess(call, bean);
                mNostatusV.setVisibility(View.VISIBLE);
                // The same rules as the flag 1 path apply: at most two entries, "1" skipped, and
                // the "=.=" placeholder when none remain.
                String[] ads = bean.getParkimage().split(",");
                if (!ads[0].equals("1"))
                    mADList.add(ads[0]);
                if (ads.length > 1 && !ads[1].equals("1"))
                    mADList.add(ads[1]);
                if (mADList.size() == 0) {
                    mADList.add("=.=");
                }
                mADAdaper.notifyDataSetChanged();
                if (mADList.size() > 1) {
                    mAdCirindicator.setViewPager(mAdVp);
                }
                mNoTypeTv.setText(bean.getParktype());
                mNoPriceTv.setText(bean.getParkprice());
                mNoAddressTv.setText(bean.getParkAddress());
                mNoEntranceTv.setText(bean.getEntryaddress());
                mNoTagTv.setText(bean.getParktips());
            }
        });
    }
}
