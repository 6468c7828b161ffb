/*
 * Robolectric tests drive HomeActivity through its work: camera capture, gallery pick, flips,
 * touch gestures, suit choice in Suitoffbgactivity, saving, and the hand-off to CutActivity. The
 * screens share static state in HomeActivity and Const, which setUp resets before every test. A
 * per-test @Config shadow replaces the device camera: JpegCamera delivers a fixed JPEG, and
 * BusyCamera refuses to open. The Media provider answers the gallery's content queries with the
 * file that pick() wrote and its EXIF turn. Assertions read the shown bitmaps from the static
 * photoView and suitView.
 */
package com.galsarel.Allinonewallpapers;

import static com.galsarel.Allinonewallpapers.Fingers.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

/** Issue 3: the jobs of HomeActivity, Suitoffbgactivity and CutActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Plays the device camera: hands a real 300x400 JPEG (left half red, right half blue). */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Set whenever a preview starts, so a test can reach the shadow of the camera HomeActivity
         * opened. It is static because Robolectric creates the shadow, not the test.
         */
        static JpegCamera last;
        /**
         * When true, takePicture delivers a zero-length byte array instead of a JPEG. setUp resets
         * it to false.
         */
        static boolean empty;

        @Implementation
        protected void startPreview() {
            // Calling the parent keeps ShadowCamera's previewing flag, so isPreviewing() reports
            // true.
            super.startPreview();
            last = this;
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                Camera.PictureCallback jpeg) {
            // Only the JPEG callback runs, synchronously, with a null Camera argument. The shutter
            // and raw callbacks are never called, so the capture click has been fully handled when
            // performClick returns.
            jpeg.onPictureTaken(empty ? new byte[0] : jpeg(300, 400), null);
        }
    }

    /** A camera that cannot be opened: no permission yet, or busy. */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        @Implementation
        protected static Camera open() {
            // Every open() throws, so HomeActivity never obtains a camera under this shadow.
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    /** Plays the gallery: answers the MediaStore DATA query with the file the test wrote, and
     *  the ORIENTATION, SIZE query with its turn and length. */
    public static class Media extends ContentProvider {
        /**
         * Absolute path of the picked file, written by pick() before the gallery click.
         */
        static String path;
        /**
         * Degrees returned in the two-column query. It is 0 until a test assigns it, and setUp
         * does not reset it.
         */
        static int degrees;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(columns);
            // Row values are matched to columns by position, not by name. A one-column projection
            // is answered as the DATA query with the path. Any other projection gets degrees, then
            // the file's byte length.
            cursor.addRow(columns.length == 1 ? new Object[] {path}
                    : new Object[] {degrees, new File(path).length()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        HomeActivity.mVgryl_Chkvalue = false;
        HomeActivity.mVgryl_Capt = false;
        HomeActivity.mVgryl_Capt1 = false;
        HomeActivity.mVgryl_Cap = false;
        Const.Suit_view = null;
        Const.imguri = null;
        Const.imgsts = 0;
        JpegCamera.empty = false;
        Robolectric.setupContentProvider(Media.class, "test.media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance, and tearing it down stops one test's requests and
        // caches from leaking into the next.
        Glide.tearDown();
    }

    @Test
    @Config(shadows = JpegCamera.class)
    public void captureShowsTurnedPictureAndSwitchReturnsToPreview() {
        HomeActivity home = home();
        // Robolectric provides no real surface, so the holder callbacks are called by hand with
        // null. They open the camera and start the preview, which sets JpegCamera.last.
        home.surfaceCreated(null);
        home.surfaceChanged(null, 0, 0, 0);
        assertTrue(JpegCamera.last.isPreviewing());

        home.findViewById(R.id.btnCapture).performClick();
        // 300x400 less its bottom 200 rows, turned 90 degrees: 200x300, the red left half on top
        Bitmap shown = photo();
        assertEquals(200, shown.getWidth());
        assertEquals(300, shown.getHeight());
        // Pixel (100, 50) lies in the upper part, which came from the red left half. Pixel (100,
        // 250) lies in the lower part, from the blue half.
        assertTrue(isRed(shown.getPixel(100, 50)));
        assertTrue(isBlue(shown.getPixel(100, 250)));
        // Once a photo is shown, the live preview is hidden and the next and flip controls appear.
        assertEquals(View.INVISIBLE, HomeActivity.cameraSurface.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.next).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bgflip).getVisibility());

        // Switching back hides the photo, shows the preview again and hides next.
        home.findViewById(R.id.cameracng).performClick();
        assertEquals(View.VISIBLE, HomeActivity.cameraSurface.getVisibility());
        assertEquals(View.GONE, HomeActivity.photoView.getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.next).getVisibility());

        // an empty picture restarts the screen
        JpegCamera.empty = true;
        home.findViewById(R.id.btnCapture).performClick();
        // The empty capture makes HomeActivity finish itself and start a new HomeActivity.
        assertTrue(home.isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void captureDoesNothingWhenTheCameraCannotOpen() {
        HomeActivity home = home();
        home.surfaceCreated(null);
        home.surfaceChanged(null, 0, 0, 0);
        // With BusyCamera the capture click must neither throw nor show a photo, and the
        // still-hidden next control confirms this.
        home.findViewById(R.id.btnCapture).performClick();
        assertEquals(View.INVISIBLE, home.findViewById(R.id.next).getVisibility());
    }

    @Test
    public void galleryPickIsShownTurnedByItsExif() throws Exception {
        // The 40x20 file with ROTATE_90 is shown as 20x40. The red left half ends up on top, so
        // (10, 5) is red and (10, 35) is blue.
        HomeActivity home = pick(home(), ExifInterface.ORIENTATION_ROTATE_90);
        Bitmap shown = photo();
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());
        assertTrue(isRed(shown.getPixel(10, 5)));
        assertTrue(isBlue(shown.getPixel(10, 35)));
        // The shown bitmap is the same object as Const.mBitmap, which next later hands to
        // CutActivity as the photo layer.
        assertSame(shown, Const.mBitmap);
        assertEquals(View.VISIBLE, home.findViewById(R.id.next).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bgflip).getVisibility());

        // a mirrored EXIF value takes the turn the media store gives
        Media.degrees = 180;
        // The media store's 180 degrees is applied. The width stays 40, and the half turn moves
        // blue to the left edge.
        pick(home, ExifInterface.ORIENTATION_FLIP_HORIZONTAL);
        assertEquals(40, photo().getWidth());
        assertTrue(isBlue(photo().getPixel(5, 10)));
    }

    @Test
    public void flipsMirrorPhotoAndSuitButPhotoFlipOnlyShakesWithoutPhoto() throws Exception {
        // A 20x10 suit that is green on its left half and transparent on its right.
        Bitmap suit = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        new Canvas(suit).drawRect(0, 0, 10, 10, paint(Color.GREEN));
        Const.Suit_view = suit;
        HomeActivity home = home();
        // Without a photo, flipping only sets the shake animation on the capture button and leaves
        // photoView empty.
        home.findViewById(R.id.bgflip).performClick();
        assertSame(home.shakeAnimation, home.findViewById(R.id.btnCapture).getAnimation());
        assertNull(HomeActivity.photoView.getDrawable());

        pick(home, ExifInterface.ORIENTATION_NORMAL);
        // Flipping mirrors the photo, so blue moves to x 5 and red to x 35. Flipping a second time
        // restores red on the left.
        home.findViewById(R.id.bgflip).performClick();
        HomeActivity.photoView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        assertTrue(isBlue(photo().getPixel(5, 10)));
        assertTrue(isRed(photo().getPixel(35, 10)));
        home.findViewById(R.id.bgflip).performClick();
        HomeActivity.photoView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 10));
        assertTrue(isRed(photo().getPixel(5, 10)));

        // Mirroring the suit moves green from columns 0 to 9 into columns 10 to 19, which leaves
        // (5, 5) fully transparent.
        home.findViewById(R.id.suitflip).performClick();
        Bitmap flipped = ((BitmapDrawable) HomeActivity.suitView.getDrawable()).getBitmap();
        assertEquals(0, Color.alpha(flipped.getPixel(5, 5)));
        assertEquals(Color.GREEN, flipped.getPixel(15, 5));
    }

    @Test
    public void photoDragsPinchesAndTurns() throws Exception {
        pick(home(), ExifInterface.ORIENTATION_NORMAL);
        ImageView photo = HomeActivity.photoView;
        // Dragging from (10, 10) to (30, 40) moves the image matrix by 30 - 10 = 20 in x and 40 -
        // 10 = 30 in y.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 40));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30, 40));
        float[] v = new float[9];
        photo.getImageMatrix().getValues(v);
        assertEquals(20, v[Matrix.MTRANS_X], 0.01);
        assertEquals(30, v[Matrix.MTRANS_Y], 0.01);

        // fingers 100 apart spread to 200 and turn from 180 to -90 degrees: doubled, a quarter turn
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // Pointer index 1 is packed into the action through ACTION_POINTER_INDEX_SHIFT, so the
        // second finger lands at (200, 100).
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN
                | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 200, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 300));
        photo.getImageMatrix().getValues(v);
        // The matrix holds scale times cosine at MSCALE_X and scale times sine at MSKEW_Y. A scale
        // of 2 with a quarter turn gives 2 × 0 = 0 and 2 × 1 = 2.
        assertEquals(0, v[Matrix.MSCALE_X], 0.01);
        assertEquals(2, v[Matrix.MSKEW_Y], 0.01);
    }

    @Test
    public void suitTappedInGridIsShownAfterDoneElseF1AndBackKeepsIt() throws Exception {
        HomeActivity home = home();
        // Tapping the suit control starts Suitoffbgactivity. Its intent is reused below to open
        // the picker four times.
        home.findViewById(R.id.suit).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Suitoffbgactivity.class.getName(), intent.getComponent().getClassName());
        // one loaded native ad, shown in the first ad slot and cached while online
        Suitoffbgactivity.mNativeAds2.add(new LoadedAds.Native());
        Suitoffbgactivity suits = Robolectric.buildActivity(Suitoffbgactivity.class, intent).setup().get();
        RecyclerView grid = suits.findViewById(R.id.recycler_view);
        // The native ad's view shows the headline text from LoadedAds.Native.
        assertEquals("Headline", ((TextView) grid.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(28, grid.getAdapter().getItemCount()); // 25 suits and ad slots 0, 13, 26
        // Position 27 has three ad slots (0, 13 and 26) before it, so it is suit 27 - 3 + 1 = 25,
        // which is f25.
        grid.scrollToPosition(27);
        loaded(grid, 27).performClick();
        // Done finishes the picker and puts the chosen suit into HomeActivity's static suitView.
        suits.findViewById(R.id.done).performClick();
        assertTrue(suits.isFinishing());
        assertTrue(suit().sameAs(BitmapFactory.decodeResource(home.getResources(), R.drawable.f25)));

        // Emptying the static ad list keeps later pickers in this test without a native ad.
        Suitoffbgactivity.mNativeAds2.clear();

        // a loaded interstitial that fails to show still lets done apply the suit
        suits = Robolectric.buildActivity(Suitoffbgactivity.class, intent).setup().get();
        // The interstitial is placed directly in the private field, because nothing in the test
        // environment loads one.
        ReflectionHelpers.setField(suits, "mInterstitialAd", new LoadedAds.FailingInterstitial());
        suits.findViewById(R.id.done).performClick();
        // Idling runs the failure callback that FailingInterstitial posted during show().
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(suits.isFinishing());
        // Nothing was tapped, so done applies the first suit, f1.
        assertTrue(suit().sameAs(BitmapFactory.decodeResource(home.getResources(), R.drawable.f1)));

        // a suit tapped before its picture has loaded
        suits = Robolectric.buildActivity(Suitoffbgactivity.class, intent).setup().get();
        // With Glide paused, items are bound but their pictures never arrive.
        Glide.with(suits).pauseRequests();
        grid = suits.findViewById(R.id.recycler_view);
        grid.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 20 has two ad slots (0 and 13) before it, so it is suit 20 - 2 + 1 = 19, which
        // is f19.
        grid.findViewHolderForAdapterPosition(20).itemView.performClick();
        suits.findViewById(R.id.done).performClick();
        assertTrue(suit().sameAs(BitmapFactory.decodeResource(home.getResources(), R.drawable.f19)));

        Bitmap before = suit();
        suits = Robolectric.buildActivity(Suitoffbgactivity.class, intent).setup().get();
        // Back after a tap closes the picker and keeps the very same suit bitmap object.
        loaded(suits.findViewById(R.id.recycler_view), 3).performClick();
        suits.findViewById(R.id.imgBack).performClick();
        assertTrue(suits.isFinishing());
        assertSame(before, suit());
    }

    @Test
    public void saveWritesFramedPictureOnlyWithPhoto() throws Exception {
        HomeActivity home = home();
        // Public Pictures directory that save writes to. It may not exist yet, in which case
        // list() returns null.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Without a photo, save only shakes the capture button and writes nothing.
        home.findViewById(R.id.save).performClick();
        assertSame(home.shakeAnimation, home.findViewById(R.id.btnCapture).getAnimation());
        assertTrue(dir.list() == null || dir.list().length == 0);

        pick(home, ExifInterface.ORIENTATION_NORMAL);
        home.findViewById(R.id.save).performClick();
        File[] saved = dir.listFiles();
        // With a photo, exactly one file appears. Its name starts with IMG_, and it has the frame
        // layer's pixel size.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("IMG_"));
        Bitmap file = BitmapFactory.decodeFile(saved[0].getPath());
        View frame = home.findViewById(R.id.framelayer);
        assertEquals(frame.getWidth(), file.getWidth());
        assertEquals(frame.getHeight(), file.getHeight());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Save Successfully"));
    }

    @Test
    public void nextLaysSuitOverPhotoInCutActivityOnlyWithPhoto() throws Exception {
        // A 32x32 suit with a 4-pixel green border. Its 24x24 middle is cleared to transparent by
        // the CLEAR paint.
        Bitmap suit = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        suit.eraseColor(Color.GREEN);
        new Canvas(suit).drawRect(4, 4, 28, 28, clear());
        Const.Suit_view = suit;
        HomeActivity home = home();
        // Without a photo, next only shakes the capture button and starts nothing.
        home.findViewById(R.id.next).performClick();
        assertSame(home.shakeAnimation, home.findViewById(R.id.btnCapture).getAnimation());
        assertNull(shadowOf(home).getNextStartedActivity());

        pick(home, ExifInterface.ORIENTATION_NORMAL);
        home.findViewById(R.id.next).performClick();
        Intent cut = shadowOf(home).getNextStartedActivity();
        assertEquals(CutActivity.class.getName(), cut.getComponent().getClassName());
        // The photo layer is captured before CutActivity is created, so its size can be compared
        // with the final image.
        Bitmap photoLayer = Const.mBitmap;
        // Only create() is run. That alone builds Const.finalImage, shares it as Const.bmp_view,
        // starts ColorsView and finishes CutActivity.
        CutActivity activity = Robolectric.buildActivity(CutActivity.class, cut).create().get();
        Bitmap done = Const.finalImage;
        assertSame(done, Const.bmp_view);
        assertEquals(photoLayer.getWidth(), done.getWidth());
        assertEquals(photoLayer.getHeight(), done.getHeight());
        // the red photo shows through the suit's open middle; the suit's green edge covers it
        assertTrue(isRed(done.getPixel(done.getWidth() / 4, done.getHeight() / 2)));
        assertTrue(isGreen(done.getPixel(3, done.getHeight() / 2)));
        assertEquals(ColorsView.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static HomeActivity home() {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Gallery pick as a user makes it: the picked file is a 40x20 JPEG, left red, right blue. */
    private static HomeActivity pick(HomeActivity home, int orientation) throws Exception {
        // Each call rewrites the same file, so later picks replace the earlier picture and EXIF.
        File file = new File(home.getFilesDir(), "pick.jpg");
        Files.write(file.toPath(), jpeg(40, 20));
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        Media.path = file.getPath();
        home.findViewById(R.id.gallery).performClick();
        // The gallery click must have started an ACTION_PICK intent, which is then answered with
        // RESULT_OK.
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://test.media/images/1")));
        // Idling runs the work HomeActivity posted to the main looper while handling the result.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static View loaded(RecyclerView grid, int position) throws Exception {
        // Polls up to 300 times, 10 ms apart (about 3 seconds), idling the main looper on each
        // pass. An item counts as loaded once its view has a tag.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
            if (holder != null && holder.itemView.getTag() != null) {
                return holder.itemView;
            }
            Thread.sleep(10);
        }
        // fail throws, so the return after it is only there for the compiler.
        fail("grid item " + position + " not loaded");
        return null;
    }

    private static byte[] jpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Red fill, with blue from column width / 2 to the right edge. A 40-wide picture is red
        // for x 0–19 and blue for x 20–39.
        new Canvas(bitmap).drawRect(width / 2, 0, width, height, paint(Color.BLUE));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps JPEG error small enough for the isRed and isBlue thresholds.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }


    private static Bitmap photo() {
        // Expects photoView to hold a BitmapDrawable. An empty view makes the call fail.
        return ((BitmapDrawable) HomeActivity.photoView.getDrawable()).getBitmap();
    }

    private static Bitmap suit() {
        return ((BitmapDrawable) HomeActivity.suitView.getDrawable()).getBitmap();
    }

    private static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }

    private static Paint clear() {
        Paint paint = new Paint();
        // CLEAR sets every covered pixel to 0, which is fully transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return paint;
    }

    private static boolean isRed(int c) {
        // The loose thresholds, above 200 and below 60, absorb JPEG and scaling error in the
        // channels.
        return Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60;
    }

    private static boolean isGreen(int c) {
        return Color.red(c) < 60 && Color.green(c) > 200 && Color.blue(c) < 60;
    }

    private static boolean isBlue(int c) {
        return Color.red(c) < 60 && Color.green(c) < 60 && Color.blue(c) > 200;
    }
}
