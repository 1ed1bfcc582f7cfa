/*
 * Renders each nearby parking lot into a list row. It fills the name, address, distance and price
 * texts, and shows the reserve icon only when the lot's park state is "0". An empty or null price
 * gives a blank text, and a non-empty one gets the "元" unit appended.
 */
package com.galnodor.xPark.function.map;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnodor.xPark.R;
import com.galnodor.xPark.constant.Bean.CloudSearchBean;

import java.util.List;

public class AdapterNearbyParket extends BaseQuickAdapter<CloudSearchBean.DatasBean> {
    public AdapterNearbyParket(int layoutResId, List<CloudSearchBean.DatasBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CloudSearchBean.DatasBean datasBean) {
        String state = datasBean.getParkState();
        String money = datasBean.getMoney();
        // A missing price shows nothing rather than a bare unit; for example, "5" becomes "5元" and
        // null becomes "".
        if (TextUtils.isEmpty(money)) {
            money = "";
        } else {
            money = money + "元";
        }
        ImageView reStaIv = baseViewHolder.getView(R.id.reserve_state_iv);
        // Visibility is set in both branches because rows are recycled, and a row reused from a
        // state "0" item would otherwise keep its icon showing.
        if ("0".equals(state)) {
            reStaIv.setVisibility(View.VISIBLE);
        }else{
            reStaIv.setVisibility(View.INVISIBLE);
        }
        // The distance is shown with a metre suffix, so a distance of 120 is displayed as "120m".
        baseViewHolder.setText(R.id.name_tv, datasBean.get_name())
                .setText(R.id.address_tv, datasBean.get_address())
                .setText(R.id.distance_tv, datasBean.get_distance() + "m")
                .setText(R.id.money_tv, money);

    }
}
