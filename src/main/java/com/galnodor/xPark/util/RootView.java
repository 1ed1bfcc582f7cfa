package com.galnodor.xPark.util;

import android.app.Activity;
import android.view.View;

/**
 * The content view of a screen, where popups are shown.
 */
public class RootView {
    private RootView() {
    }

    public static View getRootView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
