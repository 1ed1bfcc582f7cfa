/*
 * Fills each invite-record row with the invited phone number and invite time, then colors and
 * labels the state text according to the record's invite state.
 */
package com.galnodor.xPark.function.demand.favorable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnodor.xPark.R;
import com.galnodor.xPark.constant.Bean.InviteRecordBean;
import com.galnodor.xPark.util.WindowUtil;

import java.util.List;

public class AdapterInviteRecord  extends BaseQuickAdapter<InviteRecordBean.ListBean> {
    public AdapterInviteRecord(int layoutResId, List<InviteRecordBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InviteRecordBean.ListBean listBean) {
        baseViewHolder.setText(R.id.phone_tv, listBean.getTophone())
                .setText(R.id.date_tv,listBean.getInviteTime());
        // Only state 1 gets the registered label in color 14B9D6; every other value, including
        // unexpected ones, falls through to the invited label in color D0D0D0.
        if (listBean.getInviteState() == 1) {
            baseViewHolder.setTextColor(R.id.state_tv, WindowUtil.getCol(R.color.txt_14B9D6))
                    .setText(R.id.state_tv,"已注册");
        } else {
            baseViewHolder.setTextColor(R.id.state_tv, WindowUtil.getCol(R.color.txt_D0D0D0))
                    .setText(R.id.state_tv,"已邀请");
        }
    }
}
