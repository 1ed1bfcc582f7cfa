/*
 * Tests the driver verification screen end to end against the stub server: pick a plate from a
 * popup, attach two licence photos from the gallery, enter an email and submit. popup,
 * choosePlate, addPhoto and submit reproduce those user steps. The first test checks the stored
 * attestation and that both photo URLs can be read. The second checks that an incomplete form is
 * refused and nothing is stored.
 */
package com.galnodor.xPark.function.demand.favorable;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import javax.imageio.ImageIO;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class AttestActivityTest {
    private String userid;
    private AttestActivity activity;

    /** A new user with one car, 京C11111. */
    @Before
    public void open() {
        // A fresh user with exactly one car, so the plate popup's selection can only be that car.
        userid = Store.nextId();
        Store.insert("users", Store.row("userid", userid, "phone", "134" + userid));
        Store.insert("cars", Store.row("carId", "C" + userid, "userid", userid, "carNo", "京C11111", "carType", "轿车",
                "carColor", "白色"));
        UserInfo.setUserId(userid);
        activity = Robolectric.buildActivity(AttestActivity.class).setup().get();
    }

    private static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only a popup that is still showing counts. An earlier, dismissed popup yields null, so
        // waitUntil keeps polling.
        return popup != null && popup.isShowing() ? popup : null;
    }

    private void choosePlate() {
        activity.findViewById(R.id.chooseCarplate_v).performClick();
        waitUntil(() -> popup() != null);
        popup().getContentView().findViewById(R.id.select_tv).performClick();
    }

    /** Picks a picture from the gallery for the image view id. */
    private void addPhoto(int id) throws Exception {
        File png = new File(activity.getCacheDir(), "licence" + id + ".png");
        // ImageIO writes a real 60 by 40 PNG, so the screen has an image file to load from the
        // returned URI.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        activity.findViewById(id).performClick();
        // The photo popup is used straight after the click without waiting, so this step expects
        // it to open synchronously.
        popup().getContentView().findViewById(R.id.gallery_tv).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        // receiveResult delivers the picked file to the screen as if the gallery had returned it.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    private void submit(String email) throws InterruptedException {
        ((TextView) activity.findViewById(R.id.email_et)).setText(email);
        Thread.sleep(1000); // the submit ignores taps within 0.9 s of the last one
        // Clearing toasts here makes getTextOfLatestToast report only what this submit shows.
        ShadowToast.reset();
        activity.findViewById(R.id.toolbar_tv_right).performClick();
    }

    @Test
    public void plateEmailAndTwoPhotosAreSentAndStored() throws Exception {
        choosePlate();
        assertEquals("京C11111", ((TextView) activity.findViewById(R.id.carplate_tv)).getText().toString());
        addPhoto(R.id.xsz_iv);
        addPhoto(R.id.jsz_iv);
        submit("driver@example.com");
        // The screen finishes on success, which signals that the server accepted the submission.
        waitUntil(activity::isFinishing);
        assertEquals("提交成功,请等待审核", ShadowToast.getTextOfLatestToast());
        Map<String, Object> attest = Store.find("attestations", "userid", userid);
        assertEquals("C" + userid, attest.get("carId"));
        assertEquals("京C11111", attest.get("carNo"));
        assertEquals("driver@example.com", attest.get("email"));
        for (String photo : new String[]{"xlicense", "jlicence"}) {
            // Reading at least one byte from each stored URL shows that both uploads can be
            // fetched, not just that they were recorded.
            try (InputStream in = new URL((String) attest.get(photo)).openStream()) {
                assertTrue(in.read() >= 0);
            }
        }
    }

    @Test
    public void aMissingPhotoOrABadEmailIsRefused() throws Exception {
        choosePlate();
        addPhoto(R.id.xsz_iv);
        submit("driver@example.com");
        // With only one photo the form is refused, even though the email is well formed.
        assertEquals("请输入正确的提交信息!", ShadowToast.getTextOfLatestToast());

        addPhoto(R.id.jsz_iv);
        // Both photos are present now, so the email without an @ is the only thing left to refuse.
        submit("driver.example.com");
        assertEquals("请输入正确的提交信息!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // No attestation row may exist after either refusal.
        assertNull(Store.find("attestations", "userid", userid));
    }
}
