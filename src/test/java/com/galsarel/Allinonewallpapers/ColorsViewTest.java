/*
 * Robolectric tests of the ColorsView editor as CutActivity opens it. @Before seeds Const with a
 * red 200x300 bitmap and an empty frame, builds CutActivity, and starts ColorsView with the intent
 * CutActivity started, so the editor gets what the cut step leaves. The tests cover the screens
 * its buttons open, the offbgActivity background picker and its ad slot, dragging and pinching the
 * subject image, and the connectivity check.
 */
package com.galsarel.Allinonewallpapers;

import static com.galsarel.Allinonewallpapers.Fingers.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ColorsViewTest {

    private ColorsView editor;

    @Before
    public void openEditorAfterCutActivity() {
        // Static background state is cleared so an earlier test's choice cannot show.
        Const.background_view = null;
        Const.offbgselect = false;
        Const.mBitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        Const.mBitmap.eraseColor(Color.RED);
        Const.frame = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        CutActivity cutActivity = Robolectric.buildActivity(CutActivity.class).setup().get();
        // CutActivity is expected to start the next screen during setup; a null intent here would
        // make the editor build fail.
        Intent next = shadowOf(cutActivity).getNextStartedActivity();
        editor = Robolectric.buildActivity(ColorsView.class, next).setup().get();
    }

    private offbgActivity openBackgrounds() {
        // Each call consumes the next started intent and checks that it targets offbgActivity. The
        // screen is made visible so its grid lays out and has item views.
        editor.findViewById(R.id.background).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(offbgActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(offbgActivity.class, next).setup().visible().get();
    }

    private static Bitmap shown(android.widget.ImageView view) {
        // Assumes the view holds a BitmapDrawable; any other drawable type throws
        // ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private void assertShows(int drawable) {
        Bitmap expected = BitmapFactory.decodeResource(editor.getResources(), drawable);
        Bitmap actual = shown(ColorsView.mVgrImage);
        // sameAs compares size, config and every pixel, not identity.
        assertTrue(expected.sameAs(actual));
    }

    @Test
    public void editorShowsTheSubjectAndOpensEachScreen() {
        // The subject shown is Const.finalImage itself, the background starts empty, and the
        // static fa points at this editor.
        assertSame(Const.finalImage, shown(ColorsView.mVgrImg1));
        assertNull(ColorsView.mVgrImage.getDrawable());
        assertSame(editor, ColorsView.fa);

        editor.findViewById(R.id.cut).performClick();
        assertEquals(CutActivity2.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        editor.findViewById(R.id.brush).performClick();
        Intent brush = shadowOf(editor).getNextStartedActivity();
        // The brush screen's class is checked by name and must carry a Title extra.
        assertEquals("com.galsarel.Allinonewallpapers.newactivites.NewBrushActivity",
                brush.getComponent().getClassName());
        assertTrue(brush.hasExtra("Title"));
    }

    @Test
    public void tappedBackgroundShowsAfterDone() throws InterruptedException {
        offbgActivity screen = openBackgrounds();
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Position 0 is the (empty) ad slot; position 3 is the third background. Its tag is set
        // once Glide has loaded the image.
        View item = null;
        // Polls up to 500 times, 10 ms apart, running the main looper until item 3 is laid out and
        // tagged.
        for (int i = 0; i < 500 && (item == null || item.getTag() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            item = grid.getLayoutManager().findViewByPosition(3);
        }
        item.performClick();
        screen.findViewById(R.id.done).performClick();

        assertTrue(screen.isFinishing());
        assertShows(R.drawable.b3);
    }

    @Test
    public void doneWithNoneTappedShowsB1() {
        offbgActivity screen = openBackgrounds();
        screen.findViewById(R.id.done).performClick();
        assertTrue(screen.isFinishing());
        assertShows(R.drawable.b1);

        // a loaded interstitial that fails to show still lets done apply the background
        ColorsView.mVgrImage.setImageDrawable(null);
        screen = openBackgrounds();
        // Replaces the screen's private interstitial field by reflection.
        ReflectionHelpers.setField(screen, "mInterstitialAd", new LoadedAds.FailingInterstitial());
        screen.findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertShows(R.drawable.b1);
    }

    @Test
    public void loadedNativeAdIsShownThenDestroyedWithTheScreen() {
        LoadedAds.Native ad = new LoadedAds.Native();
        // The ad is placed in the static list before the screen opens, so the grid shows it in the
        // ad slot.
        offbgActivity.mNativeAds2.add(ad);
        editor.findViewById(R.id.background).performClick();
        ActivityController<offbgActivity> screen = Robolectric.buildActivity(offbgActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().visible();
        RecyclerView grid = screen.get().findViewById(R.id.recycler_view);
        assertEquals("Headline", ((TextView) grid.findViewById(R.id.ad_headline)).getText().toString());
        // 28 items, counting the ad slot at position 0.
        assertEquals(28, grid.getAdapter().getItemCount());
        // Destroying the screen must destroy the ad and empty the static list, so later screens
        // start without it.
        screen.pause().stop().destroy();
        assertTrue(ad.destroyed);
        assertTrue(offbgActivity.mNativeAds2.isEmpty());
    }

    @Test
    public void backLeavesTheBackgroundAsItWas() {
        offbgActivity screen = openBackgrounds();
        // The back arrow and the system back both finish the screen without setting a background.
        screen.findViewById(R.id.imgBack).performClick();
        assertTrue(screen.isFinishing());
        screen = openBackgrounds();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(ColorsView.mVgrImage.getDrawable());
    }


    @Test
    public void subjectFollowsTheFingers() {
        View subject = ColorsView.mVgrImg1;
        View parent = (View) subject.getParent();
        // A one-finger drag from (100, 100) to (130, 140) moves the subject by 30 and 40.
        parent.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        parent.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 140));
        parent.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 130, 140));
        assertEquals(30, subject.getTranslationX(), 0.01);
        assertEquals(40, subject.getTranslationY(), 0.01);

        // Fingers 100 px apart around (150, 150) move to 200 px apart, turned a quarter.
        parent.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 150));
        // The pointer index 1 in the action bits marks the second finger as the one going down.
        parent.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100, 150, 200, 150));
        // The vector between the fingers goes from (100, 0) to (0, 200): twice as long and turned
        // +90 degrees. The midpoint stays at (150, 150), so the translation keeps the earlier 30
        // and 40.
        parent.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 50, 150, 250));
        assertEquals(2, subject.getScaleX(), 0.01);
        assertEquals(2, subject.getScaleY(), 0.01);
        assertEquals(90, subject.getRotation(), 0.01);
        assertEquals(30, subject.getTranslationX(), 0.01);
        assertEquals(40, subject.getTranslationY(), 0.01);
    }

    @Test
    public void checkConnectionFollowsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected network gives true; a disconnected one, or no active network at all, gives
        // false.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(ColorsView.InternetConnection.checkConnection(context));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(ColorsView.InternetConnection.checkConnection(context));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(ColorsView.InternetConnection.checkConnection(context));
    }
}
