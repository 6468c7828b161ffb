/*
 * Robolectric tests of CutActivity2 as opened from ColorsView's cut control. They cover zooming
 * and dragging the image, tracing a freehand outline into FreeCropView.points, done, reset, back,
 * and the hint. @Before gives Const.finalImage a red 200x300 bitmap also held as bmp_view and
 * before, clears the static point list, and builds the screen visible so crop_it has a size. trace
 * sends a down, moves and an up to crop_it, and settle runs the main looper for 50 ms after each
 * action.
 */
package com.galsarel.Allinonewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CutActivity2Test {

    /**
     * Tests compare the editor's image against this by identity to show that it was left
     * unchanged.
     */
    private Bitmap before;
    private CutActivity2 screen;
    private ViewGroup cropIt;

    /** The editor as CutActivity leaves it, then its cut control. */
    @Before
    public void openFromTheEditor() {
        Const.background_view = null;
        Const.finalImage = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        Const.finalImage.eraseColor(Color.RED);
        Const.bmp_view = before = Const.finalImage;
        // The point list is static, so it would otherwise carry a trace over from an earlier test.
        FreeCropView.points.clear();
        ColorsView editor = Robolectric.buildActivity(ColorsView.class).setup().get();
        editor.findViewById(R.id.cut).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        screen = Robolectric.buildActivity(CutActivity2.class, next).setup().visible().get();
        cropIt = screen.findViewById(R.id.crop_it);
        settle();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    private void trace(float... xy) {
        // The arguments are x, y pairs: the first pair is the down, the last pair is repeated as
        // the up, and at least one pair is needed.
        cropIt.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            cropIt.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        cropIt.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        settle();
    }

    private boolean prompted() {
        // Looks for a Snackbar text under the content view; it is null while no Snackbar is shown.
        TextView text = screen.findViewById(android.R.id.content).findViewById(R.id.snackbar_text);
        return text != null && "Please Cut it".equals(text.getText().toString());
    }

    private static Bitmap editorImage() {
        return ((BitmapDrawable) ColorsView.mVgrImg1.getDrawable()).getBitmap();
    }

    @Test
    public void zoomMovesTheImageWithoutTracing() {
        int width = cropIt.getLayoutParams().width, height = cropIt.getLayoutParams().height;
        click(R.id.zoom);
        // zoom shows the image fitted to the screen, as the screen opened with it
        assertEquals(width, cropIt.getLayoutParams().width);
        assertEquals(height, cropIt.getLayoutParams().height);
        View image = cropIt.getChildAt(0);
        // In zoom mode a drag from (50, 50) to (80, 70) moves the image by 30 and 20 and records
        // no points.
        trace(50, 50, 80, 70);
        assertEquals(30, image.getTranslationX(), 0.01);
        assertEquals(20, image.getTranslationY(), 0.01);
        assertEquals(0, FreeCropView.points.size());
    }

    @Test
    public void tracedSquareIsKeptAndShownInTheEditor() {
        View zoomView = cropIt.getChildAt(0);
        click(R.id.cut);
        // Cut swaps crop_it's child for a new tracing view.
        assertNotSame(zoomView, cropIt.getChildAt(0));
        trace(40, 40, 280, 40, 280, 280, 40, 280);
        // Each trace here records one point more than its coordinate pairs: four pairs gave five,
        // and two give three below.
        assertEquals(5, FreeCropView.points.size());

        click(R.id.done);

        assertTrue(screen.isFinishing());
        Bitmap shown = editorImage();
        assertSame(Const.finalImage, shown);
        // (160, 160) lies inside the traced square and keeps the red, while (160, 450) lies
        // outside and is transparent.
        int inside = shown.getPixel(160, 160);
        assertTrue(Color.alpha(inside) > 250);
        assertTrue(Color.red(inside) > 250);
        assertEquals(0, Color.alpha(shown.getPixel(160, 450)));
    }

    @Test
    public void tinyImageIsFittedToTheScreen() {
        // A 6x9 image must be scaled up until at least one side reaches the screen's size.
        Const.finalImage = Bitmap.createBitmap(6, 9, Bitmap.Config.ARGB_8888);
        ColorsView editor = Robolectric.buildActivity(ColorsView.class).setup().get();
        editor.findViewById(R.id.cut).performClick();
        screen = Robolectric.buildActivity(CutActivity2.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        ViewGroup.LayoutParams fitted = screen.findViewById(R.id.crop_it).getLayoutParams();
        DisplayMetrics screenSize = screen.getResources().getDisplayMetrics();
        assertTrue(fitted.width >= screenSize.widthPixels || fitted.height >= screenSize.heightPixels);
    }

    @Test
    public void doneWithoutTracePromptsAndStays() {
        click(R.id.cut);
        // Done with nothing traced shows the prompt, keeps the screen open and leaves the editor's
        // image as it was.
        click(R.id.done);
        assertTrue(prompted());
        assertFalse(screen.isFinishing());
        assertSame(before, editorImage());
    }

    @Test
    public void resetClearsTheTraceUntilCutAgain() {
        click(R.id.cut);
        trace(40, 40, 200, 40, 200, 200);
        // After reset, further traces record nothing and show the prompt until cut is tapped
        // again, which installs a fresh tracing view.
        click(R.id.reset);
        assertEquals(0, FreeCropView.points.size());
        View resetView = cropIt.getChildAt(0);
        trace(60, 60, 90, 90);
        assertEquals(0, FreeCropView.points.size());
        assertTrue(prompted());

        click(R.id.cut);
        assertNotSame(resetView, cropIt.getChildAt(0));
        trace(60, 60, 90, 90);
        assertEquals(3, FreeCropView.points.size());
    }

    @Test
    public void backLeavesTheEditorAsItWas() {
        // Back finishes the screen and leaves the editor's image untouched.
        click(R.id.imgBack);
        assertTrue(screen.isFinishing());
        assertSame(before, editorImage());
    }

    @Test
    public void tapOnTheHintClosesIt() {
        // Tapping the hint hides it.
        click(R.id.closeView);
        assertEquals(View.GONE, screen.findViewById(R.id.closeView).getVisibility());
    }
}
