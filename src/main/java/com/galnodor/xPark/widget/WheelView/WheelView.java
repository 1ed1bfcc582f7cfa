package com.galnodor.xPark.widget.WheelView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The screens' name for the wheel of DatePicker.
 */
public class WheelView extends com.galnodor.xPark.DatePicker.WheelView {
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
