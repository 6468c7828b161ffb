/*
 * Lets the user trace a free-form path over the image in Const.finalImage, then keeps only the
 * pixels inside or outside that path and publishes the result back through Const and
 * ColorsView.mVgrImg1. onCreate fits the bitmap to the screen in 10% steps and uses setlayout to
 * put a FreeCropView into crop_it. The zoom, reset and cut buttons then rebuild or replace that
 * view and switch its touch listener, tracking the mode in cutB and resetint. The ok button reads
 * the static FreeCropView.points and isInsideCut, masks the bitmap in applyCutMask, and finishes
 * after an optional interstitial ad. The remaining helpers build image-picker intents, route their
 * result to HomeActivity, and load the banner and interstitial ads.
 */
package com.galsarel.Allinonewallpapers;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;
import com.galsarel.Allinonewallpapers.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CutActivity2 extends AppCompatActivity implements View.OnClickListener {
   FileUtils appUtility;
    private static final int REQU_ACCOUNT = 112;
    private LinearLayout ok, zoom, reset, cut, rotate;
    private Bitmap freecrop;
    private FrameLayout crop_it;
    int cropState = 0;
    public static int[] location = new int[2];
    /**
     * x and y are copied from location once, when the class initialises; later writes into
     * location do not change them.
     */
    public static int x = location[0];
    public static int y = location[1];
    private FreeCropView freecropview;
    FreeCropView freeCropView;
    private RelativeLayout closeView;
    /**
     * Set to true once cut has frozen crop_it into a new bitmap, so repeated cut taps do not
     * snapshot again. Zoom, reset, ok and setlayout set it back to false.
     */
    public Boolean cutB = false;
    private LinearLayout help;
    public static LinearLayout startimg;
    static Bitmap Cutbmp;
    private ImageView ivClose, ivCut, ivDone, ivReset, ivZoom, ivRotate;
    private TextView adtextCrop, adtextCut2;
    private RelativeLayout rootRelative;
    private int dis_width;
    private int dis_height;
    private FrameLayout cropArea;
    private int width;
    private int height;
    /**
     * Set to 1 by reset, so the next cut tap rebuilds crop_it from Const.bmp_view through
     * setlayout2 instead of taking a snapshot; cut sets it back to 0.
     */
    private int resetint;
    public Bitmap cutbitmap;
    /**
     * Starts as the raw Const.bmp_view and is replaced in onCreate by the screen-fitted copy,
     * which reinit later reuses.
     */
    private Bitmap fittedBitmap;
    private String interstiaid;
    private AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    private String TAG="mInterstitsial";
    private Dialog dialogad;
    boolean insideCut;
    boolean imagesaved = false;
    private float scale = 1.5F;
    private FrameLayout adContainerView;
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut2);

        // Each step below starts from Const.bmp_view, so copying finalImage here discards any
        // snapshot left by an earlier run of this screen, including one left by recreate().
        Const.bmp_view = Const.finalImage;

        Cutbmp = Const.bmp_view;
        fittedBitmap = Const.bmp_view;
        // Const.cutselect guards the ok handler so it runs once; ok sets it to true and puts it
        // back to false only when no path has been drawn.
        Const.cutselect = false;

        ok = findViewById(R.id.done);

        ivClose = findViewById(R.id.cancelIV);
        ivCut = findViewById(R.id.cutIV);
        ivDone = findViewById(R.id.doneIV);
        ivReset = findViewById(R.id.resetIV);
        ivZoom = findViewById(R.id.zoomIV);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);


        cropArea = findViewById(R.id.rl1);

        appUtility = new FileUtils(this);

        adtextCrop = findViewById(R.id.adtextCrop);
        adContainerView=findViewById(R.id.bannercontainer);
        // The AdView is created in code and added to its container before loadBanner, which sets
        // its size and starts the request.
        adView=new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);




        loadBanner();


        adRequest = new AdRequest.Builder().build();

        // mInterstitialAd stays null until onAdLoaded fires or when loading fails, and the ok
        // handler then calls finish() straight away instead of showing an ad.
        InterstitialAd.load(this,getString(R.string.interstial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

        StrictMode.setVmPolicy(builder.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            builder.detectFileUriExposure();

        zoom = findViewById(R.id.zoom);
        // Zoom highlights its own button, swaps the icon set, and rebuilds the crop view so the
        // image can be moved with MultiTouchListener.
        zoom.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                zoom.setBackgroundResource(R.drawable.bgstickers);
                reset.setBackgroundResource(0);
                cut.setBackgroundResource(0);

                // Zoom starts over from fittedBitmap, the fitted image this screen opened with.
                // Earlier snapshots taken by cut are dropped.
                freeCropView = freecropview;
                resetint = 0;
                ivClose.setImageDrawable(getResources().getDrawable(R.drawable.icbackn));
                ivCut.setImageDrawable(getResources().getDrawable(R.drawable.iccutn));
                ivZoom.setImageDrawable(getResources().getDrawable(R.drawable.iczoomdg));
                ivDone.setImageDrawable(getResources().getDrawable(R.drawable.okn));
                ivReset.setImageDrawable(getResources().getDrawable(R.drawable.icresetn));


                if (Const.bmp_view != null) {
                    // crop_it is emptied first so that setlayout, reached through reinit, adds the
                    // only child view.
                    crop_it.removeAllViews();
                    freeCropView.resetPath();
                    reinit();
                    // setlayout has already attached a MultiTouchListener; this call replaces it
                    // with a new instance on the view that reinit just built.
                    freeCropView.setOnTouchListener(new MultiTouchListener());
                    cutB = false;
                }
            }

        });

        reset = findViewById(R.id.reset);
        // Reset keeps the current view and bitmap, clears the traced path and marks resetint so
        // that the next cut rebuilds crop_it.
        reset.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                freeCropView = freecropview;
                zoom.setBackgroundResource(0);
                cut.setBackgroundResource(0);
                reset.setBackgroundResource(R.drawable.bgstickers);

                ivClose.setImageDrawable(getResources().getDrawable(R.drawable.icbackn));
                ivCut.setImageDrawable(getResources().getDrawable(R.drawable.iccutn));
                ivZoom.setImageDrawable(getResources().getDrawable(R.drawable.iczoomn));
                ivDone.setImageDrawable(getResources().getDrawable(R.drawable.okn));
                ivReset.setImageDrawable(getResources().getDrawable(R.drawable.icresetdg));




                if (Const.bmp_view != null) {
                    resetint = 1;
                    freeCropView.resetPath();
                    cutB = false;
                    // This replaces the MultiTouchListener, so after a reset the image can no
                    // longer be dragged.
                    freecropview.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // After a reset, touches only prompt the user and are consumed, until a
                            // path exists.
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && FreeCropView.points.size() == 0) {
                                Snackbar snackbar = Snackbar.make(rootRelative, "Please Cut it", Snackbar.LENGTH_SHORT);
                                ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                            // Returning true consumes the event, so the view's own onTouchEvent
                            // receives nothing while this listener is attached.
                            return true;
                        }
                    });
                }
            }
        });

        cut = findViewById(R.id.cut);
        // Cut is highlighted when the screen opens, because it is the starting mode.
        cut.setBackgroundResource(R.drawable.bgstickers);
        cut.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {


                    freeCropView = freecropview;
                    zoom.setBackgroundResource(0);
                    reset.setBackgroundResource(0);
                    cut.setBackgroundResource(R.drawable.bgstickers);
                    ivClose.setImageDrawable(getResources().getDrawable(R.drawable.icbackn));
                    ivCut.setImageDrawable(getResources().getDrawable(R.drawable.iccutdg));
                    ivZoom.setImageDrawable(getResources().getDrawable(R.drawable.iczoomn));
                    ivDone.setImageDrawable(getResources().getDrawable(R.drawable.okn));
                    ivReset.setImageDrawable(getResources().getDrawable(R.drawable.icresetn));

                    if (Const.bmp_view != null) {
                        // After a reset, cut re-adds a view built from Const.bmp_view and clears
                        // resetint. cutB is left false, so a further cut tap takes the snapshot
                        // branch.
                        if (resetint == 1) {
                            crop_it.removeAllViews();
                            freeCropView.resetPath();
                            setlayout2();
                            resetint = 0;
                        } else {


                            if (!cutB) {
                                // The first cut tap freezes whatever crop_it currently draws into
                                // a new Const.bmp_view. The copy is needed because the
                                // drawing-cache bitmap belongs to the view and is dropped when the
                                // cache is disabled two steps later.
                                crop_it.setDrawingCacheEnabled(true);
                                Bitmap snapshot = Bitmap.createBitmap(crop_it.getDrawingCache());
                                // A 1×1 scale matrix keeps the snapshot's size; for example, a
                                // 1062×531 cache gives a 1062×531 Const.bmp_view.
                                Matrix m1 = new Matrix();
                                m1.preScale(1, 1);
                                Const.bmp_view = Bitmap.createBitmap(snapshot, 0, 0,
                                        snapshot.getWidth(), snapshot.getHeight(), m1, true);

                                crop_it.setDrawingCacheEnabled(false);
                                crop_it.removeAllViews();
                                // reinit2 builds a new FreeCropView directly from the snapshot,
                                // with no further fitting to the screen.
                                reinit2();


                            }
                            cutB = true;
                        }

                    }


            }
        });

        ((LinearLayout) findViewById(R.id.imgBack)).setOnClickListener(new View.OnClickListener() {

            // Back leaves Const.finalImage untouched and only clears Const.cut_select before
            // closing.
            public void onClick(View view) {

                Const.cut_select = false;
                ivClose.setImageDrawable(getResources().getDrawable(R.drawable.icbackn));
                ivCut.setImageDrawable(getResources().getDrawable(R.drawable.iccutn));
                ivZoom.setImageDrawable(getResources().getDrawable(R.drawable.iczoomn));
                ivDone.setImageDrawable(getResources().getDrawable(R.drawable.icokn));
                ivReset.setImageDrawable(getResources().getDrawable(R.drawable.icresetn));
                finish();
            }
        });


        // All of the view setup needs a bitmap; without one the crop area is simply hidden.
        if (Const.bmp_view != null) {

            freecrop = Const.bmp_view;

            // Example of the growth path on a 1080×1920 screen: 500×300 grows in nine steps,
            // 550×330, 605×363, … 1069×639, to 1175×702. The loop stops once either side reaches
            // the screen, so the other side may still be short and the last step can overshoot by
            // up to 10%.
            width = freecrop.getWidth();
            height = freecrop.getHeight();
            System.out.println("width.height" + width + "ff" + height);
            crop_it = findViewById(R.id.crop_it);
            closeView = findViewById(R.id.closeView);
            closeView.setOnClickListener(this);
            rootRelative = findViewById(R.id.rootRelative);
            rootRelative.setVisibility(View.INVISIBLE);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            dis_width = metrics.widthPixels;
            dis_height = metrics.heightPixels;

            // The image is fitted to the screen in 10% steps, truncating each step but growing
            // each side by at least a pixel.
            if (width < dis_width && height < dis_height) {

                // grow the image by 10% steps, at least a pixel, until it reaches the screen size
                while (width < dis_width && height < dis_height) {
                    double facX = width * 1.1;
                    double facY = height * 1.1;
                    width = Math.max(width + 1, (int) facX);
                    height = Math.max(height + 1, (int) facY);
                    System.out.println("mImageWidth" + width + "mImageHeight" + height);
                }


                freecrop = Bitmap
                        .createScaledBitmap(freecrop, width,
                                height, true);
                System.out.println("mImageWidth" + width + "mImageHeight" + height);
            } else {
                // shrink the image by 10% steps until it fits on the screen
                while (width > dis_width || height > dis_height) {

                    // Example of the shrink path: 2000×1000 on a 1080×1920 screen goes 1800×900,
                    // 1620×810, 1458×729, 1312×656, 1180×590 and stops at 1062×531. Each step
                    // truncates, so the aspect ratio can drift by a pixel or so.
                    double facX = width * 0.9;
                    double facY = height * 0.9;
                    width = (int) facX;
                    height = (int) facY;
                    System.out.println("mImageWidth" + width + "mImageHeight" + height);

                }
                freecrop = Bitmap
                        .createScaledBitmap(freecrop, width, height,
                                true);
                System.out.println("mImageWidth" + width + "mImageHeight" + height);
            }

            // freecropview is rebuilt here, but setlayout replaces it again with the view it adds
            // to crop_it. Zoom starts over from this fitted bitmap.
            fittedBitmap = freecrop;
            freecropview = new FreeCropView(this, freecrop);
            setlayout();
            cropArea.setVisibility(View.VISIBLE);

        } else {
            cropArea.setVisibility(View.GONE);
        }

        // Ok applies the cut, publishes the result and closes the screen. Because of the
        // Const.cutselect guard, only the first tap with a drawn path does this work.
        ok.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (!Const.cutselect) {
                    Const.cutselect = true;
                    Const.cut_select = false;
                    Const.x = 1;
                    Const.y = 1;

                    ivDone.setImageDrawable(getResources().getDrawable(R.drawable.okn));
                    ivClose.setImageDrawable(getResources().getDrawable(R.drawable.icbackn));
                    ivCut.setImageDrawable(getResources().getDrawable(R.drawable.iccutn));
                    ivZoom.setImageDrawable(getResources().getDrawable(R.drawable.iczoomdg));
                    ivReset.setImageDrawable(getResources().getDrawable(R.drawable.icresetn));

                    if (Const.bmp_view != null) {

                        Const.cutrotate = 0;

                        Const.okval = 1;

                        rootRelative.setVisibility(View.VISIBLE);

                        // With no points there is nothing to mask: cutselect is cleared so the
                        // user can try again, and the early return also skips the resetPath call
                        // at the end.
                        if (FreeCropView.points.size() == 0) {

                            Const.cutselect = false;

                            Snackbar snackbar = Snackbar.make(rootRelative, "Please Cut it", Snackbar.LENGTH_SHORT);
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                            snackbar.show();
                            return;

                        } else {

                            // isInsideCut picks the mode for applyCutMask: true keeps the traced
                            // region, false keeps everything outside it.
                            insideCut = FreeCropView
                                    .isInsideCut();
                            System.out.println("boolean_value" + insideCut);
                            applyCutMask(insideCut);

                            Const.bmp_view = cutbitmap;
                            // The masked bitmap becomes Const.finalImage and Const.bmp_view. It is
                            // then shown in ColorsView.mVgrImg1, a static view that ColorsView
                            // must already have set.
                            Const.finalImage = Bitmap.createScaledBitmap(cutbitmap, cutbitmap.getWidth(), cutbitmap.getHeight(), true);
                            Const.tabsts = 0;
                            Const.mMode = 1;
                            Const.bmp_view = Const.finalImage;
                            Const.exitvalue = 2;
                            ColorsView.mVgrImg1.setImageBitmap(Const.bmp_view);
                            ColorsView.mVgrImg1.setOnTouchListener(new MultiTouchListener());

                            // When an ad is ready, finish() is deferred to its dismiss or
                            // failed-to-show callback; otherwise the screen closes at once.
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(CutActivity2.this);

                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.d(TAG, "The ad was dismissed.");
                                        finish();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d(TAG, "The ad failed to show.");
                                        finish();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        mInterstitialAd = null;
                                        Log.d(TAG, "The ad was shown.");
                                    }
                                });
                            } else {
                                finish();
                            }


                            // finish() does not return from this handler, so these resets still
                            // run on the closing screen and put it back into zoom mode.
                            zoom.setBackgroundResource(R.drawable.bgstickers);
                            reset.setBackgroundResource(0);
                            cut.setBackgroundResource(0);

                            freeCropView = freecropview;

                            if (Const.bmp_view != null) {
                                crop_it.setOnTouchListener(new MultiTouchListener());
                                freeCropView.setOnTouchListener(new MultiTouchListener());
                                cutB = false;
                            }
                        }


                    }
                    // This is reached on every pass through the guard except the early return for
                    // an empty path.
                    freeCropView.resetPath();
                }

            }
        });


    }

    /**
     * reinit restarts from fittedBitmap, the bitmap taken from Const.bmp_view in onCreate and fitted
     * to the screen. reinit2 starts from the latest Const.bmp_view. Both return early to GONE when
     * Const.bmp_view is null.
     */
    public void reinit() {

        if (Const.bmp_view != null) {

            freecrop = fittedBitmap;
            width = freecrop.getWidth();
            height = freecrop.getHeight();
            System.out.println("width.height" + width + "ff" + height);

            closeView = findViewById(R.id.closeView);
            rootRelative = findViewById(R.id.rootRelative);
            rootRelative.setVisibility(View.INVISIBLE);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            dis_width = metrics.widthPixels;
            dis_height = metrics.heightPixels;

            freecropview = new FreeCropView(this, freecrop);
            setlayout();
            cropArea.setVisibility(View.VISIBLE);

        } else {
            cropArea.setVisibility(View.GONE);
        }
    }

    /**
     * The snapshot keeps the size of crop_it, so crop_it is resized to it through setlayout2
     * rather than setlayout.
     */
    public void reinit2() {

        if (Const.bmp_view != null) {

            freecrop = Const.bmp_view;
            width = freecrop.getWidth();
            height = freecrop.getHeight();
            System.out.println("width.height" + width + "ff" + height);
            crop_it = findViewById(R.id.crop_it);
            closeView = findViewById(R.id.closeView);
            rootRelative = findViewById(R.id.rootRelative);
            rootRelative.setVisibility(View.INVISIBLE);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            dis_width = metrics.widthPixels;
            dis_height = metrics.heightPixels;

            freecropview = new FreeCropView(this, freecrop);
            setlayout2();
            cropArea.setVisibility(View.VISIBLE);

        } else {
            cropArea.setVisibility(View.GONE);
        }
    }


    /**
     * Draws bitmap2 at the origin over bitmap, in a new bitmap with bitmap's size and config; any
     * part of bitmap2 beyond those bounds is clipped. Both inputs are recycled, so callers must
     * not draw them afterwards.
     */
    public static Bitmap overlay(Bitmap bitmap, Bitmap bitmap2) {
        Bitmap combined = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(combined);
        canvas.drawBitmap(bitmap, new Matrix(), null);
        canvas.drawBitmap(bitmap2, 0, 0, null);
        bitmap.recycle();
        bitmap2.recycle();
        return combined;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientations recreate the activity, so onCreate runs again from Const.finalImage
        // and any path or cut snapshot in progress is discarded.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            recreate();
            Log.e("On Config Change", "PORTRAIT");
        } else {
            recreate();
            Log.e("On Config Change", "PORTRAIT");
        }
    }

    public Intent getPickImageChooserIntentgallery() {
        // The Uri returned here is not used; only the camera variant attaches it.
        getCaptureImageOutputUri();
        List allIntents = new ArrayList();
        PackageManager packageManager = getPackageManager();
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        List resolveInfos = packageManager.queryIntentActivities(galleryIntent, 0);
        Iterator iterator = resolveInfos.iterator();
        while (iterator.hasNext()) {
            ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
            Intent intent = new Intent(galleryIntent);
            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            intent.setPackage(resolveInfo.activityInfo.packageName);
            allIntents.add(intent);
        }
        Intent mainIntent = allIntents.isEmpty() ? galleryIntent : (Intent) allIntents.get(allIntents.size() - 1);
        iterator = allIntents.iterator();
        while (iterator.hasNext()) {
            Intent intent = (Intent) iterator.next();
            if (intent.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                mainIntent = intent;
                break;
            }
        }
        allIntents.remove(mainIntent);
        Intent chooserIntent = Intent.createChooser(mainIntent, "Select Source");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) allIntents.toArray(new Parcelable[allIntents.size()]));
        return chooserIntent;

    }

    /**
     * Same chooser scheme as the gallery variant, for camera apps; each one is given EXTRA_OUTPUT,
     * but only when the cache Uri could be built.
     */
    public Intent getPickImageChooserIntent() {
        Uri outputUri = getCaptureImageOutputUri();
        List<Intent> allIntents = new ArrayList();
        PackageManager packageManager = getPackageManager();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(captureIntent, 0);
        Iterator<ResolveInfo> resolveIterator = resolveInfos.iterator();
        while (resolveIterator.hasNext()) {
            ResolveInfo resolveInfo = resolveIterator.next();
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            intent.setPackage(resolveInfo.activityInfo.packageName);
            if (outputUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            }
            allIntents.add(intent);
        }
        Intent mainIntent = allIntents.isEmpty() ? captureIntent : allIntents.get(allIntents.size() - 1);
        Iterator<Intent> intentIterator = allIntents.iterator();
        while (intentIterator.hasNext()) {
            Intent intent = intentIterator.next();
            if (intent.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                mainIntent = intent;
                break;
            }

        }
        allIntents.remove(mainIntent);
        Intent chooserIntent = Intent.createChooser(mainIntent, "Select Source");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));
        return chooserIntent;
    }

    /**
     * Points at a fixed file name in the external cache directory, so each capture reuses the same
     * file. Returns null when getExternalCacheDir returns null.
     */
    private Uri getCaptureImageOutputUri() {
        Uri imageUri = null;
        File cacheDir = getExternalCacheDir();
        if (cacheDir != null)
            imageUri = Uri.fromFile(new File(cacheDir.getPath(), " img.jpg"));

        return imageUri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result hands its Uri to HomeActivity through Const, with imgsts 3. The request
        // code is not checked.
        if (resultCode == RESULT_OK) {
            // getPickImageResultUri runs before the Uri is stored, so camera results resolve to
            // the fixed cache file.
            Uri imageUri = getPickImageResultUri(data);

            Const.imgsts=3;
            Const.imguri=imageUri;

            startActivity(new Intent(CutActivity2.this,HomeActivity.class));
        }

    }

    /**
     * A result counts as a camera capture when it carries no data Uri, or when its action is
     * ACTION_IMAGE_CAPTURE; it then resolves to the cache file instead of the returned Uri.
     */
    public Uri getPickImageResultUri(Intent data) {
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null
                    && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return isCamera ? getCaptureImageOutputUri() : data.getData();
    }




    /**
     * Builds the cut on a canvas the size of the screen, not of freecrop, with freecrop drawn at
     * the origin; whatever the bitmap does not cover stays transparent. The caller must ensure
     * FreeCropView.points is non-empty, because the first point is read unchecked.
     */
    public void applyCutMask(boolean keepInside) {
        System.out.println("ImageCrop=-=-=-=-=-");
        Bitmap sourceBitmap = null;
        Bitmap mutableBitmap = null;
        Canvas canvas = null;
        sourceBitmap = freecrop;
        mutableBitmap = Bitmap.createBitmap(dis_width,
                dis_height, Const.bmp_view.getConfig());
        canvas = new Canvas(mutableBitmap);
        Paint p = new Paint();
        // The 60-pixel blur softens the mask edge, so the kept area fades out across the traced
        // line instead of ending sharply.
        BlurMaskFilter blurfilter = new BlurMaskFilter(60,
                BlurMaskFilter.Blur.NORMAL);
        p.setMaskFilter(blurfilter);
        p.setAntiAlias(true);
        Path path = new Path();

        // lineTo also runs for the first point, which repeats the start; drawing with the default
        // fill style closes the path and fills its interior as the mask.
        path.moveTo(FreeCropView.points.get(0).x, FreeCropView.points.get(0).y);
        for (int i = 0; i < FreeCropView.points.size(); i++) {
            path.lineTo(FreeCropView.points.get(i).x,
                    FreeCropView.points.get(i).y);
        }
        System.out.println("points" + FreeCropView.points.size());

        canvas.drawPath(path, p);

        // keep either the area inside the drawn path or the area outside it
        if (keepInside)
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        else
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        // Drawn with the transfer mode set above: SRC_IN keeps pixels only where the mask was
        // painted, and SRC_OUT keeps them only where it was not.
        canvas.drawBitmap(sourceBitmap, 0, 0, p);
        cutbitmap = mutableBitmap;


    }

    /**
     * Sizes crop_it to freecrop and adds a new FreeCropView that both view fields then point to.
     * Callers that rebuild, such as zoom, empty crop_it first so that views do not stack.
     */
    private void setlayout() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) crop_it
                .getLayoutParams();
        layoutParams.height = freecrop.getHeight();
        layoutParams.width = freecrop.getWidth();
        crop_it.setLayoutParams(layoutParams);

        freecropview = new FreeCropView(this, freecrop);

        crop_it.addView(freecropview);
        freeCropView = freecropview;

        if (Const.bmp_view != null) {
            freeCropView.setOnTouchListener(new MultiTouchListener());
            cutB = false;
        }

    }

    public void onBackPressed() {

        Const.cut_select = false;
        finish();
    }

    /**
     * Sizes crop_it to Const.bmp_view and adds a view built from it. freeCropView and the touch
     * listener are not updated here; the button handlers copy freecropview into freeCropView on
     * their next click.
     */
    private void setlayout2() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) crop_it
                .getLayoutParams();
        layoutParams.height = Const.bmp_view
                .getHeight();
        layoutParams.width = Const.bmp_view.getWidth();
        crop_it.setLayoutParams(layoutParams);
        freecropview = new FreeCropView(this, Const.bmp_view);

        crop_it.addView(freecropview);


    }


    @Override
    public void onDestroy() {
        // The banner AdView is destroyed before the activity goes, so it does not keep loading.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only closeView is registered with this listener; tapping it hides that view.
        switch (view.getId()) {

            case R.id.closeView:
                closeView.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Decodes only the bounds of a file path, returning 2 when the image is taller than wide and 1
     * otherwise. A failed decode reports equal sizes, so it also yields 1.
     */
    private int getOrientation(Uri selectedImage) {
        int orientation = 1;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(
                    (new File(selectedImage.getPath())).getAbsolutePath(),
                    bounds);
            orientation = bounds.outHeight > bounds.outWidth ? 2 : 1;
        } catch (Exception e) {
        }

        return orientation;
    }



    /**
     * Repeats the interstitial load from onCreate and overwrites the shared adRequest field.
     */
    private void loadIntAdd(){
        adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getString(R.string.interstial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });

    }

    public void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        // The bundle is emptied after super fills it, so a recreated activity restores no view
        // state and rebuilds everything from Const.
        savedInstanceState.clear();
    }

    /**
     * Scans every pixel and keeps the bounding box of those with non-zero alpha. For example, if
     * only (3,5) and (7,9) are visible, the crop starts at (3,5) and is 5×5. Returns null when no
     * pixel is visible; the time taken grows with width times height.
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;

        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }

        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * The ad size must be set on the AdView before loadAd. The placeholder text is hidden once a
     * banner arrives.
     */
    private void loadBanner(){

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);


        adView.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
                adtextCrop.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Asks for an anchored adaptive banner for a fixed width of 360 dp in the current orientation,
     * not for the measured container width.
     */
    private AdSize getAdSize() {
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 360);
    }


}
