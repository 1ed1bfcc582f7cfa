package com.galnodor.xPark.util.popuUtil;

import android.view.View;
import android.widget.PopupWindow;

/**
 *         抽象的popuwindow接口
 */

public abstract class PopuInitListen {

    // 对与popu的布局文件中元素的设置
    public abstract void setView(PopupWindow popupWindow, View view);
}
