/*
 * Binds one cash-withdrawal row: the status, the formatted time, the amount with 元, and the cash
 * account.
 */
package com.galnodor.xPark.function.demand.wallet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnodor.xPark.R;
import com.galnodor.xPark.constant.Bean.CashRecordBean;
import com.galnodor.xPark.util.DatesUtil;
import com.galnodor.xPark.util.MathUtil;

import java.util.List;

public class AdapterCashRecord extends BaseQuickAdapter<CashRecordBean.ListBean> {
    public AdapterCashRecord(int layoutResId, List<CashRecordBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CashRecordBean.ListBean listBean) {
        // Only wrstate 1 shows as succeeded. Every other value, including 0 or an unknown code,
        // shows as under review.
        baseViewHolder.setText(R.id.type_tv, listBean.getWrstate() == 1 ? "已成功" : "审核中")
                .setText(R.id.date_tv, DatesUtil.getMillon(listBean.getWrtime()))
                .setText(R.id.money_tv, MathUtil.procesDouble(listBean.getWrMoney()) + "元")
                .setText(R.id.account_tv, listBean.getCashAccount());
    }
}
