/*
 * Shows a two-column grid of 25 bundled background drawables, lets the user pick one, and hands
 * the pick to the editing screen through static fields on Const and ColorsView. onCreate builds
 * the drawable list, starts the native and interstitial ad loads, wires the buttons, fills bgItems
 * and attaches the sts_ofline1 adapter, which also receives the shared native-ad list. A tap on an
 * item only decodes its bitmap into Const.background_view. The done button then applies it, or b1
 * if nothing was tapped, shows the interstitial if one is ready, and finishes after it closes.
 * Native ads that arrive later are appended to the static mNativeAds2 list and refreshed into the
 * grid.
 */
package com.galsarel.Allinonewallpapers;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galsarel.Allinonewallpapers.utils.FileUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class offbgActivity extends AppCompatActivity {

    /**
     * Native ad unit id, read from R.string.nativeid in onCreate; it is static, so every instance
     * writes the same field.
     */
    private static String ADMOB_AD_UNIT_ID;
    String APP_ID;
    private String interstiaid;

    private RecyclerView bgRecycler;
    FileUtils appUtility;
    /**
     * Only the length of this array is read: loadImagesown loops over FileNameStrings.length and
     * indexes FileStrings1 with the same counter. Both must hold 25 entries, and a new background
     * needs an entry in each, or get(k) throws IndexOutOfBoundsException.
     */
    int[] FileNameStrings = {1, 2, 3,
            4, 5, 6,
            7, 8, 9,
            10, 11, 12,
            13, 14, 15,
            16, 17, 18,
            19, 20, 21, 22, 23, 24, 25};
    /**
     * Drawable resource ids b1 to b25 at positions 0 to 24, filled in onCreate; position k becomes
     * the k-th grid item.
     */
    private ArrayList<Integer> FileStrings1 = new ArrayList<>();
    sts_ofline1 bgadapter;
    private newMovie1 menuItem;
    private ImageView imgBack, doneButton;
    /**
     * Same object as this, kept so the anonymous listeners below can finish the activity and clear
     * its cache.
     */
    final Context context = this;
    int mNoOfColumns;


    private RecyclerView onlinem_Recycler;

    private int NUMBER_OF_ADS2 = 3;
    private List<Object> bgItems = new ArrayList<>();
    private List<NativeAd> mNativeOwnbg = new ArrayList<>();

    /**
     * Set by an item tap; the done button uses it to choose between the tapped bitmap and the b1
     * fallback.
     */
    private boolean itemPicked = false;

    /**
     * Static list that both native-ad loaders append to and that the adapter receives.
     */
    public static List<NativeAd> mNativeAds2 = new ArrayList<>();
    AdLoader adLoader2;
    AdLoader.Builder builder;
    private AdRequest adRequest;
    /**
     * Null until a load succeeds, and set back to null when an ad is shown or fails to load; the
     * done button checks it to decide whether to show an ad before applying the background.
     */
    private InterstitialAd mInterstitialAd;

    private Dialog dialogad;

    private String TAG = "mInterstitsial";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Must run before setContentView below, because Android rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.my_bgphoto);
        ADMOB_AD_UNIT_ID = getString(R.string.nativeid);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        itemPicked = false;
        // Re-arms the done button, which sets this flag on its first tap and ignores later taps.
        Const.offbgselect = false;
        FileStrings1 = new ArrayList<>();

        FileStrings1.add(0, R.drawable.b1);
        FileStrings1.add(1, R.drawable.b2);
        FileStrings1.add(2, R.drawable.b3);
        FileStrings1.add(3, R.drawable.b4);
        FileStrings1.add(4, R.drawable.b5);
        FileStrings1.add(5, R.drawable.b6);
        FileStrings1.add(6, R.drawable.b7);
        FileStrings1.add(7, R.drawable.b8);
        FileStrings1.add(8, R.drawable.b9);
        FileStrings1.add(9, R.drawable.b10);
        FileStrings1.add(10, R.drawable.b11);
        FileStrings1.add(11, R.drawable.b12);
        FileStrings1.add(12, R.drawable.b13);
        FileStrings1.add(13, R.drawable.b14);
        FileStrings1.add(14, R.drawable.b15);
        FileStrings1.add(15, R.drawable.b16);
        FileStrings1.add(16, R.drawable.b17);
        FileStrings1.add(17, R.drawable.b18);
        FileStrings1.add(18, R.drawable.b19);
        FileStrings1.add(19, R.drawable.b20);
        FileStrings1.add(20, R.drawable.b21);
        FileStrings1.add(21, R.drawable.b22);
        FileStrings1.add(22, R.drawable.b23);
        FileStrings1.add(23, R.drawable.b24);
        FileStrings1.add(24, R.drawable.b25);


        bgRecycler = findViewById(R.id.recycler_view);

        onlinem_Recycler = findViewById(R.id.recycler_view1);

        // The initialization result is ignored, and the ad loads below start without waiting for
        // this callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adRequest = new AdRequest.Builder().build();

        // The load callback calls notifyDataSetChanged on bgadapter, which is assigned only by
        // offlinebg_views later in onCreate, so it relies on the callback running after that. Each
        // loaded ad is appended to the shared mNativeAds2.
        adLoader2 = new AdLoader.Builder(this, getString(R.string.nativeid))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        Log.d("MainActivity00", "add10000000: " + mNativeAds2.size());
                        mNativeAds2.add(nativeAd);
                        bgadapter.notifyDataSetChanged();
                        // isLoading turns false once this loader has no request pending, so this
                        // logs the final count.
                        if (!adLoader2.isLoading()) {
                            Log.d("loaded", "loaded1111: " + mNativeAds2.size());
                        }
                    }
                }).withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("MainActivity", "add1error load another.");
                        adLoader2.isLoading();
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();
        adLoader2.loadAd(new AdRequest.Builder().build());


        // Loads the first interstitial into mInterstitialAd for the done button; loadIntAdd
        // repeats this after an ad has been dismissed.
        InterstitialAd.load(this, getString(R.string.interstial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });

        initComponent();

        // Starts a second native-ad load through a new loader that replaces the adLoader2
        // reference; ads from both loads go into mNativeAds2.
        loadnativeAdnew();

        mNoOfColumns = Utility.calculateNoOfColumns(getApplicationContext());

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        bgRecycler.setLayoutManager(gridLayoutManager);

        // bgItems must be filled before offlinebg_views creates the adapter with it.
        loadImagesown();
        offlinebg_views();


    }

    private void loadImagesown() {
        // k is passed as both the first and the last newMovie1 argument, and the drawable id comes
        // from FileStrings1 at the same position.
        for (int k = 0; k < FileNameStrings.length; k++) {
            int drawableId = FileStrings1.get(k);
            Log.d("contdada " + k, "k:asasas " + drawableId);
            menuItem = new newMovie1(k, "Frames", drawableId, k);
            bgItems.add(menuItem);
        }

    }

    void initComponent() {
        appUtility = new FileUtils(this);
        imgBack = findViewById(R.id.imgBack);
        doneButton = findViewById(R.id.done);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow discards the choice: it clears bgs1val and bg_select and leaves
                // the ColorsView images as they were, unlike the done button.
                Const.bgs1val = 0;
                Const.bg_select = false;
                finish();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first tap applies the background. The flag stays true until the next
                // onCreate, so a second tap can neither show the ad again nor finish twice.
                if (!Const.offbgselect) {
                    Const.offbgselect = true;
                    Const.nav = 0;
                    Const.bglock = 1;
                    Const.bgval = 1;
                    Const.exitvalue = 2;
                    Const.bg_select = false;
                    // With a loaded interstitial, the background is applied only when the ad
                    // closes; otherwise the else branch applies it at once.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(offbgActivity.this);

                        //Show Interstatial ads
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d(TAG, "The ad was dismissed.");
                                // No grid item was tapped, so it falls back to b1, decoded and
                                // copied the same way an item tap does.
                                if (!itemPicked) {
                                    Const.background_view = BitmapFactory.decodeResource(getResources(), R.drawable.b1);
                                    Matrix matrix = new Matrix();
                                    Const.background_view = Bitmap.createBitmap(Const.background_view, 0, 0, Const.background_view.getWidth(), Const.background_view.getHeight(), matrix, true);
                                    ColorsView.mVgrImg1.setOnTouchListener(new MultiTouchListener());
                                    ColorsView.mVgrImage.setImageBitmap(Const.background_view);
                                    ColorsView.colorclick = false;
                                } else {
                                    ColorsView.mVgrImg1.setOnTouchListener(new MultiTouchListener());
                                    ColorsView.mVgrImage.setImageBitmap(Const.background_view);
                                    ColorsView.colorclick = false;
                                }
                                // Requests a fresh interstitial before finishing, because
                                // onAdShowedFullScreenContent cleared mInterstitialAd.
                                loadIntAdd();
                                ((offbgActivity) context).finish();

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d(TAG, "The ad failed to show.");
                                // A failure to show takes the dismissed path, so the background is
                                // still applied and the screen still closes.
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d(TAG, "The ad was shown.");
                            }
                        });
                        //Show Interstitial Ads End
                    } else {
                        if (!itemPicked) {
                            Const.background_view = BitmapFactory.decodeResource(getResources(), R.drawable.b1);
                            Matrix matrix = new Matrix();
                            Const.background_view = Bitmap.createBitmap(Const.background_view, 0, 0, Const.background_view.getWidth(), Const.background_view.getHeight(), matrix, true);
                            ColorsView.mVgrImg1.setOnTouchListener(new MultiTouchListener());
                            ColorsView.mVgrImage.setImageBitmap(Const.background_view);
                            ColorsView.colorclick = false;
                            ((offbgActivity) context).finish();
                        } else {
                            ColorsView.mVgrImg1.setOnTouchListener(new MultiTouchListener());
                            ColorsView.mVgrImage.setImageBitmap(Const.background_view);
                            ColorsView.colorclick = false;
                            ((offbgActivity) context).finish();
                        }
                    }


                }


            }
        });

    }

    public void offlinebg_views() {
        // Clears the app cache directory before the grid is shown; deleteCache swallows any
        // failure.
        deleteCache(this);

        // The adapter gets the same bgItems and mNativeAds2 lists, and native ads added later
        // appear through notifyDataSetChanged in the load callbacks.
        bgadapter = new sts_ofline1(context, bgItems, mNativeAds2);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        bgRecycler.setLayoutManager(gridLayoutManager);
        bgRecycler.setHasFixedSize(true);
        // With no item animator, the full refresh that follows each ad's arrival does not animate
        // the grid.
        bgRecycler.setItemAnimator(null);
        bgRecycler.setAdapter(bgadapter);
        // setBackground exists only from API 16, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            bgRecycler.setBackground(null);
        }
        // The click listener needs bgadapter, so it is registered after the adapter is created.
        initEvent3();

    }

    /**
     * Tapping an item only decodes the bitmap into Const.background_view and marks itemPicked; the
     * view is changed later by the done button. The drawableId value is passed to decodeResource as
     * the drawable resource id.
     */
    private void initEvent3() {
        bgadapter.setOnItemClickListener(new sts_ofline1.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int drawableId, int itemId) {
                itemPicked = true;

                deleteCache(context);

                Const.background_view = BitmapFactory.decodeResource(getResources(), drawableId);
                // copy the decoded bitmap through an identity matrix
                Matrix matrix = new Matrix();
                Const.background_view = Bitmap.createBitmap(Const.background_view, 0, 0, Const.background_view.getWidth(), Const.background_view.getHeight(), matrix, true);

            }
        });
    }

    /**
     * Decodes drawableId into Const.background_view and sets the same Const flags as the done
     * button, plus bgs1val = 0. It changes no view and does not finish the activity.
     */
    private void addBgItem(int drawableId) {

        deleteCache(context);
        Const.bgs1val = 0;
        Const.background_view = BitmapFactory.decodeResource(getResources(), drawableId);
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        System.out.println("scaleddencity" + metrics.scaledDensity);
        Matrix matrix = new Matrix();

        Const.background_view = Bitmap.createBitmap(Const.background_view, 0, 0, Const.background_view.getWidth(), Const.background_view.getHeight(), matrix, true);
        Const.nav = 0;

        Const.bglock = 1;
        Const.bgval = 1;
        Const.exitvalue = 2;
    }

    /**
     * Same load as in onCreate but with a newly built AdRequest; a failed load leaves
     * mInterstitialAd null.
     */
    private void loadIntAdd() {
        adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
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

    /**
     * Builds a loader with the same callbacks as the one in onCreate and overwrites adLoader2.
     * After this call, the isLoading checks in both sets of callbacks refer to this newer loader.
     */
    private void loadnativeAdnew() {
        adLoader2 = new AdLoader.Builder(this, getString(R.string.nativeid))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        Log.d("MainActivity00", "add10000000: " + mNativeAds2.size());
                        mNativeAds2.add(nativeAd);
                        bgadapter.notifyDataSetChanged();
                        if (!adLoader2.isLoading()) {
                            Log.d("loaded", "loaded1111: " + mNativeAds2.size());
                        }
                    }
                }).withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("MainActivity", "add1error load another.");
                        adLoader2.isLoading();
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();
        adLoader2.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Any exception from deleting the cache is ignored, so callers never see a failure.
     */
    public void deleteCache(Context context) {
        try {
            deleteDir(context.getCacheDir());
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first: every child of a directory is removed before the directory itself. The
     * first child that fails stops the walk and returns false, leaving later entries in place. A
     * null or nonexistent path returns false, and on getCacheDir this also removes the cache
     * directory itself.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Fits bm inside a maxSize square while keeping its shape. For example, 2000x1000 with maxSize
     * 500 gives ratio 2 and 500x250, and 1000x2000 gives ratio 0.5 and 250x500. A square image
     * takes the else branch and comes out maxSize by maxSize.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int maxSize) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float aspectRatio = (float) width / (float) height;
        int newhight = maxSize;
        int newWidth = maxSize;
        if (aspectRatio > 1) {
            newhight = (int) (maxSize / aspectRatio);
        } else {
            newWidth = (int) (maxSize * aspectRatio);
        }
        return Bitmap.createScaledBitmap(bm, newWidth, newhight, true);
    }

    /**
     * Only asks the runtime for finalization and garbage collection, and the runtime may ignore
     * both requests.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

    }

    public static class Utility {

        /**
         * Converts the screen width to dp and allows one column per 100 dp: 1080 px at density
         * 2.625 is about 411 dp, giving 4 columns.
         */
        public static int calculateNoOfColumns(Context context) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
            // The cast truncates toward zero, so a screen under 100 dp wide gives 0.
            return (int) (dpWidth / 100);
        }


    }


    @Override
    public void onBackPressed() {
        // System back leaves bgs1val untouched, unlike the back arrow, which also zeroes it.
        Const.bg_select = false;
        finish();
    }

    /**
     * The native ads of this visit are destroyed with the screen, so the static list does not grow.
     */
    @Override
    protected void onDestroy() {
        for (NativeAd nativeAd : mNativeAds2) {
            nativeAd.destroy();
        }
        mNativeAds2.clear();
        super.onDestroy();
    }


}//end
