/*
 * Builds a bottom popup with two wheel pickers that share the hour string array, for choosing a
 * start and an end hour. getPopu preselects both wheels from the given range string and, on
 * confirm, passes the two picked entries joined by "~" to SelectedListener before dismissing.
 * showPopuEnd dims the activity window to 0.7 alpha and shows the popup at the bottom, and the
 * dismiss listener restores full alpha. The context must be an Activity, since both methods cast
 * it.
 */
package com.galnodor.xPark.util.popuUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.galnodor.xPark.R;
import com.galnodor.xPark.util.RootView;

import java.util.ArrayList;
import java.util.Arrays;

public class HourPopu {

    /**
     * 首先是单例加载佬到类中，然后交出View直接加载的布局中
     *
     * @param context
     */
    public static PopupWindow getPopu(final Context context, String hour, final SelectedListener selectedListener) {

        View view = ((Activity) context).getLayoutInflater().inflate(
                R.layout.popu_week_hour, null);

        final WheelView wv1 = (WheelView) view.findViewById(R.id.wv_1);

        final WheelView wv2 = (WheelView) view.findViewById(R.id.wv_2);

        TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);

        TextView okTv = (TextView) view.findViewById(R.id.ok_tv);


        final ArrayList<String> mList = new ArrayList<>();

        // Copied into one ArrayList, so the adapter and the confirm handler read the same entries
        // by wheel index.
        mList.addAll(Arrays.asList(context.getResources().getStringArray(R.array.hour)));

        ArrayWheelAdapter adapter = new ArrayWheelAdapter<>(mList);
        wv1.setAdapter(adapter);
        wv2.setAdapter(adapter);

        wv1.setCyclic(false);
        wv2.setCyclic(false);

        // Each wheel index is the number parsed from characters 0-1 (first wheel) and 6-7 (second
        // wheel), so hour needs two-digit numbers at those places, or parseInt throws. E.g.
        // "08:00~17:00" selects items 8 and 17 of the hour array.
        wv1.setCurrentItem(Integer.parseInt(hour.substring(0, 2)));
        wv2.setCurrentItem(Integer.parseInt(hour.substring(6, 8)));

        // 加载popuWindow
        final PopupWindow popuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popuWindow.setFocusable(true);

        // A ColorDrawable created without a color gives the popup a transparent background.
        ColorDrawable dw = new ColorDrawable();
        popuWindow.setBackgroundDrawable(dw);

        popuWindow.setAnimationStyle(R.style.popu_anim_style);

        // Restores the alpha that showPopuEnd lowered, however the popup is closed.
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(params);

            }
        });

        // 取消
        cancelTv.setOnClickListener((view1)->{
            popuWindow.dismiss();
        });
        // 确定
        okTv.setOnClickListener((view1)->{
            // Joins the entries under the two wheels, e.g. items 8 and 17 give the array's eighth
            // and seventeenth strings separated by "~".
            selectedListener.getItem(mList.get(wv1.getCurrentItem()) + "~" + mList.get(wv2.getCurrentItem()));
            popuWindow.dismiss();
        });


        return popuWindow;
    }

    /**
     * 展示pop进行弱UI外加进行popwindow的显示
     */
    public static void showPopuEnd(Context context, PopupWindow popupWindow) {

        // Does nothing if the popup is null or already showing, so the window is dimmed and the
        // popup shown only once per opening.
        if (popupWindow != null && !popupWindow.isShowing()) {
            // 展示弱ui
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = 0.7f;
            ((Activity) context).getWindow().setAttributes(params);
            popupWindow.showAtLocation(RootView.getRootView((Activity) context), Gravity.BOTTOM, 0, 0);

        }

    }

    public interface SelectedListener {

        void getItem(String item);
    }
}
