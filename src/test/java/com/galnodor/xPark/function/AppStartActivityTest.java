/*
 * Drives the launch flow through its screens. The start screen chooses between the first-run guide
 * and the main screen from AppInfo's once flag. The guide also downloads the splash picture the
 * stub server names. Each test builds a screen with Robolectric and uses next to wait for the
 * intent it starts, then feeds that intent to the following screen.
 */
package com.galnodor.xPark.function;

import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class AppStartActivityTest {

    /** Starts intent's screen and returns the screen it starts next, waiting for it. */
    private static Intent next(Class<? extends android.app.Activity> cls, Intent intent) {
        return next(Robolectric.buildActivity(cls, intent).setup().get());
    }

    private static Intent next(android.app.Activity activity) {
        // A one-element array lets the lambda hand the intent out, since a lambda cannot assign a
        // local. getNextStartedActivity returns null until a start happens, so waitUntil keeps
        // polling for it.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void firstStartShowsTheGuideThenTheMainScreen() {
        // Precondition: no run has been recorded yet, so the start screen must pick the guide.
        assertFalse(AppInfo.getIfOnce());
        Intent guide = next(AppStartActivity.class, null);
        assertEquals(AppGuideActivity.class.getName(), guide.getComponent().getClassName());
        Intent main = next(AppGuideActivity.class, guide);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Passing through the guide sets the once flag, so a later start skips the guide.
        assertTrue(AppInfo.getIfOnce());
    }

    @Test
    public void laterStartShowsTheSplashPictureThenGoesStraightToTheMainScreen() {
        // Marking a run as done and fetching the splash path first makes the start screen take the
        // picture branch instead of the guide.
        AppInfo.setIfOnce(true);
        AppInfo.requestSplash();
        waitUntil(() -> !AppInfo.getSplash().isEmpty());
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        ImageView splash = (ImageView) start.findViewById(R.id.iv);
        // Glide loads asynchronously. The drawable becomes a GlideBitmapDrawable only once the
        // file has been decoded into the view.
        waitUntil(() -> splash.getDrawable() instanceof GlideBitmapDrawable);
        Intent main = next(start);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void theGuideFetchesTheSplashPictureTheServerNames() throws Exception {
        Robolectric.buildActivity(AppGuideActivity.class).setup();
        waitUntil(() -> !AppInfo.getSplash().isEmpty());
        // The byte-for-byte comparison shows that the saved file is the server's image, not just
        // any file at that path.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/images/splash1.png").toPath()),
                Files.readAllBytes(new File(AppInfo.getSplash()).toPath()));
    }
}
