/*
 * Shows a two-column grid of 25 bundled drawables, with native ads added by the sts_ofline1
 * adapter, so a bitmap can be chosen for HomeActivity.suitView. onCreate fills FileStrings2,
 * loadImagesown turns it into bgItems, offlinebg_views builds the adapter, and initEvent3 then
 * attaches the tap handler, so that order must hold. A tap decodes the drawable into the static
 * Const.Suit_view. The done button sets several Const flags and applies that bitmap, or f1 if
 * nothing was tapped, either after an interstitial closes or at once when none is loaded. Native
 * ads arrive asynchronously into the static mNativeAds2, and each arrival refreshes the adapter.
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
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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

public class Suitoffbgactivity extends AppCompatActivity {
	
	FileUtils appUtility;

	private ImageView imgBack;
	private ImageView doneButton;
	private RecyclerView onlinem_Recycler;
	sts_ofline1 bgadapter;


	private boolean suitoffbgselect;

	/**
	 * Only the length of this array (25) is read, as the loop bound in loadImagesown, so it must
	 * not exceed the size of FileStrings2 or get(k) throws.
	 */
	int[] FileNameStrings = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
			15, 16, 17, 18, 19, 20,21,22,23,24,25};

	/**
	 * Holds drawable ids f1 to f25 at positions 0 to 24; onCreate replaces this list with a fresh
	 * one before filling it.
	 */
	private ArrayList<Integer> FileStrings2 = new ArrayList<>();


	private newMovie1 menuItem;
	/**
	 * The activity itself, captured so the adapter and anonymous listeners can use it as a
	 * Context.
	 */
	final Context context = this;

	// Retrieving the scrollable grid view from xml
	private RecyclerView bgRecycler;



	private List<Object> mRecyclerViewItems = new ArrayList<>();
	private AdRequest adRequest;
	AdLoader.Builder builder;
	AdLoader adLoader2;
	/**
	 * This list is static, and every load in any instance appends to it. The adapter gets this
	 * same list; onDestroy destroys its ads and empties it.
	 */
	public static List<NativeAd> mNativeAds2 = new ArrayList<>();
	private int NUMBER_OF_ADS2 = 3;
	private List<Object> bgItems = new ArrayList<>();
	private List<NativeAd> mNativeOwnbg = new ArrayList<>() ;

	/**
	 * Set only by a grid tap; the done handler reads it to choose between the tapped bitmap and
	 * the f1 fallback.
	 */
	private boolean itemPicked = false;
	private Dialog dialogad;
	private InterstitialAd mInterstitialAd;
	private String TAG = "mInterstitsial";
	/**
	 * Static, and reassigned from a string resource on every onCreate before the builder below
	 * reads it.
	 */
	private static String ADMOB_AD_UNIT_ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// Window features must be requested before setContentView adds content, so this call has
		// to stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.my_suit_photo);
		itemPicked = false;
		ADMOB_AD_UNIT_ID = getString(R.string.nativeid);
		overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

		suitoffbgselect = false;
		FileStrings2 = new ArrayList<Integer>();


		// add(index, value) needs index to be at most the current size, so these calls only work
		// in this ascending order on an empty list.
		FileStrings2.add(0, R.drawable.f1);
		FileStrings2.add(1, R.drawable.f2);
		FileStrings2.add(2, R.drawable.f3);
		FileStrings2.add(3, R.drawable.f4);
		FileStrings2.add(4, R.drawable.f5);
		FileStrings2.add(5, R.drawable.f6);
		FileStrings2.add(6, R.drawable.f7);
		FileStrings2.add(7, R.drawable.f8);
		FileStrings2.add(8, R.drawable.f9);
		FileStrings2.add(9, R.drawable.f10);
		FileStrings2.add(10, R.drawable.f11);
		FileStrings2.add(11, R.drawable.f12);
		FileStrings2.add(12, R.drawable.f13);
		FileStrings2.add(13, R.drawable.f14);
		FileStrings2.add(14, R.drawable.f15);
		FileStrings2.add(15, R.drawable.f16);
		FileStrings2.add(16, R.drawable.f17);
		FileStrings2.add(17, R.drawable.f18);
		FileStrings2.add(18, R.drawable.f19);
		FileStrings2.add(19, R.drawable.f20);
		FileStrings2.add(20, R.drawable.f21);
		FileStrings2.add(21, R.drawable.f22);
		FileStrings2.add(22, R.drawable.f23);
		FileStrings2.add(23, R.drawable.f24);
		FileStrings2.add(24, R.drawable.f25);

		// FIND THE RV IN THE LAYOUT
		bgRecycler = findViewById(R.id.recycler_view);
		onlinem_Recycler = findViewById(R.id.recycler_view1);
		// The completion callback is empty, so the ad loads below do not wait for initialization
		// to finish.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});



		adRequest = new AdRequest.Builder().build();



		// Requests one native ad; on success it is appended to the static list and the adapter is
		// told to redraw.
		adLoader2 = new AdLoader.Builder(this, getString(R.string.nativeid))
				.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
					@Override
					public void onNativeAdLoaded(NativeAd nativeAd) {

						Log.d("MainActivity00", "add10000000: "+mNativeAds2.size());
						mNativeAds2.add(nativeAd);
						bgadapter.notifyDataSetChanged();

						if (!adLoader2.isLoading()) {
							Log.d("loaded", "loaded1111: "+mNativeAds2.size());
						}
					}
				}).withAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						Log.d("MainActivity", "add1error load another.");
						adLoader2.isLoading();
					}
				}).withNativeAdOptions(new NativeAdOptions.Builder()
						.build())
				.build();
		adLoader2.loadAd(new AdRequest.Builder().build());

		// Interstitial ad

		InterstitialAd.load(this,getString(R.string.interstial), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
						// The mInterstitialAd reference will be null until
						// an ad is loaded.
						mInterstitialAd = interstitialAd;
						Log.i(TAG, "onAdLoaded");
					}

					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						// Handle the error
						Log.i(TAG, loadAdError.getMessage());
						mInterstitialAd = null;
					}
				});


		freeMemory();
		deleteCache(this);
		builder = new AdLoader.Builder(this, ADMOB_AD_UNIT_ID);
		initComponent();

		// Builds another loader that replaces adLoader2 and sends a second request, so up to two
		// ads from onCreate land in the same static list.
		loadnativeAdnew();

		// Define 2 column grid layout
		StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2,
				StaggeredGridLayoutManager.VERTICAL);
		bgRecycler.setLayoutManager(gridLayoutManager);

		// bgItems must be filled before offlinebg_views hands it to the adapter, so the first
		// layout shows all 25 items.
		loadImagesown();

		offlinebg_views();





	}

	/**
	 * Creates one newMovie1 per index with the label "Frames", the drawable id, and k passed
	 * twice; calling it again would append duplicates.
	 */
	private void loadImagesown() {



		for (int k = 0; k < FileNameStrings.length; k++) {
			int drawableId = FileStrings2.get(k);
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
				// Back resets Const.bgs1val and closes without changing Const.Suit_view or the
				// other flags.
				Const.bgs1val = 0;
				finish();
			}
		});

		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This latch makes a second tap a no-op, so the ad is shown and the result applied
				// at most once. It is never reset: the result is applied and the screen closes
				// when the ad is dismissed or fails to show.
				if (!suitoffbgselect) {
					suitoffbgselect = true;
					// These Const values are written before either branch below, so they hold
					// whether or not an ad is shown.
					Const.nav = 0;
					Const.bglock = 1;
					Const.frval = 1;
					Const.bgval = 0;

					if (mInterstitialAd != null) {
						mInterstitialAd.show(Suitoffbgactivity.this);
						mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								// Called when fullscreen content is dismissed.
								Log.d(TAG, "The ad was dismissed.");
								// Shows the current shared bitmap first; the branch below may then
								// replace it with f1 when nothing was picked.
								HomeActivity.suitView.setImageBitmap(Const.Suit_view);
								if (!itemPicked){
									// Fallback when nothing was tapped: decodes f1 and redraws it
									// through an identity Matrix over its full width and height,
									// so its size is unchanged.
									Const.Suit_view = BitmapFactory.decodeResource(getResources(), R.drawable.f1);
									Matrix matrix1 = new Matrix();
									Const.Suit_view = Bitmap.createBitmap(Const.Suit_view,
											0, 0, Const.Suit_view.getWidth(), Const.Suit_view.getHeight(),
											matrix1, true);
									HomeActivity.suitView.setImageBitmap(Const.Suit_view);
								} else {
									HomeActivity.suitView.setImageBitmap(Const.Suit_view);
								}
								// Requests a new interstitial before the screen closes.
								loadIntAdd();
								finish();
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								// Called when fullscreen content failed to show.
								Log.d(TAG, "The ad failed to show.");
								// A failed show goes through the same path as a dismissal, so the
								// bitmap is still applied and the screen closes.
								onAdDismissedFullScreenContent();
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
						// No interstitial is loaded, so the bitmap is applied and the screen
						// closes at once.
						if (!itemPicked){
							Const.Suit_view = BitmapFactory.decodeResource(getResources(), R.drawable.f1);
							Matrix matrix1 = new Matrix();
							Const.Suit_view = Bitmap.createBitmap(Const.Suit_view,
									0, 0, Const.Suit_view.getWidth(), Const.Suit_view.getHeight(),
									matrix1, true);
							HomeActivity.suitView.setImageBitmap(Const.Suit_view);
							Suitoffbgactivity.this.finish();
						} else {
							HomeActivity.suitView.setImageBitmap(Const.Suit_view);

							finish();
						}


					}

				}
			}
		});
	}

	/**
	 * Builds the adapter over bgItems and the shared mNativeAds2, installs a two-column vertical
	 * staggered grid, and attaches the click handler through initEvent3, which needs bgadapter to
	 * exist already.
	 */
	public void offlinebg_views() {

		deleteCache(this);

		bgadapter = new sts_ofline1(context,  bgItems,mNativeAds2);

		StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2,
				StaggeredGridLayoutManager.VERTICAL);

		bgRecycler.setLayoutManager(gridLayoutManager); // quantity of grids to create in
		// one row

		bgRecycler.setHasFixedSize(true);
		// With no item animator, each notifyDataSetChanged from an ad arrival redraws the grid
		// without change animations.
		bgRecycler.setItemAnimator(null);
		bgRecycler.setAdapter(bgadapter);



		// View.setBackground exists only from API 16, so older devices skip this call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			bgRecycler.setBackground(null);
		}
		initEvent3();
	}

	/*
	 * Recycler view OnItemClickListener
	 */
	private void initEvent3() {
		bgadapter.setOnItemClickListener(new sts_ofline1.OnRecyclerViewItemClickListener() {

			@Override
			public void onItemClick(View v, int drawableId,int itemId) {
                 // Marks that a choice was made, so done keeps this bitmap instead of falling back
                 // to f1.
                 itemPicked = true;
				// Stores the adapter's itemId in the shared Const value.
				Const.recycleclick2 = itemId;
				deleteCache(context);
				// Here drawableId is used as a drawable resource id, not as a position, and is decoded
				// straight into the shared bitmap.
				Const.Suit_view = BitmapFactory.decodeResource(getResources(), drawableId);
				Matrix matrix = new Matrix();


				Const.Suit_view = Bitmap.createBitmap(Const.Suit_view,
						 0, 0, Const.Suit_view.getWidth(), Const.Suit_view.getHeight(),
						matrix, true);

			}

		});
	}

	/**
	 * Applies a drawable in one step, with no ad: it decodes it, sets the same Const flags as
	 * done, updates HomeActivity.suitView and closes the screen.
	 */
	private void addBgItem(int drawableId) {
		deleteCache(context);
		Const.Suit_view = BitmapFactory.decodeResource(getResources(), drawableId);
		Matrix matrix = new Matrix();

		Const.Suit_view = Bitmap.createBitmap(Const.Suit_view, 0, 0, Const.Suit_view.getWidth(), Const.Suit_view.getHeight(),
				matrix, true);
		Const.nav = 0;
		Const.bglock = 1;
		Const.frval = 1;
		Const.bgval = 0;
		HomeActivity.suitView.setImageBitmap(Const.Suit_view);
		Suitoffbgactivity.this.finish();
	}

	// clear cache

	public void deleteCache(Context context) {
		try {
			deleteDir(context.getCacheDir());
		} catch (Exception e) {
		}
	}

	/**
	 * Deletes depth-first and returns false at the first child that fails, leaving the rest in
	 * place; it returns false for null or for a path that is neither a file nor a directory.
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
			// After its children are gone the directory itself is deleted, so this also removes
			// the cache directory passed in.
			return dir.delete();
		} else if (dir != null && dir.isFile()) {
			return dir.delete();
		} else {
			return false;
		}
	}

	// ...................................................Scaling
	// Bitmap..................................//

	public Bitmap getResizedBitmap(Bitmap bm, int maxSize) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		// The longer side is set to maxSize and the other side keeps the ratio. For example,
		// 400x200 with maxSize 100 gives aspect 2 and a result of 100x50. 200x400 gives 50x100.
		float aspectRatio = width / (float) height;
		if (aspectRatio > 1) {
			height = (int) (maxSize / aspectRatio);
			width = maxSize;
		} else {
			width = (int) (maxSize * aspectRatio);
			height = maxSize;
		}
		return Bitmap.createScaledBitmap(bm, width, height, true);
	}
	/**
	 * Does the same interstitial load as onCreate; the result replaces mInterstitialAd when it
	 * arrives.
	 */
	private void loadIntAdd(){
		adRequest = new AdRequest.Builder().build();

		InterstitialAd.load(this,getString(R.string.interstial), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
						// The mInterstitialAd reference will be null until
						// an ad is loaded.
						mInterstitialAd = interstitialAd;
						Log.i(TAG, "onAdLoaded");
					}

					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						// Handle the error
						Log.i(TAG, loadAdError.getMessage());
						mInterstitialAd = null;
					}
				});
	}

	/**
	 * Asks for finalization and garbage collection; the runtime treats these as hints and may do
	 * nothing.
	 */
	public void freeMemory() {
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}
	/**
	 * Sends one native ad request; each loaded ad is appended to the static list and the adapter
	 * is refreshed.
	 */
	private void loadnativeAdnew() {

		adLoader2 = new AdLoader.Builder(this, getString(R.string.nativeid))
				.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
					@Override
					public void onNativeAdLoaded(NativeAd nativeAd) {

						Log.d("MainActivity00", "add10000000: "+mNativeAds2.size());
						mNativeAds2.add(nativeAd);
						bgadapter.notifyDataSetChanged();

						if (!adLoader2.isLoading()) {
							Log.d("loaded", "loaded1111: "+mNativeAds2.size());
						}
					}
				}).withAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						Log.d("MainActivity", "add1error load another.");
						adLoader2.isLoading();
					}
				}).withNativeAdOptions(new NativeAdOptions.Builder()
						.build())
				.build();
		adLoader2.loadAd(new AdRequest.Builder().build());


	}

	@Override
	protected void onDestroy() {
		// Every ad in the static list is destroyed before the list is cleared, and super.onDestroy
		// runs last.
		for (NativeAd nativeAd : mNativeAds2) {
			nativeAd.destroy();
		}
		mNativeAds2.clear();
		super.onDestroy();
	}
}
