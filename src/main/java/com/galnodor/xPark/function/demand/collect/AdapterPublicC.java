/*
 * Binds each saved public parking lot to a row with its name, address and a price whose unit
 * depends on the charge type, and hooks up a delete button per row. Confirming the yes/no prompt
 * calls delete, which sends the un-collect request. After a successful reply, the lot with the
 * matching park id is removed from the adapter's list and the list is redrawn.
 */
package com.galnodor.xPark.function.demand.collect;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.PublicCBean;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.AlertDialogUtil;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.ProDialogUtil;

import java.util.List;

import retrofit2.Call;

public class AdapterPublicC extends BaseQuickAdapter<PublicCBean.ListBean> {
    public AdapterPublicC(int layoutResId, List<PublicCBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final PublicCBean.ListBean listBean) {
        baseViewHolder
                .setText(R.id.name, listBean.getParkname())
                .setText(R.id.address, listBean.getParkAddress());

        // The charge type codes here differ from the private adapter. 0 appends a per-use unit and
        // 1 a per-hour unit; any other value, such as 2, shows the bare rounded amount.
        String money = "" + MathUtil.roundNum(listBean.getParkprice());
        int priceType = listBean.getChargeType();
        if (priceType == 0) {
            money += " 元/次";
        } else if (priceType == 1) {
            money += " 元/小时";
        }

        baseViewHolder
                .setText(R.id.price, money);
        baseViewHolder.setOnClickListener(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogUtil.show(mContext, "是否删除车位?", "是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is reattached on each bind, so the captured bean always
                        // matches the row as currently displayed.
                        delete(listBean.getParkid(), baseViewHolder.getLayoutPosition());
                        dialog.dismiss();
                    }
                }, "否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    private void delete(final String id, final int position) {
        ProDialogUtil.show(mContext);
        // The constant 1 is passed here, where the private-spot adapter passes 2. The user id and
        // park id follow it.
        Call<BaseBean> call = NetPiper.creatService(Api.CollectPublic.class).collectParket(1, UserInfo.getUserId(), id);
        call.enqueue(new BaseBeanCallBack() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // toastAll receives the response message plus a fallback connection-failure text.
                toastAll("", getMessage(),"与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                // The lot is searched by park id instead of by row index, and the loop returns
                // after the first removal. When no lot matches, nothing is removed and no redraw
                // happens.
                for (int i = 0; i < AdapterPublicC.this.mData.size(); i++) {
                    if (TextUtils.equals(id, AdapterPublicC.this.mData.get(i).getParkid())) {
                        AdapterPublicC.this.mData.remove(i);
                        AdapterPublicC.this.notifyDataSetChanged();
                        return;
                    }
                }
            }
        });
    }
}
