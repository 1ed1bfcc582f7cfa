/*
 * Tests the feedback screen with an attached photo. loggedIn writes the login preferences that
 * other tests reuse. pickPhoto acts out the gallery side of the photo popup: it writes a small
 * JPEG, clicks the local-photo entry, sets a media cursor for a content URI and returns that URI
 * as the pick result. The test then submits text and photo, and checks the Store for the feedback
 * row and the image it points to.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class Activity_SuggestTest {

    /** The older version's login state, as Activity_Log leaves it. */
    static void loggedIn(String phone) {
        // commit() writes synchronously, so the preferences are in place before the next screen is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putBoolean("login", true).putString("phone", phone).commit();
    }

    /** In the photo popup just opened: pick a photo from the gallery (the device's media store). */
    static void pickPhoto(Activity activity) throws IOException {
        // A real 40x30 JPEG is written to a temp file, whose path the cursor below reports as
        // _data.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The popup must already be open, so the caller clicks the upload button before this.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.my_head_pw_localphoto).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The URI is built from the temp name's hashCode, so each photo gets its own.
        Uri picked = Uri.parse("content://gallery/images/" + photo.getName().hashCode());
        RoboCursor media = new RoboCursor();
        media.setColumnNames(Arrays.asList("_id", "_data", "_display_name", "mime_type"));
        media.setResults(new Object[][]{{"1", photo.getPath(), photo.getName(), "image/jpeg"}});
        // The cursor is bound to that exact URI, so a query for it returns one row with the file's
        // path, name and JPEG type.
        shadowOf(activity.getContentResolver()).setCursor(picked, media);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void feedbackWithPicture() throws IOException {
        loggedIn("13800138000");
        Activity_Suggest activity = Robolectric.buildActivity(Activity_Suggest.class).setup().get();
        ((EditText) activity.findViewById(R.id.suggest_edittext)).setText("入口指示牌看不清");
        activity.findViewById(R.id.suggest_uppic).performClick();
        pickPhoto(activity);
        // The first thumbnail becomes visible once the picked photo is loaded.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.suggest_pic1).getVisibility());
        activity.findViewById(R.id.suggest_submit).performClick();
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> sent = Store.findAll("feedback", "content", "入口指示牌看不清");
        assertEquals("13800138000", sent.get(0).get("phone"));
        String picture = (String) sent.get(0).get("picture");
        // The text after "id=" is an image id; for a reference ending "?id=abc", indexOf plus 3
        // gives "abc", which must exist in the images table.
        assertNotNull(Store.find("images", "id", picture.substring(picture.indexOf("id=") + 3)));
    }
}
