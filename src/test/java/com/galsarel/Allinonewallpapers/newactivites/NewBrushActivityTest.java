/*
 * Robolectric tests of NewBrushActivity, the brush screen started from ColorsView. setUp installs
 * a 200x100 image of colour BG as Const.finalImage and Const.bmp_view, and makes AsyncTasks run
 * inline. Each test opens the screen through ColorsView's brush control, then feeds strokes to the
 * brush drawing view. stroke() turns image coordinates into view coordinates through the GL render
 * viewport. merged() asks the brush view for its strokes drawn over the current bitmap, which is
 * what the pixel checks inspect. Pencil, neon and magic brushes are covered, along with undo and
 * redo, done, close and back, saving behind a storage permission, and picking an image when none
 * is given.
 */
package com.galsarel.Allinonewallpapers.newactivites;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.galsarel.Allinonewallpapers.ColorsView;
import com.galsarel.Allinonewallpapers.Const;
import com.galsarel.Allinonewallpapers.R;
import com.galsarel.Allinonewallpapers.features.draw.MagicBrushAdapter;
import com.galsarel.Allinonewallpapers.lastpage;
import com.galsarel.Allinonewallpapers.photoeditor.DrawBitmapModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.wysaid.view.ImageGLSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class NewBrushActivityTest {
    /**
     * A colour the tests never draw with, so any pixel that differs from it shows a stroke.
     */
    private static final int BG = Color.rgb(10, 20, 30);
    /**
     * The shared 200x100 source image. Several tests assert it is never painted on.
     */
    private Bitmap image;
    /**
     * The ColorsView that open() built last, kept so tests can check whether it finished.
     */
    private ColorsView colors;

    @Before
    public void setUp() {
        // Runs every AsyncTask body on the calling thread, so its work is done before the next
        // test line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(BG);
        // Both Const fields refer to the same image, so an assertSame on bmp_view shows that
        // nothing replaced it.
        Const.finalImage = image;
        Const.bmp_view = image;
        Const.background_view = null;
        Const.brush_select = true;
        Const.exitvalue = 0;
    }

    private static void idle() {
        // Advances the main looper's clock by two seconds, which runs tasks posted with delays up
        // to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** ColorsView's brush control, then the screen it starts. */
    private NewBrushActivity open() {
        colors = Robolectric.buildActivity(ColorsView.class).setup().get();
        // The brush click must start NewBrushActivity, and that intent is then used to build it.
        colors.findViewById(R.id.brush).performClick();
        Intent intent = shadowOf(colors).getNextStartedActivity();
        NewBrushActivity a = Robolectric.buildActivity(NewBrushActivity.class, intent).setup().get();
        idle();
        return a;
    }

    /** A horizontal finger stroke over the image row iy, from image x ix0 to ix1. */
    private static void stroke(NewBrushActivity a, float ix0, float ix1, float iy) {
        View v = a.mPhotoEditor.getBrushDrawingView();
        ImageGLSurfaceView.Viewport vp = NewBrushActivity.mPhotoEditorView.getGLSurfaceView().getRenderViewport();
        // s is view pixels per image pixel, because the image is 200 wide. With a 400-wide
        // viewport, s = 2 and image x 40 maps to vp.x + 80.
        float s = vp.width / 200f;
        float y = vp.y + iy * s;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, vp.x + ix0 * s, y, 0));
        // Ten moves at equal steps, with event times 1 to 10. The up event comes at time 11, at
        // the end point.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, vp.x + (ix0 + (ix1 - ix0) * i / 10) * s, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(0, 11, MotionEvent.ACTION_UP, vp.x + ix1 * s, y, 0));
    }

    private static void tapColor(NewBrushActivity a, int position) {
        // Idling first lets the colour list lay out, so findViewHolderForAdapterPosition finds a
        // holder.
        idle();
        RecyclerView rv = a.findViewById(R.id.rvColorBush);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Bitmap merged(NewBrushActivity a) {
        // Draws the strokes over the current bitmap and returns the merged result, leaving the
        // source image unchanged.
        return a.mPhotoEditor.getBrushDrawingView().getDrawBitmap(NewBrushActivity.mPhotoEditorView.getCurrentBitmap());
    }

    @Test
    public void pencilDrawsInTappedColourAtSeekBarSizePlusTen() {
        NewBrushActivity a = open();
        // Opened from ColorsView, the editor shows the very image from Const.
        assertSame(image, NewBrushActivity.mPhotoEditorView.getCurrentBitmap());
        tapColor(a, 2); // "#FF0000"
        ((SeekBar) a.findViewById(R.id.brushSize)).setProgress(40); // size 50 view px
        stroke(a, 40, 160, 50);
        Bitmap out = merged(a);
        // Half the stroke width in image pixels is 25 view pixels × 200 / viewport width. A
        // 400-wide viewport gives 12.5.
        float half = 25 * 200f / NewBrushActivity.mPhotoEditorView.getGLSurfaceView().getRenderViewport().width;
        assertEquals(Color.RED, out.getPixel(100, 50));
        // Checking 3 pixels inside and 3 pixels outside that edge keeps anti-aliased edge pixels
        // out of the test.
        assertEquals(Color.RED, out.getPixel(100, 50 + (int) (half - 3)));
        assertEquals(BG, out.getPixel(100, 50 + (int) (half + 3)));
        assertEquals(BG, out.getPixel(10, 50));
        // The source image itself stays BG. Strokes live only in the merged output.
        assertEquals(BG, image.getPixel(100, 50));
    }

    @Test
    public void neonDrawsAGlowingLine() {
        NewBrushActivity a = open();
        // brush_blur selects the neon brush.
        a.findViewById(R.id.brush_blur).performClick();
        tapColor(a, 2);
        stroke(a, 40, 160, 50);
        Bitmap out = merged(a);
        // 15 view pixels converted to image pixels the same way as in the pencil test. The glow is
        // sampled 2 pixels beyond this.
        float half = 15 * 200f / NewBrushActivity.mPhotoEditorView.getGLSurfaceView().getRenderViewport().width;
        // white core, red glow fading out past the stroke's edge
        assertEquals(Color.WHITE, out.getPixel(100, 50));
        int glow = out.getPixel(100, 50 + (int) half + 2);
        // The glow's red channel rises more than 20 above BG's but stays below 250, so it is
        // neither background nor full stroke colour.
        assertTrue(Color.red(glow) > Color.red(BG) + 20);
        assertTrue(Color.red(glow) < 250);
    }

    @Test
    public void magicStampsTheBrushBitmapsAlongThePath() {
        NewBrushActivity a = open();
        a.findViewById(R.id.brush_magic).performClick();
        stroke(a, 40, 160, 50);
        Bitmap out = merged(a);
        // the first brush's two bitmaps in turn, one brush size (30 view px) apart
        DrawBitmapModel magic = MagicBrushAdapter.lstDrawBitmapModel(a).get(0);
        float step = 30 * 200f / NewBrushActivity.mPhotoEditorView.getGLSurfaceView().getRenderViewport().width;
        for (int i = 0; i < 2; i++) {
            Bitmap stamp = magic.getBitmapByIndex(i);
            // Stamp i is centred on the path at image x 40 + i × step. Its centre pixel must match
            // the output pixel there.
            assertEquals(stamp.getPixel(stamp.getWidth() / 2, stamp.getHeight() / 2), out.getPixel((int) (40 + i * step), 50));
        }
        // Every 20-pixel window from x 40 to 159 holds at least one changed pixel, so the stamps
        // cover the whole path.
        for (int x = 40; x < 160; x += 20) {
            boolean stamped = false;
            for (int dx = 0; dx < 20; dx++) stamped |= out.getPixel(x + dx, 50) != BG;
            assertTrue(stamped);
        }
        assertEquals(BG, out.getPixel(10, 50));
    }

    @Test
    public void undoRemovesLastStrokeAndRedoBringsItBack() {
        NewBrushActivity a = open();
        tapColor(a, 2);
        stroke(a, 40, 160, 50);
        // Undo after a single stroke leaves a result equal to the untouched image.
        a.findViewById(R.id.undo).performClick();
        assertTrue(merged(a).sameAs(image));
        a.findViewById(R.id.redo).performClick();
        assertEquals(Color.RED, merged(a).getPixel(100, 50));
    }

    @Test
    public void doneMergesStrokesIntoANewColorsView() {
        NewBrushActivity a = open();
        tapColor(a, 2);
        stroke(a, 40, 160, 50);
        // Done starts a new ColorsView and finishes both the brush screen and the ColorsView that
        // opened it.
        a.findViewById(R.id.imgSaveBrush).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ColorsView.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertTrue(colors.isFinishing());
        ColorsView shown = Robolectric.buildActivity(ColorsView.class, next).setup().get();
        // The new ColorsView shows the merged 200-wide picture in mVgrImg1.
        Bitmap b = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.mVgrImg1)).getDrawable()).getBitmap();
        assertEquals(200, b.getWidth());
        assertEquals(Color.RED, b.getPixel(100, 50));
        assertEquals(BG, b.getPixel(10, 50));
    }

    @Test
    public void closeAndBackLeaveColorsViewUnchanged() {
        NewBrushActivity a = open();
        stroke(a, 40, 160, 50);
        // Close finishes the screen without starting anything. It leaves Const.bmp_view as it was,
        // keeps the opening ColorsView alive and clears Const.brush_select.
        a.findViewById(R.id.imgCloseBrush).performClick();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertSame(image, Const.bmp_view);
        assertTrue(!colors.isFinishing() && !Const.brush_select);

        NewBrushActivity b = open();
        stroke(b, 40, 160, 50);
        // Back behaves like close for the shared image.
        b.onBackPressed();
        assertTrue(b.isFinishing());
        assertSame(image, Const.bmp_view);
    }

    @Test
    public void saveAsksToWriteAndGrantedSavesStrokeThatLastpageShows() {
        NewBrushActivity a = open();
        tapColor(a, 2);
        stroke(a, 40, 160, 50);
        // Save asks only for WRITE_EXTERNAL_STORAGE.
        a.findViewById(R.id.save).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        shadowOf(a).clearNextStartedActivities(); // the host's permission screen
        // A denied answer starts nothing.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertNull(shadowOf(a).getNextStartedActivity());

        // A granted answer saves and starts lastpage. Its path extra names the only file in the
        // save directory.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(lastpage.class.getName(), next.getComponent().getClassName());
        File file = new File(next.getStringExtra("path"));
        assertEquals(1, file.getParentFile().listFiles().length);
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(200, saved.getWidth());
        // The saved file is compressed, so the colours are checked with tolerance: red above 200
        // and green below 60 on the stroke, BG's red within 8 off it.
        assertTrue(Color.red(saved.getPixel(100, 50)) > 200 && Color.green(saved.getPixel(100, 50)) < 60);
        assertEquals(Color.red(BG), Color.red(saved.getPixel(10, 50)), 8);
        // lastpage shows exactly the pixels of the saved file.
        lastpage page = Robolectric.buildActivity(lastpage.class, next).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.savedImage)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(saved));
    }

    @Test
    public void screenWithoutImageAsksForOneTurnedByExifAndCancelledPickCloses() throws Exception {
        // Built with no intent, the screen asks for a picture through ACTION_PICK with request
        // code 123.
        NewBrushActivity a = Robolectric.buildActivity(NewBrushActivity.class).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(123, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A green 60x40 JPEG tagged ROTATE_90, served by the content resolver under the picked
        // URI.
        Bitmap picked = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.GREEN);
        File jpg = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            picked.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(jpg.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        byte[] bytes = Files.readAllBytes(jpg.toPath());
        Uri uri = Uri.parse("content://media/picked/1");
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        Bitmap shown = NewBrushActivity.mPhotoEditorView.getCurrentBitmap();
        // The quarter turn shows it as 40 wide and 60 high.
        assertEquals(40, shown.getWidth());
        assertEquals(60, shown.getHeight());
        assertTrue(Color.green(shown.getPixel(20, 30)) > 200);
        assertTrue(!a.isFinishing());

        // A cancelled pick closes the screen.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());
    }
}
