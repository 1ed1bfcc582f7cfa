/*
 * Generic form of the bottom popup: getPopu inflates any layout into a full-width, content-height,
 * focusable PopupWindow and hands the popup and its root view to a PopuInitListen for binding.
 * showPopuEnd dims the Activity window to 0.7 alpha and shows the popup at the bottom of the root
 * view. The dismiss listener set in getPopu brings the alpha back to 1, so showing through
 * showPopuEnd keeps the dimming and the restore paired.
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

import com.galnodor.xPark.R;
import com.galnodor.xPark.util.RootView;

/**
 *         弹出框工具包，包含pop展示等。
 */

public class PopuUtil {

    // 首先是单例加载佬到类中，然后交出View直接加载的布局中
    public static PopupWindow getPopu(final Context context, int layoutResID, PopuInitListen listen) {

        // Inflated with a null parent, so the popup's size comes from the PopupWindow constructor
        // rather than from the layout root's layout parameters.
        View view = ((Activity) context).getLayoutInflater().inflate(
                layoutResID, null);

        // 加载popuWindow
        final PopupWindow popuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popuWindow.setFocusable(true);

        ColorDrawable dw = new ColorDrawable();
        popuWindow.setBackgroundDrawable(dw);

        popuWindow.setAnimationStyle(R.style.popu_anim_style);

        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(params);

            }
        });

        // 加载视图到view中
        if (listen != null) {
            // The listener runs before the popup is returned, so its handlers can capture
            // popupWindow to dismiss it. With a null listener, the layout is shown just as
            // inflated.
            listen.setView(popuWindow, view);
        }

        return popuWindow;
    }

    /**
     * 展示pop进行弱UI外加进行popwindow的显示
     */
    public static void showPopuEnd(Context context, PopupWindow popupWindow) {

        // The context must be the Activity whose window gets dimmed and whose root view anchors
        // the popup; null or already-showing popups are ignored.
        if (popupWindow != null && !popupWindow.isShowing()) {
            // 展示弱ui
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = 0.7f;
            ((Activity) context).getWindow().setAttributes(params);
            popupWindow.showAtLocation(RootView.getRootView((Activity) context), Gravity.BOTTOM, 0, 0);

        }

    }

}
