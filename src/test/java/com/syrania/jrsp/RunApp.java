/*
 * Follows the app from its launcher intent, one screen at a time. Each intent is built into an
 * activity with setup(). A first-run guide is skipped to its last page and its button is clicked,
 * and then the code waits for the screen to start another activity. The loop ends on the screen
 * that starts nothing within StandIn.await's ten seconds. That screen's visible texts are printed
 * depth-first and its decor view is drawn into a PNG.
 */
package com.syrania.jrsp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user would (README): the server stand-in, then the manifest's launcher activity
 * with the real Application; follows the screens it opens (paging through the first-run guide as a
 * user does), lets the last one run, prints the texts on screen and saves a picture of it to
 * target/app-screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting these permissions up front lets screens that check them go on without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // intent turns null only in the catch below, so activity ends as the last screen built.
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("Screen: " + screen.getSimpleName());
            ViewPager guide = activity.findViewById(R.id.vp_guide);
            if (guide != null) {
                // smoothScroll false jumps straight to the last page, where this flow expects
                // btn_toMain.
                guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
                activity.findViewById(R.id.btn_toMain).performClick();
            }
            // A separate variable, because the lambda needs one that is not reassigned, as
            // activity is.
            Activity current = activity;
            try {
                StandIn.await(() -> shadowOf(current).peekNextStartedActivity() != null);
                // getNextStartedActivity takes the intent off the record, unlike the peek in the
                // wait, so the next screen's wait starts clean.
                intent = shadowOf(current).getNextStartedActivity();
            } catch (AssertionError settled) {
                intent = null;
            }
        }
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        // A view that was never measured has width or height 0, and createBitmap rejects zero
        // sizes, hence the minimum of 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the test run's working directory.
        File png = new File("target/app-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * Skips invisible or gone views together with their whole subtree, and prints only non-empty
     * texts.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
