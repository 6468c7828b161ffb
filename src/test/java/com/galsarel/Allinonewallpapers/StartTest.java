/*
 * Robolectric test of the app's opening flow. The start control on Start launches HomeActivity,
 * and back on HomeActivity launches Start again. Along the way, shot() renders each screen's decor
 * view into a PNG under target/screenshots, relative to the working directory.
 */
package com.galsarel.Allinonewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The start job; also the README's start command: writes target/screenshots/start.png and home.png. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startOpensHomeWhoseBackOpensStart() throws Exception {
        Const.Suit_view = null; // the home screen shows the default suit f1
        // setup() runs the activity up to visible, so its views are laid out before the
        // screenshot.
        Activity start = Robolectric.buildActivity(Start.class).setup().get();
        shot(start, "start.png");
        start.findViewById(R.id.start).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // HomeActivity is built from the very intent that Start issued.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertNotNull(home.findViewById(R.id.cameSurface)); // layout display
        assertNotNull(home.findViewById(R.id.save)); // layout second
        shot(home, "home.png");

        // Back does not just close the screen; the next started activity must be Start.
        home.onBackPressed();
        assertEquals(Start.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private static void shot(Activity activity, String name) throws Exception {
        // Idling first lets posted layout and loading work finish before the decor view is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size. createBitmap throws if either dimension is zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A file with the same name is overwritten on each run, and mkdirs creates the directory
        // if needed.
        File file = new File("target/screenshots", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
