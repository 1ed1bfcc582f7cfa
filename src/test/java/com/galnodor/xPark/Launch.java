/*
 * Walks the app screen by screen under the shared runner. The first activity comes from the
 * manifest's launcher or from a class named on the command line. For each screen the main looper
 * and its clock are run, the visible texts and a PNG of the window are written out, and the walk
 * moves on to whichever activity that screen started next. It stops when a screen starts nothing
 * or after five screens.
 */
package com.galnodor.xPark;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: `mvn -q test -Dtest=Launch` starts the backend replacement and the launcher activity
 * (or the registered activity -Dlaunch=CLASS, with string extras -Dlaunch.extras=key=value,...),
 * lets posted work, timers and answers run, then for each screen it reaches prints the texts on
 * it and saves target/screens/NAME.png.
 */
@RunWith(XparkRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /**
     * Bounds the walk so that screens which keep starting each other cannot run it forever.
     */
    private static final int MAX_SCREENS = 5;

    @Test
    public void launch() throws Exception {
        Intent intent = firstIntent();
        for (int i = 0; i < MAX_SCREENS && intent != null; i++) {
            // The intent names its target only by class name, so the class is loaded and checked
            // as an Activity before Robolectric builds it; a class that is not an activity throws
            // ClassCastException.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            report(activity);
            // getNextStartedActivity takes the intent off the queue, so each started screen is
            // visited once.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static Intent firstIntent() {
        String name = System.getProperty("launch", "");
        if (name.isEmpty()) {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            if (launcher == null) {
                throw new IllegalStateException("no launcher activity in the manifest: give -Dlaunch=CLASS");
            }
            return launcher;
        }
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        // Extras are comma-separated key=value pairs; a pair with no '=' or with an empty key is
        // skipped, and the value keeps any later '=', e.g. a=b=c gives key a and value b=c.
        for (String pair : System.getProperty("launch.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return intent;
    }

    /** Lets timers run and answers from the backend arrive. */
    private static void settle() throws InterruptedException {
        // Forty rounds of 100 ms move the looper clock on 4 s in all, while the 25 ms real sleeps
        // give network threads time to answer.
        for (int i = 0; i < 40; i++) {
            XparkRunner.pump(100);
            Thread.sleep(25);
        }
    }

    private static void report(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        File dir = new File("target/screens");
        dir.mkdirs();
        // A view that has not been laid out has zero size, and a bitmap needs at least 1x1, so
        // each side is clamped to 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png.getPath());
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // An empty field prints its hint in brackets instead, so input fields still show what
            // they are for.
            if (text.length() > 0) {
                System.out.println("   " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("   (" + hint + ")");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
