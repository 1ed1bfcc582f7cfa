package com.galnodor.xPark.util;

import android.content.Context;
import android.content.Intent;

import com.galnodor.xPark.function.my.addCars.AddCarsActivity;

/**
 * 无车牌提示: the user has no plate yet; offers to go and add one.
 */
public class IfNoGoCarplate {
    private IfNoGoCarplate() {
    }

    public static void show(Context context) {
        AlertDialogUtil.show(context, "您还没有添加车牌,是否现在去添加?",
                "去添加", (dialog, which) -> context.startActivity(new Intent(context, AddCarsActivity.class)),
                "取消", null);
    }
}
