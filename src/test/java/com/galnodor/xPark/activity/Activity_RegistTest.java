/*
 * Exercises registration against the Store. A test asks for an SMS code for a phone, fills in
 * code, both passwords and an optional invite code, then presses register. Success shows as the
 * activity finishing, and failure as a new toast. Every helper works on the shared activity field,
 * so askCode or a direct buildActivity must run before type or register.
 */
package com.galnodor.xPark.activity;

import android.content.Context;
import android.widget.EditText;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class Activity_RegistTest {
    /**
     * Set by askCode or directly by a test; every helper below reads it, so it must be built
     * first.
     */
    private Activity_Regist activity;

    private void type(int id, String text) {
        EditText et = (EditText) activity.findViewById(id);
        // Focus is moved to the field before typing, both on the view and in the shadow activity's
        // record of the focused view.
        et.requestFocus();
        shadowOf(activity).setCurrentFocus(et);
        et.setText(text);
    }

    /** Opens the screen with the phone typed and asks for an SMS code; the code the phone kept, or null. */
    private String askCode(String phone) {
        activity = Robolectric.buildActivity(Activity_Regist.class).setup().get();
        type(R.id.regist_phoneedittext, phone);
        activity.findViewById(R.id.regist_getcode).performClick();
        // Waits for either outcome: a toast means the request was refused, and a non-empty stored
        // code means one was issued.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null || !kept().isEmpty());
        return kept().isEmpty() ? null : kept();
    }

    private String kept() {
        // The app keeps the code in the "code" preferences file; the empty default means none was
        // stored.
        return activity.getSharedPreferences("code", Context.MODE_PRIVATE).getString("code", "");
    }

    private void register(String code, String inviteCode) {
        type(R.id.regist_codeedittext, code);
        type(R.id.regist_passwordedittext, "secret1");
        type(R.id.regist_passwordedittext2, "secret1");
        type(R.id.regist_invitecode, inviteCode);
        // The count taken before the click lets the wait below tell a new toast from one shown
        // earlier.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.regist_regist).performClick();
        // Returns on either success (finishing) or a fresh toast, so each caller must check which
        // of the two happened.
        waitUntil(() -> activity.isFinishing() || ShadowToast.shownToastCount() > toasts);
    }

    private static String newPhone() {
        // Math.random() times 1e8, cut to an int, gives 0 to 99999999, padded to eight digits; for
        // example, 42 becomes 13600000042. The result is an 11-digit number unlikely to match a
        // stored user.
        return "136" + String.format("%08d", (int) (Math.random() * 1e8));
    }

    @Test
    public void registerWithInviteCode() {
        String phone = newPhone();
        String code = askCode(phone);
        // The code the app kept must equal the one the server stored for that phone.
        assertEquals(Store.find("smscodes", "phone", phone).get("code"), code);
        register(code, "XP1");
        waitUntil(activity::isFinishing);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = Store.find("users", "phone", phone);
        // A new user's own invite code is XP followed by their userid.
        assertEquals("XP" + user.get("userid"), user.get("inviteCode"));
        assertEquals("XP1", user.get("invitedBy"));
        List<Map<String, Object>> invited = Store.findAll("invitations", "phone", phone);
        // The invitation row ties the new phone to user 1, whose code XP1 was entered.
        assertEquals("1", invited.get(0).get("userid"));
        // The new credentials must then work on the login screen.
        assertTrue(Activity_LogTest.logIn(phone, "secret1").isFinishing());
    }

    @Test
    public void registerWithoutInviteCode() {
        String phone = newPhone();
        register(askCode(phone), "");
        waitUntil(activity::isFinishing);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = Store.find("users", "phone", phone);
        // The invite code is polled until non-empty rather than asserted at once.
        waitUntil(() -> !"".equals(user.get("inviteCode")));
        assertEquals("", user.get("invitedBy"));
        assertTrue(Store.findAll("invitations", "phone", phone).isEmpty());
    }

    @Test
    public void registeredPhoneIsRefused() {
        // A phone that already has an account gets no code: askCode returns null and no smscodes
        // row is written.
        assertNull(askCode("13800138000"));
        assertEquals("此手机已绑定过注册帐号", ShadowToast.getTextOfLatestToast());
        assertNull(Store.find("smscodes", "phone", "13800138000"));
    }

    @Test
    public void noCodeSentNoAccount() {
        // The phone holds no code, so no entry passes the code check; the server has sent none.
        String phone = newPhone();
        activity = Robolectric.buildActivity(Activity_Regist.class).setup().get();
        type(R.id.regist_phoneedittext, phone);
        register("0000", "");
        // The screen stays open and no user row is created for the phone.
        assertFalse(activity.isFinishing());
        assertEquals("请检查输入的验证码是否正确", ShadowToast.getTextOfLatestToast());
        assertNull(Store.find("users", "phone", phone));
    }

    @Test
    public void wrongPhoneStartsNoCountdown() {
        activity = Robolectric.buildActivity(Activity_Regist.class).setup().get();
        // A seven-digit number is rejected on the click itself, so the toast is read without
        // waiting.
        type(R.id.regist_phoneedittext, "1380013");
        activity.findViewById(R.id.regist_getcode).performClick();
        assertEquals("请检查输入的手机号码是否正确", ShadowToast.getTextOfLatestToast());
        // The get-code button stays clickable, so no countdown began.
        assertTrue(activity.findViewById(R.id.regist_getcode).isClickable());
    }
}
