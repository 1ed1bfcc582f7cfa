/*
 * Binds each saved plate record to a list row, showing colour, type and the plate split across two
 * text views, and lets the user delete a record after confirming in a dialog. A confirmed delete
 * shows a progress dialog and sends a request with the record's car id. On success, the first item
 * in the adapter's data whose id matches is removed, and the whole list is redrawn.
 */
package com.galnodor.xPark.function.my.addCars;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.MyCarPlatesBean;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.AlertDialogUtil;
import com.galnodor.xPark.util.ProDialogUtil;

import java.util.List;

import retrofit2.Call;

public class AdapterCarplateRecord extends BaseQuickAdapter<MyCarPlatesBean> {
    public AdapterCarplateRecord(int layoutResId, List<MyCarPlatesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final MyCarPlatesBean myCarPlatesBean) {
        String carplate = myCarPlatesBean.getCarNo();
        String cartype = myCarPlatesBean.getCarType();
        String carcolor = myCarPlatesBean.getCarColor();
        // The plate is split into a head of up to the first two characters and a body of all the
        // remaining characters.
        int headEnd = Math.min(2, carplate.length());
        // Taking the minimum with the length keeps both substring calls in range: "AB1234" gives
        // "AB" and "1234", "A" gives "A" and an empty body, and an empty plate gives two empty
        // strings.
        baseViewHolder.setText(R.id.carcolor_tv, carcolor)
                .setText(R.id.cartype_tv, cartype)
                .setText(R.id.carplate_head_tv, carplate.substring(0, headEnd))
                .setText(R.id.carplate_body_tv, carplate.substring(headEnd));
        // The delete icon opens a two-button dialog; only the positive button starts
        // deleteCarplates, and each button dismisses the dialog itself.
        baseViewHolder.setOnClickListener(R.id.delete_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogUtil.show(mContext, "是否删除车牌?", "是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The bean comes from this bind call, so the id sent is the one of the row
                        // that was tapped.
                        deleteCarplates(myCarPlatesBean.getCarId(), baseViewHolder.getLayoutPosition());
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

    /**
     * Enqueues the delete call and, on success, locates the row by comparing car ids against mData
     * instead of by list index.
     */
    private void deleteCarplates(final String id, final int position) {
        ProDialogUtil.show(mContext);
        Call<BaseBean> call = NetPiper.creatService(Api.DeleteCarplates.class).delete(id);
        call.enqueue(new BaseBeanCallBack() {
            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                // TextUtils.equals also treats two nulls as equal; the loop returns after the
                // first match, so at most one item is removed per success.
                for (int i = 0; i < mData.size(); i++) {
                    if (TextUtils.equals(id, mData.get(i).getCarId())) {
                        mData.remove(i);
                        // notifyDataSetChanged redraws every row, so the positions of the rows
                        // after the removed one are rebound too.
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        });
    }
}
