/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: a date
 * and/or time picker laid over the bottom of the screen, with a wheel for each field of its type
 * (tags "year", "month", "day", "hour", "min") and 取消 / 确定 (tags "btnCancel", "btnSubmit");
 * 确定 hands the chosen time to the listener. It starts at the current time.
 */
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int START_YEAR = 1990;
    private static final int END_YEAR = 2100;

    private final Context context;
    private final FrameLayout overlay;
    private final WheelView year;
    private final WheelView month;
    private final WheelView day;
    private final WheelView hour;
    private final WheelView min;
    private OnTimeSelectListener listener;
    private boolean cancelable = true;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setOnClickListener(v -> {
            if (cancelable) {
                dismiss();
            }
        });

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        sheet.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button("取消", "btnCancel");
        cancel.setOnClickListener(v -> dismiss());
        View space = new View(context);
        TextView submit = button("确定", "btnSubmit");
        submit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTimeSelect(chosen());
            }
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        sheet.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        boolean date = type != Type.HOURS_MINS;
        boolean time = type != Type.YEAR_MONTH_DAY;
        year = wheel(wheels, "year", numbers(START_YEAR, END_YEAR, "年"), date);
        month = wheel(wheels, "month", numbers(1, 12, "月"), date);
        // The day wheel always holds 31 days here, whatever year and month the other wheels show,
        // whereas Android-PickerView refills its day wheel with 28, 29, 30 or 31 days as they
        // change; chosen() clamps the day instead, so day 31 with February of a non-leap year
        // gives the 28th.
        day = wheel(wheels, "day", numbers(1, 31, "日"), date);
        hour = wheel(wheels, "hour", numbers(0, 23, "时"), time);
        min = wheel(wheels, "min", numbers(0, 59, "分"), time);
        sheet.addView(wheels);

        overlay.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setTime(null);
    }

    private TextView button(String text, String tag) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTag(tag);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#14B9D6"));
        tv.setPadding(40, 30, 40, 30);
        return tv;
    }

    private static ArrayList<String> numbers(int from, int to, String unit) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add((i < 10 ? "0" + i : "" + i) + unit);
        }
        return list;
    }

    private WheelView wheel(LinearLayout parent, String tag, ArrayList<String> items, boolean shown) {
        WheelView wv = new WheelView(context);
        wv.setTag(tag);
        wv.setAdapter(new ArrayWheelAdapter<>(items));
        if (shown) {
            parent.addView(wv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return wv;
    }

    /** The time the wheels show; a day past the month's end falls back to its last day. */
    private Date chosen() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, START_YEAR + year.getCurrentItem());
        c.set(Calendar.MONTH, month.getCurrentItem());
        c.set(Calendar.DAY_OF_MONTH, Math.min(day.getCurrentItem() + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        c.set(Calendar.HOUR_OF_DAY, hour.getCurrentItem());
        c.set(Calendar.MINUTE, min.getCurrentItem());
        return c.getTime();
    }

    /** Moves the wheels to date; null means now. */
    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        year.setCurrentItem(c.get(Calendar.YEAR) - START_YEAR);
        month.setCurrentItem(c.get(Calendar.MONTH));
        day.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        hour.setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
        min.setCurrentItem(c.get(Calendar.MINUTE));
    }

    public void setCyclic(boolean cyclic) {
        year.setCyclic(cyclic);
        month.setCyclic(cyclic);
        day.setCyclic(cyclic);
        hour.setCyclic(cyclic);
        min.setCyclic(cyclic);
    }

    /** Whether a tap outside the wheels closes the picker. */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // The overlay appears at once here, whereas the library slides its picker in with an
        // animation.
        ViewGroup content = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return overlay.getParent() != null;
    }

    public void dismiss() {
        // The overlay is removed at once here, with none of the library's slide-out animation.
        if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
