/*
 * Checks that each profile field edits both user 1's stored row and the on-screen text. Before
 * each test the class keeps a reference to the store's live users map plus a copy of it. After
 * each test it writes the copy back into that same map, so edits do not carry into the next test.
 * Text fields are edited on child activities through editOnChild, while the sex, age and
 * driving-years rows use a wheel popup through pick. The avatar goes through the gallery, then the
 * crop, then the upload.
 */
package com.galnodor.xPark.function.my.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.widget.WheelView.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class UserInfoActivityTest {
    private Map<String, Object> user;
    private Map<String, Object> saved;
    private UserInfoActivity activity;

    @Before
    public void logIn() {
        user = Store.find("users", "userid", "1");
        // This is a copy, because user is the store's own row and the screen changes it in place.
        saved = new LinkedHashMap<>(user);
        UserInfo.setUserId("1");
        activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    @After
    public void restoreUser() {
        // Clearing and refilling the same map, instead of replacing it, keeps the store's
        // reference pointing at the restored values.
        user.clear();
        user.putAll(saved);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails fast if the latest popup has already been dismissed.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Opens the row's wheel, turns it to item and confirms. */
    private void pick(int rowId, int item) {
        activity.findViewById(rowId).performClick();
        ((WheelView) popup().findViewById(R.id.wheelview)).setCurrentItem(item);
        popup().findViewById(R.id.select_tv).performClick();
    }

    /** Edits on the child screen the row opens, saves there, and hands its result back. */
    private Activity editOnChild(int rowId, Class<? extends Activity> child, int editId, String value) {
        activity.findViewById(rowId).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(child.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(child, intent).setup().get();
        ((TextView) screen.findViewById(editId)).setText(value);
        screen.findViewById(R.id.toolbar_tv_right).performClick();
        waitUntil(screen::isFinishing);
        // Only the result code goes back, with null data, so the parent's refresh cannot depend on
        // extras from the child.
        shadowOf(activity).receiveResult(intent, shadowOf(screen).getResultCode(), null);
        return screen;
    }

    @Test
    public void changeName() {
        editOnChild(R.id.name_v, NameActivity.class, R.id.name_et, "王五");
        assertEquals("王五", user.get("username"));
        assertEquals("王五", text(R.id.name_tv));
    }

    @Test
    public void emptyNameIsRefused() {
        activity.findViewById(R.id.name_v).performClick();
        Activity screen = Robolectric.buildActivity(NameActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((TextView) screen.findViewById(R.id.name_et)).setText("  ");
        screen.findViewById(R.id.toolbar_tv_right).performClick();
        assertEquals("请输入正确的用户名!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The name is still the seeded value, which restoreUser keeps the same from one test to
        // the next.
        assertEquals("张三", user.get("username"));
    }

    @Test
    public void changeSignature() {
        Activity screen = editOnChild(R.id.signature_v, SignatureActivity.class, R.id.signature_et, "今天也要好好停车");
        // The counter shows the 8 characters of the new signature against a limit of 60.
        assertEquals("8/60", ((TextView) screen.findViewById(R.id.count_tv)).getText().toString());
        assertEquals("今天也要好好停车", user.get("signature"));
        assertEquals("今天也要好好停车", text(R.id.signature_tv));
    }

    @Test
    public void changeSexAgeAndDrivingYearsWithTheWheels() {
        // Item 1 of the sex wheel shows 女 but is stored as 2, so the stored code is not the wheel
        // index. Each pick waits for the row text because the save completes asynchronously.
        pick(R.id.sex_v, 1);
        waitUntil(() -> text(R.id.setx_tv).equals("女"));
        pick(R.id.age_v, 6);
        waitUntil(() -> text(R.id.age_tv).equals("00后"));
        pick(R.id.driver_exp_v, 6);
        waitUntil(() -> text(R.id.driverExp_tv).equals("老司机"));
        assertEquals(2, ((Number) user.get("sex")).intValue());
        assertEquals("00后", user.get("age"));
        assertEquals("老司机", user.get("drivingexp"));
        // The values also reach the cached UserInfo, but later than the store, so they are polled
        // rather than asserted directly.
        waitUntil(() -> UserInfo.getDriverEXP().equals("老司机") && UserInfo.getAge().equals("00后"));
    }

    @Test
    public void changeAvatar() throws Exception {
        activity.findViewById(R.id.head_v).performClick();
        popup().findViewById(R.id.gallery_tv).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The test never reads this URI. The assertion below only checks that it is passed on as
        // the crop intent's data.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(picked, crop.getData());
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // The crop result carries the bitmap in the data extra.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitUntil(() -> !UserInfo.getUserHead().isEmpty());
        String url = UserInfo.getUserHead();
        assertEquals(url, user.get("userhead"));
        // Opening the URL proves the uploaded avatar is actually served, not only recorded on the
        // user.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.read() >= 0);
        }
        // No toast appeared during the whole flow.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
