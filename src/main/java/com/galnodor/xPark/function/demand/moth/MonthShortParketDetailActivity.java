/*
 * Shows details for one parking lot whose id comes from the "monthId" extra: an auto-scrolling
 * image pager plus source, type, price, address and tip text. onCreate first builds the pager
 * around an empty shared list and then requests the detail. The response callback fills that same
 * list and notifies the adapter before it sets the text views.
 */
package com.galnodor.xPark.function.demand.moth;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.adapter.ParketImgAdapter;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.MonthParketDetailBean;
import com.galnodor.xPark.module.img.ImgLoad;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.widget.adViewpager.AutoScrollViewPager;
import com.galnodor.xPark.widget.adViewpager.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MonthShortParketDetailActivity extends BaseActivity {

    @BindView(R.id.source_tv)
    TextView mSourceTv;
    @BindView(R.id.type_tv)
    TextView mTypeTv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.tag_tv)
    TextView mTagTv;
    /**
     * The adapter holds the same list instance, so adding to mADList and then notifying the
     * adapter is how new images reach the pager.
     */
    private ParketImgAdapter mADAdaper;
    private List<String> mADList;
    @BindView(R.id.ad_vp)
    AutoScrollViewPager mAdVp;
    @BindView(R.id.ad_cirindicator)
    CircleIndicator mAdCirindicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_short_parket_detail);
        initToolBar("停车场详情",null,null,null);
        ButterKnife.bind(this);
        // setView must run before getInfo, because the response callback adds to mADList and
        // notifies mADAdaper, which are both created here.
        setView();
        if (getIntent() != null) {
            getInfo(getIntent().getStringExtra("monthId"));
        }
    }

    private void setView() {
        initADVP();

    }
    private void initADVP() {
        mADList = new ArrayList<>();
        mADAdaper = new ParketImgAdapter(mContext, mADList) {
            @Override
            public void initImg(String url, ImageView imageView) {
                // Each page's image is loaded by url through ImgLoad into that page's ImageView.
                ImgLoad.injImgParket(MonthShortParketDetailActivity.this.mContext, url, imageView);
            }
        };
        mAdVp.setAdapter(mADAdaper);
        mAdCirindicator.setViewPager(mAdVp);
        mAdVp.setInterval(3000);
        // Auto-scroll starts while the list is still empty; pages only appear once the response
        // fills the list.
        mAdVp.startAutoScroll();


    }

    private void getInfo(String monthId) {
        ProDialogUtil.show(mContext);
        Call<BaseBean<MonthParketDetailBean>> call = NetPiper.creatService(Api.GetMonthParketDetail.class).get(monthId);
        call.enqueue(new BaseBeanCallBack<MonthParketDetailBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("", getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<MonthParketDetailBean>> call, MonthParketDetailBean bean) {
                super.doOnSuccess(call, bean);
                // Only the first two comma-separated entries are read, and the second may be
                // absent. An entry equal to "1" is left out.
                String[] ads = bean.getParkimage().split(",");
                // For "a.jpg,1", ads is ["a.jpg", "1"], so only "a.jpg" is added; for "1" alone
                // nothing is added and the next check supplies a placeholder.
                if (!ads[0].equals("1")) {
                    mADList.add(ads[0]);
                }
                if (ads.length > 1 && !ads[1].equals("1")) {
                    mADList.add(ads[1]);
                }

                // The placeholder keeps the pager at one page when no image is usable; the adapter
                // receives it as a url.
                if (mADList.size() == 0) {
                    mADList.add("=.=");
                }

                mADAdaper.notifyDataSetChanged();
                // With one page the indicator keeps the binding made in initADVP; with two or more
                // it is bound to the pager again after the change.
                if (mADList.size() > 1) {
                    mAdCirindicator.setViewPager(mAdVp);
                }
                mSourceTv.setText(bean.getSource());
                mTypeTv.setText(bean.getParktype());
                mPriceTv.setText(bean.getParkprice());
                mAddressTv.setText(bean.getParkAddress());
                mTagTv.setText(bean.getParktips());
            }
        });
    }
}
