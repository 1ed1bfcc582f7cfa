/*
 * Tests the cash-withdrawal screen and its tab fragments. The tests cover adding and deleting a
 * bank account, applying for a withdrawal with too much and then an allowed amount, applying with
 * no bank account, the withdrawal record list and its detail page, and the page state after the
 * activity is recreated. Visible fragments are found by polling the support fragment manager,
 * because each page loads its data asynchronously. Bank rows and withdrawal rows are inserted
 * straight into the Store when a test needs them.
 */
package com.galnodor.xPark.activity;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.fragment.Fragment_GetCash_Account;
import com.galnodor.xPark.fragment.Fragment_GetCash_Account_Detail;
import com.galnodor.xPark.fragment.Fragment_GetCash_Apply;
import com.galnodor.xPark.fragment.Fragment_GetCash_Record;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static com.galnodor.xPark.activity.Activity_WalletTest.logIn;
import static com.galnodor.xPark.activity.Activity_WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class Activity_GetCashTest {
    private Activity_GetCash activity;

    /**
     * Calls Store.load() after every test, because these tests change the user's balance and add
     * bank and withdrawal rows.
     */
    @After
    public void reset() throws IOException {
        Store.load();
    }

    /**
     * Builds the activity and optionally clicks a tab; passing 0 keeps the start page, which the
     * tests expect to be the apply fragment.
     */
    private View open(int tab, Class<? extends Fragment> shown) {
        activity = Robolectric.buildActivity(Activity_GetCash.class).setup().get();
        if (tab != 0) {
            activity.findViewById(tab).performClick();
        }
        return shown(shown);
    }

    /**
     * Polls until a visible fragment of the class has a view, then returns that view.
     */
    private View shown(Class<? extends Fragment> cls) {
        waitUntil(() -> fragment(cls) != null);
        return fragment(cls).getView();
    }

    /**
     * Matches the exact class, not subclasses, and skips null entries, hidden fragments and
     * fragments without a view; returns the first match or null.
     */
    private Fragment fragment(Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getClass() == cls && !f.isHidden() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /**
     * Adds a bank account row for the user directly, so the tests that apply for a withdrawal do
     * not have to go through the set-account screen.
     */
    private static void setBank(Map<String, Object> user) {
        Store.insert("bankaccounts", Store.row("userid", user.get("userid"), "accountname", "张三",
                "accountnumber", "6222020200001234", "bankname", "工商银行", "bankplace", "北京",
                "subbank", "海淀支行"));
    }

    @Test
    public void setAndDeleteTheBankAccount() {
        Map<String, Object> user = logIn("13800138000");
        View account = open(R.id.getcash_account, Fragment_GetCash_Account.class);
        account.findViewById(R.id.account_setaccount).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Only the started intent's target is checked; the set-account screen below is built
        // without that intent.
        assertEquals(Activity_GetCash_SetAccount.class.getName(), started.getComponent().getClassName());

        Activity_GetCash_SetAccount set = Robolectric.buildActivity(Activity_GetCash_SetAccount.class).setup().get();
        ((EditText) set.findViewById(R.id.setaccount_name)).setText("张三");
        ((EditText) set.findViewById(R.id.setaccount_number)).setText("6222020200001234");
        ((EditText) set.findViewById(R.id.setaccount_bank)).setText("工商银行");
        ((EditText) set.findViewById(R.id.setaccount_area)).setText("北京");
        ((EditText) set.findViewById(R.id.setaccount_subbank)).setText("海淀支行");
        set.findViewById(R.id.setaccount_save).performClick();
        waitUntil(set::isFinishing);
        // Saving writes the row to the Store before the set-account screen finishes, so the bank
        // name can be read straight back.
        assertEquals("工商银行", Store.find("bankaccounts", "userid", user.get("userid")).get("bankname"));

        // An OK result with no data is what makes the account fragment reload and show the new
        // account.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        EditText number = account.findViewById(R.id.gc_account_number);
        waitUntil(() -> number.getText().length() > 0);
        assertEquals("6222020200001234", number.getText().toString());
        assertEquals("海淀支行", ((EditText) account.findViewById(R.id.gc_account_bank_areaname)).getText().toString());

        account.findViewById(R.id.account_accountdelete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirms the delete dialog; the number field is polled until it empties, and after that
        // the success toast and the missing row are checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> number.getText().length() == 0);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertNull(Store.find("bankaccounts", "userid", user.get("userid")));
    }

    @Test
    public void applyingForTooMuchIsRefusedAndTheRestIsFrozen() {
        Map<String, Object> user = logIn("13800138000");
        setBank(user);
        View apply = open(0, Fragment_GetCash_Apply.class);
        TextView account = apply.findViewById(R.id.gc_apply_account);
        TextView balance = apply.findViewById(R.id.gc_apply_balance);
        // The account label and the balance arrive asynchronously, so the test waits for both
        // before it compares them.
        waitUntil(() -> account.getText().length() > 0 && balance.getText().length() > 0);
        // The label joins the bank name, a masked holder name and the full account number.
        assertEquals("工商银行-张**  6222020200001234", account.getText().toString());
        assertEquals("500.0", balance.getText().toString());

        EditText amount = apply.findViewById(R.id.gc_apply_tixian);
        // 500.01 is one cent above the 500.0 balance, so the application must be refused.
        amount.setText("500.01");
        apply.findViewById(R.id.gc_apply_apply).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("申请失败,余额不足！", ShadowToast.getTextOfLatestToast());
        // Clears the recorded toasts so that the next wait ends on the toast for the second
        // application, not the refusal.
        ShadowToast.reset();

        // 200 is within the balance: it is expected to leave 500 - 200 = 300 available and 200
        // frozen, and to add one withdrawal row.
        amount.setText("200");
        apply.findViewById(R.id.gc_apply_apply).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());
        // Reads the same user map returned by logIn, so these checks rely on the server updating
        // that stored row in place.
        assertEquals(300.0, ((Number) user.get("balance")).doubleValue(), 0.001);
        assertEquals(200.0, ((Number) user.get("freezeBalance")).doubleValue(), 0.001);
        assertEquals(1, Store.findAll("withdrawals", "userid", user.get("userid")).size());
    }

    @Test
    public void withoutABankAccountNothingIsWithdrawn() {
        Map<String, Object> user = logIn("13800138000");
        View apply = open(0, Fragment_GetCash_Apply.class);
        ((EditText) apply.findViewById(R.id.gc_apply_tixian)).setText("100");
        apply.findViewById(R.id.gc_apply_apply).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Without a bank account the same refusal toast appears, and the checks below confirm that
        // the balance is unchanged and no withdrawal row was added.
        assertEquals("申请失败,余额不足！", ShadowToast.getTextOfLatestToast());
        assertEquals(500.0, ((Number) user.get("balance")).doubleValue(), 0.001);
        assertTrue(Store.findAll("withdrawals", "userid", user.get("userid")).isEmpty());
    }

    @Test
    public void theRecordListsAWithdrawalAndItsDetailShowsTheTimes() {
        Map<String, Object> user = logIn("13800138000");
        // GregorianCalendar months are zero-based, so 5 is the sixth month; the paid time is
        // 86400000 ms (one day) later.
        long applied = new java.util.GregorianCalendar(2017, 5, 1, 9, 30, 0).getTimeInMillis();
        Store.insert("withdrawals", Store.row("wrid", "w1", "userid", user.get("userid"), "wrMoney", 120.5,
                "wrtime", applied, "wrstate", 1, "cashAccount", "6222020200001234", "bankname", "工商银行",
                "accountnumber", "6222020200001234", "paidtime", applied + 86400000L));
        View record = open(R.id.getcash_record, Fragment_GetCash_Record.class);
        ListView list = record.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // Builds row 0 with no view to reuse, so its text can be read without the list laying it
        // out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("120.5", text(row, R.id.yuan));
        assertEquals("工商银行  *  6222020200001234", text(row, R.id.bank));
        assertEquals("2017-06-01 09:30:00", text(row, R.id.time));

        // Clicking the row is expected to show the detail fragment.
        list.performItemClick(row, 0, 0);
        View detail = shown(Fragment_GetCash_Account_Detail.class);
        TextView paid = detail.findViewById(R.id.txtime);
        waitUntil(() -> paid.getText().length() > 0);
        assertEquals("2017-06-01 09:30:00", text(detail, R.id.sqtime));
        // The paid time reads one day after the apply time, which matches the 86400000 ms offset
        // in the inserted row.
        assertEquals("2017-06-02 09:30:00", paid.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tixian).getVisibility());
    }

    /**
     * Switches to the record tab and then recreates the activity. Afterwards exactly one fragment
     * may be visible, and exactly one apply fragment may exist, so the apply page is not added a
     * second time.
     */
    @Test
    public void aRecreatedScreenShowsOnePage() {
        logIn("13800138000");
        ActivityController<Activity_GetCash> controller = Robolectric.buildActivity(Activity_GetCash.class).setup();
        controller.get().findViewById(R.id.getcash_record).performClick();
        activity = controller.recreate().get();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertEquals(1, pages.stream().filter(f -> !f.isHidden()).count());
        assertEquals(1, pages.stream().filter(f -> f instanceof Fragment_GetCash_Apply).count());
    }
}
