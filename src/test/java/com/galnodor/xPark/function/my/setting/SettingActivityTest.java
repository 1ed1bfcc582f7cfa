/*
 * Exercises the settings screen for user 1: the about page, cache clearing, both outcomes of the
 * version check, and logout. A fresh activity is built before each test. The test instance also
 * serves as an EventBus subscriber, so the logout test can capture the UpUserInfoEvent the screen
 * posts. The update test inserts a newer appversions row, confirms the offered download and waits
 * for the file UpdateService places at the target for that URL. It then removes the row, so the
 * no-update test still finds the current version newest.
 */
package com.galnodor.xPark.function.my.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.Event.UpUserInfoEvent;
import com.galnodor.xPark.constant.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import me.shenfan.updateapp.UpdateService;
import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class SettingActivityTest {
    private SettingActivity activity;
    private UpUserInfoEvent posted;

    @Before
    public void open() {
        UserInfo.setUserId("1");
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * This is registered only around the logout click. It keeps the last event so its flag can be
     * checked after unregistering.
     */
    @Subscribe
    public void onEvent(UpUserInfoEvent event) {
        posted = event;
    }

    @Test
    public void aboutShowsTheVersion() {
        activity.findViewById(R.id.aboutUs_v).performClick();
        // The about click only records an intent. Building AboutUsActivity from that intent is
        // what renders the screen under test.
        Activity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("xPark", ((TextView) about.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());
    }

    @Test
    public void clearCacheRemovesCachedFiles() throws Exception {
        File cached = new File(activity.getCacheDir(), "img/a.jpg");
        // The file is nested in an img directory, so the assertions check that both the file and
        // the directory are removed, not just emptied.
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        activity.findViewById(R.id.clearCache_v).performClick();
        assertFalse(cached.exists());
        assertFalse(cached.getParentFile().exists());
        assertEquals("已清除缓存!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionOffersTheDownload() throws Exception {
        // A row with versionTimes 2 and versionName 2.0 makes a newer version available to the
        // check.
        Map<String, Object> v2 = Store.insert("appversions", Store.row("versionTimes", 2, "versionName", "2.0"));
        try {
            activity.findViewById(R.id.update_v).performClick();
            // The check runs in the background. Polling for an AlertDialog that is showing avoids
            // pressing a button on a dialog that has not appeared yet.
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            File apk = UpdateService.target(activity, "http://203.0.113.10:55550/sharebo/appversion/xPark_2.0.apk");
            // The download also completes in the background. The file's content combines the
            // inserted versionName 2.0 and versionTimes 2, which ties the fetched apk to this row.
            waitUntil(apk::exists);
            assertEquals("xPark 2.0 (2)", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        } finally {
            Store.table("appversions").remove(v2);
        }
    }

    @Test
    public void currentVersionIsTheNewest() {
        activity.findViewById(R.id.update_v).performClick();
        waitUntil(() -> "当前已为最新版本!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutClearsTheLogin() {
        // Unregistering in finally keeps this instance from receiving events in later tests, even
        // if the click throws.
        EventBus.getDefault().register(this);
        try {
            activity.findViewById(R.id.logout_tv).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // These checks run after unregistering, so the event must have been delivered during the
        // click itself; otherwise posted would still be null.
        assertFalse(UserInfo.isLogin());
        assertTrue(posted.isUpdate());
        assertTrue(activity.isFinishing());
    }
}
