/*
 * Exercises the login screen's fragments against the test server's store: password login,
 * registration through an SMS code, and password reset. open() starts the activity and waits for
 * LoginFragment, and shown() finds whichever fragment of a given class is visible. verifyPhone()
 * takes a flow through the SMS step by reading the issued code back from the smscodes table,
 * optionally altering it. Toasts are reset before each action so that every wait sees only the
 * message that action produced.
 */
package com.galnodor.xPark.function.login;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(XparkRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    /**
     * Each call builds a new activity and overwrites the field, so the helpers below act on the
     * latest one.
     */
    private LoginActivity open() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> shown(LoginFragment.class) != null);
        return activity;
    }

    /**
     * The class must match exactly, and the fragment must be neither hidden nor without a view. A
     * fragment that exists but is not on screen is therefore skipped.
     */
    private Fragment shown(Class<?> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getClass() == cls && !f.isHidden() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private void type(Class<?> fragment, int id, String text) {
        ((TextView) shown(fragment).getView().findViewById(id)).setText(text);
    }

    private void click(Class<?> fragment, int id) {
        shown(fragment).getView().findViewById(id).performClick();
    }

    /**
     * Returns true when the activity finishes, which the tests treat as success, and false when a
     * toast appears first.
     */
    private boolean logIn(String phone, String password) {
        open();
        type(LoginFragment.class, R.id.phone_et, phone);
        type(LoginFragment.class, R.id.password_et, password);
        // Clearing the toast before the click stops a message from an earlier step from ending the
        // wait early.
        ShadowToast.reset();
        click(LoginFragment.class, R.id.login_btn);
        waitUntil(() -> activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return activity.isFinishing();
    }

    /** Opens the SMS-code step from the link linkId, asks for a code and enters it, or a wrong one. */
    private void verifyPhone(int linkId, String phone, String purpose, boolean rightCode) {
        open();
        click(LoginFragment.class, linkId);
        waitUntil(() -> shown(PhoneFragment.class) != null);
        type(PhoneFragment.class, R.id.phone_et, phone);
        ShadowToast.reset();
        click(PhoneFragment.class, R.id.code_btn);
        // The wait needs both the stored SMS row and the toast from the code request before a code
        // can be read.
        waitUntil(() -> sms(phone, purpose) != null && ShadowToast.getTextOfLatestToast() != null);
        // Cleared again so the result of the next step is the only toast that later waits see.
        ShadowToast.reset();
        String code = (String) sms(phone, purpose).get("code");
        // The wrong code differs only in its first digit. For example, "1234" becomes "2234" and
        // "5678" becomes "1678".
        type(PhoneFragment.class, R.id.code_et, rightCode ? code : (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        click(PhoneFragment.class, R.id.next_btn);
    }

    /**
     * Returns the first smscodes row for the phone with the given purpose, or null when none
     * exists yet.
     */
    private static Map<String, Object> sms(String phone, String purpose) {
        for (Map<String, Object> r : Store.findAll("smscodes", "phone", phone)) {
            if (purpose.equals(r.get("purpose"))) {
                return r;
            }
        }
        return null;
    }

    private static String newPhone() {
        // The random part is padded to eight digits. For example, 0.0042 * 1e8 gives 420000, which
        // makes "13700420000".
        return "137" + String.format("%08d", (int) (Math.random() * 1e8));
    }

    @Test
    public void logInWithPhoneAndPassword() {
        // Uses the seeded user with phone 13800138000, whose id is expected to be "1".
        assertTrue(logIn("13800138000", "123456"));
        assertEquals("1", UserInfo.getUserId());
        // The user name loads after the login finishes, so it is awaited rather than asserted at
        // once.
        waitUntil(() -> UserInfo.getUserName().equals("张三"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        assertFalse(logIn("13800138000", "654321"));
        assertEquals("登录失败,请检查手机号和密码是否正确!", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfo.isLogin());
    }

    @Test
    public void registerThenLogIn() {
        String phone = newPhone();
        verifyPhone(R.id.regist_tv, phone, "regist", true);
        waitUntil(() -> shown(RegistFragment.class) != null);
        assertEquals(phone, ((TextView) shown(RegistFragment.class).getView().findViewById(R.id.phone_tv)).getText().toString());
        type(RegistFragment.class, R.id.password_et, "secret1");
        type(RegistFragment.class, R.id.inviteCode_et, "XP1");
        click(RegistFragment.class, R.id.submit_btn);
        waitUntil(() -> shown(LoginFragment.class) != null);
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());
        // The invite code entered at registration is saved on the new user row as invitedBy.
        assertEquals("XP1", Store.find("users", "phone", phone).get("invitedBy"));
        assertTrue(logIn(phone, "secret1"));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        String phone = newPhone();
        verifyPhone(R.id.regist_tv, phone, "regist", false);
        waitUntil(() -> "验证失败,请重试!".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code the flow stays on the SMS step and never shows RegistFragment.
        assertNull(shown(RegistFragment.class));
    }

    @Test
    public void unknownInviteCodeIsRefused() {
        String phone = newPhone();
        verifyPhone(R.id.regist_tv, phone, "regist", true);
        waitUntil(() -> shown(RegistFragment.class) != null);
        type(RegistFragment.class, R.id.password_et, "secret1");
        type(RegistFragment.class, R.id.inviteCode_et, "NOSUCHCODE");
        click(RegistFragment.class, R.id.submit_btn);
        waitUntil(() -> "注册失败!".equals(ShadowToast.getTextOfLatestToast()));
        // A refused invite code leaves no user row for the phone.
        assertNull(Store.find("users", "phone", phone));
    }

    @Test
    public void resetPasswordBySmsCode() {
        String phone = "13900139000";
        verifyPhone(R.id.reset_tv, phone, "reset", true);
        waitUntil(() -> shown(ResetFragment.class) != null);
        type(ResetFragment.class, R.id.password_1_et, "newpass1");
        type(ResetFragment.class, R.id.password_2_et, "newpass1");
        click(ResetFragment.class, R.id.submit_btn);
        waitUntil(() -> shown(LoginFragment.class) != null);
        assertNotNull(Store.find("users", "phone", phone));
        // After the reset the old password is refused and the new one is accepted.
        assertFalse(logIn(phone, "123456"));
        assertTrue(logIn(phone, "newpass1"));
        // The reset changed a shared seeded row, so a fixed stored password value is written back
        // into it.
        Store.find("users", "phone", phone).put("password", "e14fcd72fc01736928c70c08a0328de5");
    }
}
