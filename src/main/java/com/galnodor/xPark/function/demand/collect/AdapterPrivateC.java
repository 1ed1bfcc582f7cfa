/*
 * Binds each saved private parking entry to a row showing its name, address and a price with a
 * unit picked from the fee type, and wires the row's delete button. Pressing delete opens a yes/no
 * prompt. On yes, delete sends the un-collect request. Once the server reports success, the entry
 * with the same identifier is dropped from the adapter's list and the list is redrawn.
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
import com.galnodor.xPark.constant.Bean.PrivateCBean;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.AlertDialogUtil;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.ProDialogUtil;

import java.util.List;

import retrofit2.Call;

public class AdapterPrivateC extends BaseQuickAdapter<PrivateCBean.ListBean> {
    public AdapterPrivateC(int layoutResId, List<PrivateCBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final PrivateCBean.ListBean listBean) {
        baseViewHolder
                .setText(R.id.name, listBean.getHousName())
                .setText(R.id.address, listBean.getHousAddress());
        // The rounded amount becomes text first so a unit can be appended. Fee type 1 adds a
        // per-use unit and 2 a per-hour unit; any other value, for example 0, leaves just the
        // number.
        String money = "" + MathUtil.roundNum(listBean.getMoney());
        int priceType = listBean.getFeeType();
        if (priceType == 1) {
            money += " 元/次";
        } else if (priceType == 2) {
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
                        // convert sets a fresh listener on every bind, so the captured bean is the
                        // one this row currently shows.
                        delete(listBean.getIdentifying(), baseViewHolder.getLayoutPosition());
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
        // The first argument here is the constant 2, where the public-lot adapter passes 1. The
        // call also carries the current user id and the entry identifier.
        Call<BaseBean> call = NetPiper.creatService(Api.CollectPublic.class).collectParket(2, UserInfo.getUserId(), id);
        call.enqueue(new BaseBeanCallBack() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // The server message goes to toastAll together with a fallback connection-failure
                // text.
                toastAll("", getMessage(),"与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                // The entry is found by identifier rather than by index, and only the first match
                // is removed before returning. If nothing matches, for example after the list was
                // reloaded, the list is left unchanged.
                for (int i = 0; i < AdapterPrivateC.this.mData.size(); i++) {
                    if (TextUtils.equals(id, AdapterPrivateC.this.mData.get(i).getIdentifying())) {
                        AdapterPrivateC.this.mData.remove(i);
                        AdapterPrivateC.this.notifyDataSetChanged();
                        return;
                    }
                }
            }
        });
    }
}
