/*
 * Covers two behaviours of the main screen: the update offer when the stub server lists a newer
 * app version, and leaving on a second back press. The update test adds a version row, accepts the
 * dialog and waits for UpdateService to write the package file. The back test swaps in a
 * SecurityManager that records and blocks System.exit, so the exit can be checked without ending
 * the JVM.
 */
package com.galnodor.xPark.function;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import com.galnodor.xPark.XparkRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Map;

import me.shenfan.updateapp.UpdateService;
import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(XparkRunner.class)
public class MainActivityTest {

    @Test
    public void newerVersionOnTheServerOffersTheDownload() throws Exception {
        // This row, versionTimes 2 with versionName 2.0, is the version the offered download is
        // named after. The file's contents are checked below as that version's text.
        Map<String, Object> v2 = Store.insert("appversions", Store.row("versionTimes", 2, "versionName", "2.0"));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            File apk = UpdateService.target(activity, "http://203.0.113.10:55550/sharebo/appversion/xPark_2.0.apk");
            waitUntil(apk::exists);
            assertEquals("xPark 2.0 (2)", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        } finally {
            // Removed in finally so that later tests do not see the newer version and get the
            // dialog.
            Store.table("appversions").remove(v2);
        }
    }

    /** The second back leaves: the screen finishes and the process exits (stopped here before it ends the test JVM). */
    @Test
    @SuppressWarnings("removal")
    public void backTwiceLeavesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the press-again toast and keeps the screen open.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // -1 is a sentinel. If exit is never attempted it stays -1, and the final check against 0
        // fails.
        int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                // Throwing here is what stops System.exit from ending the process.
                throw new SecurityException("exit");
            }

            // Left empty so every other permission check passes, including the call in finally
            // that puts the previous manager back.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException expected) {
            // System.exit(0), stopped
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(activity.isFinishing());
        assertEquals(0, exitStatus[0]);
    }
}
