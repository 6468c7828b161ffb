/*
 * Robolectric tests that open ColorsView, tap its text control and drive the BubbleInputDialog4
 * that appears. They check what each style tab writes to the input's paint, to the dialog's static
 * fields and Const, and to the StickerViewText3 the dialog fills. The @Before method resets the
 * static state the dialog reads, so each test starts from the same tile size and gradient
 * endpoints. Helpers idle the main looper, poll for work posted back from background tasks, tap
 * list items by adapter position and drive the colour picker dialog. Most tests begin with
 * typeAndTick, which confirms the text and opens the style bar.
 */
package com.galsarel.Allinonewallpapers.BID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.galsarel.Allinonewallpapers.ColorsView;
import com.galsarel.Allinonewallpapers.Const;
import com.galsarel.Allinonewallpapers.LoadedAds;
import com.galsarel.Allinonewallpapers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The text control of ColorsView: the dialog's style tabs and the sticker it fills. */
@RunWith(RobolectricTestRunner.class)
public class BubbleInputDialog4Test {

    private ColorsView activity;
    /**
     * The dialog shown most recently after the text control is clicked.
     */
    private BubbleInputDialog4 dialog;
    /**
     * The first view in ColorsView.mViews once the text control is tapped; tests read its text,
     * drag it and check its parent.
     */
    private StickerViewText3 sticker;

    @Before
    public void openTextDialog() {
        // Static fields outlive each test in the same process, so they are reset before the
        // activity is built.
        Const.bmp_view = null;
        Const.background_view = null;
        // The textures test expects the rebuilt tile to be 1000 wide and high after centre, and
        // 1050 after one arrow tap.
        BubbleInputDialog4.dx = 1000;
        BubbleInputDialog4.dy = 1000;
        // The gradient test samples a 91-pixel row at x 0 and x 90, so its expected colours depend
        // on these endpoints.
        BubbleInputDialog4.x0 = 0;
        BubbleInputDialog4.y0 = 0;
        BubbleInputDialog4.x1 = 0;
        BubbleInputDialog4.y1 = 90;
        activity = Robolectric.buildActivity(ColorsView.class).setup().get();
        // The dialog is shown from a main-looper task, so the looper is idled before the latest
        // dialog is fetched.
        activity.findViewById(R.id.text).performClick();
        idle(0);
        dialog = (BubbleInputDialog4) ShadowDialog.getLatestDialog();
        sticker = (StickerViewText3) ColorsView.mViews.get(0);
    }

    private static void idle(long ms) {
        // idleFor runs the main-looper tasks due within the given time; with 0 it runs only the
        // tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Background tasks post their result to the main thread; wait for it. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart (about 5 seconds), running the main looper each time
        // so results posted from background threads are applied.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        // Fails the test if the condition never became true within the polling window.
        assertTrue(done.getAsBoolean());
    }

    /** Taps a control whose background task sets a new shader on the input, and waits for it. */
    private static void rebuilt(View control) throws InterruptedException {
        // The check compares references, so any new shader object counts as a rebuild, even one
        // that draws the same.
        Shader before = input().getShader();
        control.performClick();
        waitFor(() -> input().getShader() != before);
    }

    private static void assertNear(int expected, int actual) {
        // Compares the blue, green, red and alpha bytes (shifts 0, 8, 16, 24) separately, each
        // within 3, which allows for gradient rounding. For example 0xffa96b10 passes against
        // 0xffa86b12.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(expected >>> shift & 0xff, actual >>> shift & 0xff, 3);
        }
    }

    private void typeAndTick(String text) {
        // Sets the text on the static input field and taps the tick; idle(100) then runs tasks
        // posted up to 100 ms ahead.
        BubbleInputDialog4.et_bubble_input.setText(text);
        BubbleInputDialog4.okayedittext.performClick();
        idle(100);
    }

    private static void tapItem(RecyclerView list, int position, int id) {
        // The list must be laid out first; otherwise findViewHolderForAdapterPosition returns null
        // and the tap throws.
        idle(0);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** Touches the open picker and presses ok; returns the colour drawn under the finger. */
    private static int pick(View pickerButton) {
        // The picker is drawn into a bitmap before it is touched, so the colour under the finger
        // can be read back. The finger goes at 5/12 of the width and half the height, so a
        // 600-pixel-wide view is touched at x 250. The positive button then commits that colour.
        pickerButton.performClick();
        idle(0);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView view = find(picker.getWindow().getDecorView());
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        int x = view.getWidth() * 5 / 12, y = view.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        return drawn.getPixel(x, y);
    }

    /**
     * Searches the view tree depth first and returns the first ColorPickerView found, or null if
     * there is none.
     */
    private static ColorPickerView find(View v) {
        if (v instanceof ColorPickerView) return (ColorPickerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ColorPickerView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Paint input() {
        // The dialog applies colours, textures and gradients to the input's paint, so its shader
        // shows what is currently chosen.
        return BubbleInputDialog4.et_bubble_input.getPaint();
    }

    private static Bitmap drawn(View v) {
        // Renders the view at its laid-out size; a zero width or height would make createBitmap
        // throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    public void tickOpensStyleBarOnFonts() {
        // Confirming the text shows the font popup, the bar and the done control, locks the input
        // and copies the text into Const.textdata.
        typeAndTick("Hello");
        assertEquals(View.VISIBLE, dialog.fontPopup.getVisibility());
        assertEquals(View.VISIBLE, BubbleInputDialog4.bab.getVisibility());
        assertEquals(View.VISIBLE, BubbleInputDialog4.tv_action_done.getVisibility());
        assertFalse(BubbleInputDialog4.et_bubble_input.isEnabled());
        assertEquals("Hello", Const.textdata);
    }

    @Test
    public void fontTapSetsTypeface() {
        typeAndTick("Hello");
        tapItem(BubbleInputDialog4.recyclerViewFont, 3, R.id.fonts_txt);
        // Compared by identity: the typeface set must be the very instance held by font entry 3.
        assertSame(BubbleInputDialog4.fontslist.get(3).getTf(), BubbleInputDialog4.getTextfont());
    }

    @Test
    public void colourTapClearsTextureAndPickerSetsColour() {
        typeAndTick("Hello");
        // A texture is chosen first so the colour tap can be seen clearing it.
        dialog.mTextureBtn.performClick();
        tapItem(BubbleInputDialog4.recyclerViewTexture, 0, R.id.imagecolor1);
        assertTrue(Const.texture_gradient);
        dialog.mColorBtn.performClick();
        // Colour swatch 2 is expected to be red.
        tapItem(BubbleInputDialog4.recyclerViewColor, 2, R.id.imagecolor1);
        assertNull(input().getShader());
        assertFalse(Const.texture_gradient);
        assertEquals(Color.RED, BubbleInputDialog4.getTextColor());

        // The texture is set again so that the picker path must clear it as well.
        dialog.mTextureBtn.performClick();
        tapItem(BubbleInputDialog4.recyclerViewTexture, 0, R.id.imagecolor1);
        dialog.mColorBtn.performClick();
        int picked = pick(BubbleInputDialog4.colorPicker);
        assertNull(input().getShader());
        // Red is excluded so that the next assert proves the picker changed the colour rather than
        // leaving the swatch's red.
        assertNotEquals(Color.RED, picked);
        assertEquals(picked, BubbleInputDialog4.getTextColor());
    }

    @Test
    public void textureTapAndArrowsRebuildTile() throws InterruptedException {
        typeAndTick("Hello");
        dialog.mTextureBtn.performClick();
        // Texture item 4 maps to bag5, just as item 0 maps to bag1 in
        // doneDrawsStyledMovableSticker.
        tapItem(BubbleInputDialog4.recyclerViewTexture, 4, R.id.imagecolor1);
        assertEquals(R.drawable.bag5, Const.texturepicked);
        assertTrue(input().getShader() instanceof BitmapShader);
        assertEquals(View.VISIBLE, BubbleInputDialog4.navigationTexture.getVisibility());

        // The right arrow widens the tile by 50 from 1000, the up arrow heightens it by 50, and
        // centre restores both to 1000.
        rebuilt(BubbleInputDialog4.rightbtnt);
        assertEquals(1050, BubbleInputDialog4.mybitmaptext.getWidth());
        rebuilt(BubbleInputDialog4.upbtnt);
        assertEquals(1050, BubbleInputDialog4.mybitmaptext.getHeight());
        rebuilt(BubbleInputDialog4.centert);
        assertEquals(1000, BubbleInputDialog4.mybitmaptext.getWidth());
        assertEquals(1000, BubbleInputDialog4.mybitmaptext.getHeight());
        // The shader finally on the input is the static myshadertext itself.
        assertSame(BubbleInputDialog4.myshadertext, input().getShader());
    }

    @Test
    public void gradientTapPickerAndDirection() throws InterruptedException {
        typeAndTick("Hello");
        dialog.mGradientBtn.performClick();
        // Tapping the second swatch of gradient item 0 applies that preset, whose colour 1 is
        // #000099.
        tapItem(BubbleInputDialog4.recyclerViewGradient, 0, R.id.imagecolor2);
        assertTrue(input().getShader() instanceof LinearGradient);
        assertEquals(Color.parseColor("#000099"), Const.color1);

        Shader preset = input().getShader();
        // The pick updates Const.color1 at once, but the shader is rebuilt in the background, so
        // the test waits for a new shader before pressing the arrow.
        int picked = pick(BubbleInputDialog4.colorll1);
        assertEquals(picked, Const.color1);
        waitFor(() -> input().getShader() != preset);
        rebuilt(BubbleInputDialog4.rightbtn);
        // Right: from colour 1 at x 90 to colour 2 at x 0.
        Bitmap row = Bitmap.createBitmap(91, 1, Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        p.setShader(input().getShader());
        new Canvas(row).drawRect(0, 0, 91, 1, p);
        // Only colour 1 was picked, so #a86b12 is the preset's colour 2, still in place.
        assertNear(Color.parseColor("#a86b12"), row.getPixel(0, 0));
        assertNear(picked, row.getPixel(90, 0));
    }

    @Test
    public void shadowColourRadiusAndOffsets() throws InterruptedException {
        typeAndTick("Hello");
        dialog.mShadowBtn.performClick();
        // Opening the shadow tab applies a radius of 10 in black.
        assertEquals(10f, BubbleInputDialog4.getShadowRadius(), 0);
        assertEquals(Color.BLACK, BubbleInputDialog4.getShadowColor());

        int picked = pick(BubbleInputDialog4.shadowcolorButton);
        assertEquals(picked, BubbleInputDialog4.getShadowColor());
        // ten steps of the bar, as a user moves it
        for (int i = 0; i < 10; i++) {
            BubbleInputDialog4.mySeekBarRadius.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
        assertEquals(20f, BubbleInputDialog4.getShadowRadius(), 0);
        // xdecrease is expected to move dx from 10 to 15, and yincrease to move dy from 10 to 5;
        // both are applied in the background, hence the waits.
        BubbleInputDialog4.xdecrease.performClick();
        waitFor(() -> BubbleInputDialog4.getShadowDx() == 15f);
        BubbleInputDialog4.yincrease.performClick();
        waitFor(() -> BubbleInputDialog4.getShadowDy() == 5f);
        // The defaults control restores both offsets to 10.
        BubbleInputDialog4.defaultvalues.performClick();
        waitFor(() -> BubbleInputDialog4.getShadowDx() == 10f && BubbleInputDialog4.getShadowDy() == 10f);
    }

    @Test
    public void doneDrawsStyledMovableSticker() {
        typeAndTick("Hi");
        // Texture item 0 (bag1) plus the shadow tab's defaults give the styling that the pixel
        // checks below look for.
        dialog.mTextureBtn.performClick();
        tapItem(BubbleInputDialog4.recyclerViewTexture, 0, R.id.imagecolor1);
        dialog.mShadowBtn.performClick();
        // a loaded interstitial that fails to show still lets done commit the text
        ReflectionHelpers.setField(dialog, "mInterstitialAd", new LoadedAds.FailingInterstitial());
        BubbleInputDialog4.tv_action_done.performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertEquals("Hi", sticker.getmStr());

        Bitmap b = drawn(sticker);
        // The texture's top-left pixel is used as an exact colour marker, so the test relies on
        // that colour appearing in the drawn letters.
        int texture = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bag1).getPixel(0, 0);
        // The texture fills the letters; their shadow (offset 10, 10) reaches past their right edge.
        int textRight = -1, inkRight = -1;
        // Scans every column to find the rightmost one holding the texture colour and the
        // rightmost holding any ink at all.
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                if (b.getPixel(x, y) == texture) textRight = x;
                if (Color.alpha(b.getPixel(x, y)) > 0) inkRight = x;
            }
        }
        assertTrue(textRight > 0);
        // Ink reaching more than 5 pixels past the textured letters is taken as the shadow.
        assertTrue(inkRight > textRight + 5);

        long t = SystemClock.uptimeMillis();
        // A move from (10, 10) to (60, 40) should translate the sticker by the finger's delta, 50
        // by 30.
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        assertEquals(50f, sticker.getTranslationX(), 0.01);
        assertEquals(30f, sticker.getTranslationY(), 0.01);
    }

    @Test
    public void overThirtyCharactersKeepsDialogAndShortenedTextIsDone() {
        // 31 characters, one over the limit.
        typeAndTick("0123456789012345678901234567890");
        BubbleInputDialog4.tv_action_done.performClick();
        assertEquals(activity.getString(R.string.over_text_limit), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The refused text never reaches the sticker.
        assertEquals("", sticker.getmStr());

        // Tapping the tick and then re-edit unlocks the input so new text can be typed.
        BubbleInputDialog4.okayedittext.performClick();
        BubbleInputDialog4.reeditText.performClick();
        typeAndTick("Ok");
        dialog.mColorBtn.performClick();
        tapItem(BubbleInputDialog4.recyclerViewColor, 2, R.id.imagecolor1);
        BubbleInputDialog4.tv_action_done.performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertEquals("Ok", sticker.getmStr());
        assertEquals(Color.RED, BubbleInputDialog4.getTextColor());
    }

    @Test
    public void backRemovesSticker() {
        // The sticker is added to the same parent as the subject image.
        ViewGroup parent = (ViewGroup) ColorsView.mVgrImg1.getParent();
        assertSame(parent, sticker.getParent());
        // Back closes the dialog and takes the sticker out of both mViews and its parent.
        dialog.mBackBtn.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(ColorsView.mViews.contains(sticker));
        assertNull(sticker.getParent());
    }
}
