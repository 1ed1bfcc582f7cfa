/*
 * Binds one bill row: the trade type and time as they are, and the amount with an explicit sign
 * and the 元 unit.
 */
package com.galnodor.xPark.function.demand.wallet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnodor.xPark.R;
import com.galnodor.xPark.constant.Bean.BillBean;
import com.galnodor.xPark.util.MathUtil;

import java.util.List;

public class AdapterBill extends BaseQuickAdapter<BillBean.ListBean> {
    public AdapterBill(int layoutResId, List<BillBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BillBean.ListBean listBean) {
        baseViewHolder.setText(R.id.type_tv, listBean.getTradeType())
                .setText(R.id.time_tv, listBean.getTradeTime());
        double money = MathUtil.roundNum(listBean.getTradeMoney());
        // The sign is chosen from the rounded value, then Math.abs removes it. So -12.5 shows as
        // "－ " plus the formatted 12.5, and 0 falls into the plus branch.
        if (money >= 0) {
            baseViewHolder.setText(R.id.money_tv, "＋ " + MathUtil.procesDouble(Math.abs(money)) + "元");
        } else {

            baseViewHolder.setText(R.id.money_tv, "－ " + MathUtil.procesDouble(Math.abs(money)) + "元");
        }
    }
}
