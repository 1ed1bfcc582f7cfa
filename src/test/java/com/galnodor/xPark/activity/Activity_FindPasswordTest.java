/*
 * Tests password reset through the find-password screen. In the first test a code is requested for
 * a registered phone and read back from the app's "code" shared preferences, which stand in for
 * the SMS. A new password is set, and login is checked to refuse the old password and accept the
 * new one. The second test checks that a phone with no account gets a failure toast and that the
 * code button keeps its label.
 */
package com.galnodor.xPark.activity;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class Activity_FindPasswordTest {
    private Activity_FindPassword activity;

    /**
     * Focuses the field and marks it as the shadow activity's current focus before setting text,
     * so code that reacts to the focused field sees the edit as typed input.
     */
    private void type(int id, String text) {
        EditText et = (EditText) activity.findViewById(id);
        et.requestFocus();
        shadowOf(activity).setCurrentFocus(et);
        et.setText(text);
    }

    @Test
    public void newPasswordLogsIn() {
        Map<String, Object> user = Store.find("users", "phone", "13900139000");
        Object oldPassword = user.get("password");
        // The finally block writes the original password back into the shared user row, so other
        // tests can still log in with it even if an assertion here fails.
        try {
            activity = Robolectric.buildActivity(Activity_FindPassword.class).setup().get();
            type(R.id.findpass_phoneedittext, "13900139000");
            activity.findViewById(R.id.findpass_getcode).performClick();
            // The code is stored asynchronously; code() returns "" until it exists, so this polls
            // for a non-empty value.
            waitUntil(() -> !code().isEmpty());
            type(R.id.findpass_codeedittext, code());
            type(R.id.findpass_passwordedittext, "newpass1");
            type(R.id.findpass_passwordedittext2, "newpass1");
            activity.findViewById(R.id.findpass_submit).performClick();
            waitUntil(activity::isFinishing);
            assertEquals("重置成功，请登录", ShadowToast.getTextOfLatestToast());
            // Logging in with the old password must leave the login screen open, and logging in
            // with "newpass1" must finish it.
            assertFalse(Activity_LogTest.logIn("13900139000", "123456").isFinishing());
            assertTrue(Activity_LogTest.logIn("13900139000", "newpass1").isFinishing());
        } finally {
            user.put("password", oldPassword);
        }
    }

    @Test
    public void phoneWithNoAccountGetsNoCode() {
        activity = Robolectric.buildActivity(Activity_FindPassword.class).setup().get();
        type(R.id.findpass_phoneedittext, "13911112222");
        activity.findViewById(R.id.findpass_getcode).performClick();
        waitUntil(() -> "获取验证码失败".equals(ShadowToast.getTextOfLatestToast()));
        // A button label that still reads as the request prompt shows that no countdown was
        // started for the refused phone.
        assertEquals("获取验证码", ((TextView) activity.findViewById(R.id.findpass_getcode)).getText().toString());
    }

    /**
     * Reads the stored code, falling back to "" when the key is absent.
     */
    private String code() {
        return activity.getSharedPreferences("code", Context.MODE_PRIVATE).getString("code", "");
    }
}
