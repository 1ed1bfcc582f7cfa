/*
 * Checks the discounts screen: it shows the user's uploaded avatar, and its two entries start the
 * invite and verification screens. The test first uploads a 50 by 50 bitmap through the avatar API
 * and refreshes the cached profile, so the screen has a head picture before it is built. The width
 * of the final drawable layer then ties what is shown to that upload.
 */
package com.galnodor.xPark.function.demand.favorable;

import android.graphics.Bitmap;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.BitmapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class FavorableActivityTest {

    @Test
    public void showsTheAvatarAndOpensInviteAndVerification() throws Exception {
        // A new user with an uploaded avatar, in the profile cache as the app keeps it.
        String userid = Store.nextId();
        // userhead starts empty, so the check below passes only once the refreshed profile carries
        // the uploaded picture.
        Store.insert("users", Store.row("userid", userid, "phone", "133" + userid, "userhead", ""));
        UserInfo.setUserId(userid);
        NetPiper.creatService(Api.UpHead.class)
                .upHead(userid, BitmapUtil.getData(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888))).execute();
        // The profile is refreshed after the upload so that UserInfo's cached head picture is the
        // new one before the screen is built.
        UserInfo.requestUserInfo();
        waitUntil(() -> !UserInfo.getUserHead().isEmpty());

        FavorableActivity activity = Robolectric.buildActivity(FavorableActivity.class).setup().get();
        ImageView head = (ImageView) activity.findViewById(R.id.head_iv);
        // Glide fades from the placeholder to the picture (kept square to the view): the last layer
        // is what is shown.
        waitUntil(() -> head.getDrawable() instanceof TransitionDrawable);
        TransitionDrawable shown = (TransitionDrawable) head.getDrawable();
        // An intrinsic width of 50 matches the 50 by 50 bitmap uploaded above.
        assertEquals(50, shown.getDrawable(shown.getNumberOfLayers() - 1).getCurrent().getIntrinsicWidth());

        activity.findViewById(R.id.invite_v).performClick();
        assertEquals(InviteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.attest_v).performClick();
        assertEquals(AttestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
