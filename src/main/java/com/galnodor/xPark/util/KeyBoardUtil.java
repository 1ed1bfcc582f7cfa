/*
 * Lazily created singleton that hides the soft keyboard for an activity by asking the input method
 * manager to close it for the window of the currently focused view.
 */
package com.galnodor.xPark.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 *         键盘工具包
 */

public class KeyBoardUtil {

    private static KeyBoardUtil instance;

    public static KeyBoardUtil getInstance() {
        if (instance == null) {
            instance = new KeyBoardUtil();
        }
        return instance;
    }

    private KeyBoardUtil() {

    }

    // 隐藏键盘
    public void hide(Activity context) {
        // The window token comes from the focused view, so with no focus there is no token to pass
        // and the method returns early.
        View focusView = context.getWindow().getCurrentFocus();
        // 没有获得焦点的控件时无需隐藏
        if (focusView == null) {
            return;
        }
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }
}
