/*
 * Covers the feedback screen in three cases: sending text alone, sending with a photo picked
 * through the gallery popup, and refusing blank text. send fills the text field, presses the
 * toolbar's right action, waits for the activity to finish and checks the success toast. It then
 * returns the stored feedbacks row that matches the exact text, so each test sends text no other
 * test uses.
 */
package com.galnodor.xPark.function.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class SuggestionActivityTest {
    private SuggestionActivity activity;

    @Before
    public void open() {
        UserInfo.setUserId("1");
        activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
    }

    private Map<String, Object> send(String text) {
        ((TextView) activity.findViewById(R.id.suggestion_et)).setText(text);
        activity.findViewById(R.id.toolbar_tv_right).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("反馈成功!", ShadowToast.getTextOfLatestToast());
        return Store.find("feedbacks", "feedbackText", text);
    }

    @Test
    public void sendTextOnly() {
        Map<String, Object> feedback = send("停车场入口不好找");
        assertEquals("1", feedback.get("userid"));
        // Without a picked photo, the image column is stored as an empty string.
        assertEquals("", feedback.get("feedbackImage"));
    }

    @Test
    public void sendWithAPhoto() throws Exception {
        File png = new File(activity.getCacheDir(), "pick.png");
        // A real 40×30 PNG is written to the cache dir; below, it is handed back as the data URI
        // of the gallery result.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        activity.findViewById(R.id.addpic_iv).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.gallery_tv).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        // Returning RESULT_OK with the file URI to the intent the popup started plays the
        // gallery's part of choosing that image.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Map<String, Object> feedback = send("收费标准不清楚");
        String image = (String) feedback.get("feedbackImage");
        // The PNG ends up stored as a .jpg. Cutting the URL from /sharebo/ on drops the host, and
        // exactly one files row must match that path.
        assertTrue(image.endsWith(".jpg"));
        assertEquals(1, Store.findAll("files", "path", image.substring(image.indexOf("/sharebo/"))).size());
    }

    @Test
    public void emptyTextIsRefused() {
        int before = Store.table("feedbacks").size();
        ((TextView) activity.findViewById(R.id.suggestion_et)).setText("   ");
        activity.findViewById(R.id.toolbar_tv_right).performClick();
        assertEquals("请输入建议内容!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(before, Store.table("feedbacks").size());
    }
}
