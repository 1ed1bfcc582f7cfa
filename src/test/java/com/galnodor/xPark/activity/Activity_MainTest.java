/*
 * Tests the main screen and the screens it opens. loggedIn writes the login preferences directly,
 * so a test can choose the phone and admin role without going through the login screen. The tests
 * cover the start page with adverts, weather and the drawer entries; guest redirects to login;
 * changing the avatar through pick and crop; logging out from settings; the person page; the
 * update check; and the more-services page. The @After method undoes the changes these tests make
 * to user "1" and to the app version table.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;

import cn.lightsky.infiniteindicator.indicator.InfiniteIndicatorLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class Activity_MainTest {

    /**
     * Undoes the changes the tests make: the admin flag and avatar of user "1", and any app
     * version added above versionTimes 1.
     */
    @After
    public void restore() {
        Store.find("users", "userid", "1").remove("is_admin");
        Store.find("users", "userid", "1").put("userhead", "");
        Store.table("appversions").removeIf(v -> ((Number) v.get("versionTimes")).intValue() > 1);
    }

    /**
     * commit() writes the preferences synchronously, so they are stored before the activity that
     * reads them is created.
     */
    static void loggedIn(String phone, String admin) {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putBoolean("login", true).putString("phone", phone).putString("admin", admin).commit();
    }

    static Activity_Main main() {
        return Robolectric.buildActivity(Activity_Main.class).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void startsOnActionTabWithAdvertsWeatherAndDrawer() {
        // With admin value "2", the checks below expect the status manager entry to be visible and
        // the admin entry to be hidden.
        loggedIn("13800138000", "2");
        Activity_Main main = main();
        InfiniteIndicatorLayout ads = (InfiniteIndicatorLayout) main.findViewById(R.id.indicator);
        // The adverts and the weather both load asynchronously; the test waits until three advert
        // children exist and the temperature shows "8".
        waitUntil(() -> ads.getChildCount() == 3 && text(main, R.id.weather_temper).equals("8"));
        assertEquals("上海", text(main, R.id.weather_city));
        assertEquals("小雨", text(main, R.id.weather_qing));
        // The drawer masks the middle four digits of the phone number.
        assertEquals("138****8000", text(main, R.id.main_personphone));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_statusmanager).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_admin).getVisibility());
        main.findViewById(R.id.main_statusmanager).performClick();
        assertEquals(Activity_SXxian.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.main_collection).performClick();
        assertEquals(Activity_Collection.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestIsSentToLogIn() {
        // Clearing the login preferences makes the screen treat the user as a guest.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().clear().commit();
        Activity_Main main = main();
        assertEquals("点击登录", text(main, R.id.main_personphone));
        main.findViewById(R.id.main_reserverecord).performClick();
        assertEquals(Activity_Log.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changesAvatar() {
        loggedIn("13800138000", "0");
        Activity_Main main = main();
        main.findViewById(R.id.main_head).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.my_head_pw_localphoto).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image URI is expected to lead to a crop request; the crop result below
        // carries a 320x320 bitmap in the "data" extra.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap cropped = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        String head = (String) Store.find("users", "userid", "1").get("userhead");
        // The stored avatar is expected to be an http URL; the head value is also the assertion
        // message if the check fails.
        assertTrue(head, head.startsWith("http://"));
    }

    @Test
    public void settingLogsOutAndDrawerResets() {
        loggedIn("13800138000", "3");
        Activity_Main main = main();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_admin).getVisibility());
        main.findViewById(R.id.main_setting).performClick();
        Intent toSetting = shadowOf(main).getNextStartedActivity();
        Activity_Setting setting = Robolectric.buildActivity(Activity_Setting.class, toSetting).setup().get();
        setting.findViewById(R.id.setting_logout).performClick();
        assertTrue(setting.isFinishing());
        // Passes the settings screen's result code back to the main screen, which is expected to
        // reset the drawer to the guest state.
        shadowOf(main).receiveResult(toSetting, shadowOf(setting).getResultCode(), null);
        assertEquals("点击登录", text(main, R.id.main_personphone));
        assertEquals(View.GONE, main.findViewById(R.id.main_admin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_statusmanager).getVisibility());
        main.findViewById(R.id.main_personinfo).performClick();
        assertEquals(Activity_Log.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personShowsTheUsersData() {
        loggedIn("13800138000", "0");
        Activity_Person person = Robolectric.buildActivity(Activity_Person.class).setup().get();
        // The plates are loaded asynchronously, so the test waits until the plates text is not
        // empty.
        waitUntil(() -> !text(person, R.id.person_plates).isEmpty());
        assertEquals("13800138000", text(person, R.id.person_phone));
        assertTrue(text(person, R.id.person_plates).contains("京A12345"));
    }

    @Test
    public void updateCheckOffersTheNewerVersion() {
        // Adds version 2 so the update check finds a newer version; restore() removes it again
        // after the test.
        Store.insert("appversions", Store.row("versionTimes", 2, "versionName", "2.0"));
        loggedIn("13800138000", "0");
        Activity_Main main = main();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "更新通知".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the dialog click posted on the main looper, so the view intent has
        // been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The intent's URL is expected to end with the new version number, "version=2".
        assertTrue(open.getDataString(), open.getDataString().endsWith("version=2"));
    }

    @Test
    public void noNewerVersionShowsTheNotice() {
        loggedIn("13800138000", "0");
        main();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // With no newer version, the latest dialog is the notice rather than the update dialog.
        assertEquals("亲爱的用户", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void moreServiceOpensFromTheActionPage() {
        loggedIn("13800138000", "0");
        Activity_Main main = main();
        // The action page's sos button opens the more-services screen, and that screen's
        // collection entry then opens the collection screen.
        main.findViewById(R.id.action_sos).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_MoreService.class.getName(), more.getComponent().getClassName());
        Activity_MoreService service = Robolectric.buildActivity(Activity_MoreService.class, more).setup().get();
        service.findViewById(R.id.moreservice_collection).performClick();
        assertEquals(Activity_Collection.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
    }
}
