/*
 * Exercises the invite flow. The screen fetches the user's invite code and sends an invite for a
 * phone and plate. The record screen then shows the invitee as invited, and as registered once
 * that phone registers with the code. The Before method gives a fresh user an empty invite code on
 * both the server and UserInfo, so the code shown must come from the server. invite fills the form
 * through the plate keyboard popup, register makes the three registration API calls, and recordRow
 * polls the record list for one phone's row.
 */
package com.galnodor.xPark.function.demand.favorable;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.autonavi.amap.mapcore.Md5Utility;
import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class InviteActivityTest {
    private String userid;
    private InviteActivity activity;

    /** A new user without an invite code yet. */
    @Before
    public void open() {
        userid = Store.nextId();
        // The id is zero-padded to eight digits after 136, giving an eleven-digit phone: for id 42
        // that is 13600000042.
        Store.insert("users", Store.row("userid", userid, "phone", "136" + String.format("%08d", Integer.parseInt(userid)),
                "inviteCode", ""));
        UserInfo.setUserId(userid);
        UserInfo.setInviteCode("");
        activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
    }

    private static String newPhone() {
        // Eight random digits after 135 give an eleven-digit phone. For example, 0.0421 times 1e8
        // is 4210000, padded to 04210000, giving 13504210000. The randomness makes reusing an
        // already invited phone unlikely.
        return "135" + String.format("%08d", (int) (Math.random() * 1e8));
    }

    private void invite(String phone) {
        ((TextView) activity.findViewById(R.id.phone_et)).setText(phone);
        activity.findViewById(R.id.carplate_tv).performClick();
        // The plate keyboard opens as a popup, and its grid cells are tapped by position.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView keys = (GridView) popup.getContentView().findViewById(R.id.gridview);
        for (int key : new int[]{0, 1, 6, 7, 8, 9, 5}) { // 京 B 6 7 8 9 5
            keys.performItemClick(null, key, key);
        }
        // Cleared so that the toast checked afterwards comes from this tap on the invite button.
        ShadowToast.reset();
        activity.findViewById(R.id.invite_btn).performClick();
    }

    /** Registers phone with inviteCode, the way the registration screens do it. */
    private static void register(String phone, String inviteCode) throws Exception {
        // The SMS code request is signed with an MD5 of the phone plus a fixed suffix. The code is
        // then read straight from the store's smscodes table instead of from a message.
        NetPiper.creatService(Api.GetRegistCode.class).getRegistCode(phone, Md5Utility.getStringMD5(phone + "sharebo_")).execute();
        String code = (String) Store.find("smscodes", "phone", phone).get("code");
        // Verification trades the SMS code for a commit code, which the registration call needs.
        String commitCode = NetPiper.creatService(Api.RegistVerification.class).registVerification(phone, code).execute()
                .body().getData().getCommitCode();
        // Registration passes the invite code so the new account is linked to the inviter. A
        // result code of 1 is taken as success.
        assertEquals(1, NetPiper.creatService(Api.Regist.class)
                .regist(phone, commitCode, Md5Utility.getStringMD5("secret1"), inviteCode).execute().body().getCode());
    }

    /** The record row of phone, as "phone state", once it is shown. */
    private static String recordRow(InviteRecordActivity record, String phone) {
        // A one-element array carries the row text out of the lambda, which cannot assign a local.
        String[] found = new String[1];
        waitUntil(() -> {
            RecyclerView rv = (RecyclerView) record.findViewById(R.id.recycleview);
            // The list is measured and laid out on each poll, so rows bound after the data arrives
            // become children.
            rv.measure(0, 0);
            rv.layout(0, 0, 320, 2000);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                TextView phoneTv = (TextView) row.findViewById(R.id.phone_tv);
                if (phoneTv != null && phoneTv.getText().toString().equals(phone)) {
                    found[0] = phone + " " + ((TextView) row.findViewById(R.id.state_tv)).getText();
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void inviteAFriendWhoThenRegistersWithTheCode() throws Exception {
        String code = "XP" + userid;
        TextView codeTv = (TextView) activity.findViewById(R.id.inviteCode_tv);
        // The expected code is XP plus the user id. UserInfo must cache the same value.
        waitUntil(() -> codeTv.getText().toString().equals("邀请码: " + code));
        assertEquals(code, UserInfo.getInviteCode());

        String phone = newPhone();
        invite(phone);
        assertEquals("京B67895", ((TextView) activity.findViewById(R.id.carplate_tv)).getText().toString());
        waitUntil(() -> "邀请成功!".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> invite = Store.find("invites", "tophone", phone);
        assertEquals(userid, invite.get("userid"));
        assertEquals("京B67895", invite.get("carNo"));

        assertTrue(activity.findViewById(R.id.toolbar_iv_right).isShown());
        activity.findViewById(R.id.toolbar_iv_right).performClick();
        Intent toRecord = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteRecordActivity.class.getName(), toRecord.getComponent().getClassName());
        // The record screen is built from the intent the toolbar button started, so it receives
        // the same extras.
        InviteRecordActivity record = Robolectric.buildActivity(InviteRecordActivity.class, toRecord).setup().get();
        assertEquals(phone + " 已邀请", recordRow(record, phone));

        register(phone, code);
        // Built again so it fetches the records afresh and shows the new state.
        record = Robolectric.buildActivity(InviteRecordActivity.class, toRecord).setup().get();
        assertEquals(phone + " 已注册", recordRow(record, phone));
    }

    @Test
    public void anInvalidPhoneIsRefused() {
        // Ten digits, one fewer than the phones newPhone builds.
        invite("1380013800");
        assertEquals("请输入正确的手机号码和车牌号码!", ShadowToast.getTextOfLatestToast());
        // Nothing is stored for a refused invite.
        assertTrue(Store.findAll("invites", "userid", userid).isEmpty());
    }
}
