/*
 * Tests the login screen. The shared logIn helper fills in the phone and password, clicks login,
 * and waits until the screen either finishes or shows a new toast. A successful login must save
 * the login flag, the phone and the admin role in the "login" shared preferences and set
 * MyApplication.phone. A wrong password must keep the screen open, show a toast, clear the phone
 * field and leave the login flag unset.
 */
package com.galnodor.xPark.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(XparkRunner.class)
public class Activity_LogTest {

    /**
     * Counts toasts before clicking so that only a toast from this attempt ends the wait; a
     * success finishes the screen, and a failure shows a toast. Activity_FindPasswordTest uses
     * this helper too.
     */
    static Activity_Log logIn(String phone, String password) {
        Activity_Log activity = Robolectric.buildActivity(Activity_Log.class).setup().get();
        ((EditText) activity.findViewById(R.id.log_phoneedittext)).setText(phone);
        ((EditText) activity.findViewById(R.id.log_passwordedittext)).setText(password);
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.log_log).performClick();
        waitUntil(() -> activity.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return activity;
    }

    @Test
    public void logInKeepsPhoneAndRole() {
        Map<String, Object> user = Store.find("users", "phone", "13800138000");
        // Gives the shared user row an admin value for this test only; the finally block removes
        // it again.
        user.put("is_admin", "3");
        try {
            Activity_Log activity = logIn("13800138000", "123456");
            assertTrue(activity.isFinishing());
            SharedPreferences sp = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
            assertTrue(sp.getBoolean("login", false));
            assertEquals("13800138000", sp.getString("phone", ""));
            // The "admin" preference holds the user's is_admin value, here "3".
            assertEquals("3", sp.getString("admin", ""));
            assertEquals("13800138000", MyApplication.phone);
        } finally {
            user.remove("is_admin");
        }
    }

    @Test
    public void wrongPasswordIsRefused() {
        Activity_Log activity = logIn("13800138000", "654321");
        assertFalse(activity.isFinishing());
        assertEquals("请检查帐号密码是否正确", ShadowToast.getTextOfLatestToast());
        // After a failed login the phone field is expected to be empty.
        assertEquals("", ((EditText) activity.findViewById(R.id.log_phoneedittext)).getText().toString());
        assertFalse(activity.getSharedPreferences("login", Context.MODE_PRIVATE).getBoolean("login", false));
    }
}
