/*
 * Runs a camera screen: it shows a live preview, takes a photo or picks one from the gallery, lets
 * the user drag, pinch and rotate it beneath an overlay image, and mirrors either layer on
 * request. The result is either saved as a JPEG into the public Pictures folder or snapshotted
 * into static fields of Const before CutActivity opens. The surface callbacks open, orient and
 * release the camera, so a capture can only happen between surfaceCreated and surfaceDestroyed.
 * The static mVgryl_ flags decide what the capture button does and whether next, mirror and save
 * are enabled. cameraMatrix and backupMatrix collect rotations for the next captured JPEG and are
 * reset after each use. imageMatrix and savedMatrix hold the photo's on-screen transform for the
 * touch listeners.
 */
package com.galsarel.Allinonewallpapers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galsarel.Allinonewallpapers.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("deprecation")
public class HomeActivity extends Activity implements SurfaceHolder.Callback,
		OnClickListener, OnTouchListener, OnSeekBarChangeListener {
	/**
	 * Request code sent with both permission requests, whichever Android version applies.
	 */
	private static final int REQUEST_PERMISSIONS = 112;
	/**
	 * Public static view references; they are reassigned to this activity's views on every
	 * onCreate.
	 */
	public static LinearLayout bgsflip;
	/**
	 * Set to true when next is tapped and to false when a save is made.
	 */
	static boolean mBValue1 = true;
	public static ImageView suitView;
	public static SurfaceView cameraSurface;
	/**
	 * When true, together with mVgryl_Capt, the next capture click takes a picture; the click then
	 * clears it.
	 */
	static boolean mVgryl_Cap;
	/**
	 * False means a capture click takes a picture. True means one has been taken or loaded, so a
	 * capture click either takes another (if mVgryl_Cap) or returns to the preview.
	 */
	public static boolean mVgryl_Capt;
	public static boolean mVgryl_Capt1;
	/**
	 * True once a photo is on screen; mirror, next and save all require it.
	 */
	static boolean mVgryl_Chkvalue;
	public static ImageView photoView, mVgryl_Img3;
	public static LinearLayout next;

	private Display display = null;
	private LayoutInflater layoutInflater = null;
	private View controlView = null;
	private ActionBar.LayoutParams layoutParams = null;
	/**
	 * imageMatrix is the photo's current transform; savedMatrix is its copy taken at the start of
	 * a gesture. Each move rebuilds from savedMatrix so deltas do not compound.
	 */
	private Matrix imageMatrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	/**
	 * Angle in degrees of the line between the first two fingers when the second finger went down.
	 */
	private float savedRotation = 0;
	private final boolean DEBUG = true;
	private final String TAG = "android";
	private Uri imageUri = null;
	private Camera camera = null;
	private SurfaceHolder surfaceHolder = null;
	private boolean previewing = false;
	/**
	 * Touch modes: none after a finger lifts, drag with one finger, zoom (which also rotates) with
	 * two.
	 */
	private final int modeNone = 0;
	private final int modeDrag = 1;
	private final int modeZoom = 2;
	private int touchMode = modeNone;

	private PointF startPoint = new PointF();
	private PointF zoomMidpoint = new PointF();
	/**
	 * Finger distance at the second finger's down, the divisor for the pinch scale.
	 */
	private float pointerSpacing = 1;
	private float rotationAngle = 0;
	/**
	 * Non-null only from a second finger down until the next up; rotation is applied only while it
	 * is set.
	 */
	private float[] touchValues = null;
	private int cameraPermissionRequest = 1;
	private int nextPosition;
	Bitmap capturedBitmap, editedBitmap, imageBitmap;
	private Bitmap frameBitmap;
	private LinearLayout back;
	RelativeLayout picLayer, bottomlayer, mAppframeView;
	private FrameLayout frameLayer;
	String filesavepath;
	private DisplayMetrics displayMetrics;
	private int screenWidth, screenHeight;
	/**
	 * cameraMatrix is applied to front camera (id 1) pictures and backupMatrix to rear ones;
	 * rotations are appended to them and they are reset after each capture.
	 */
	private Matrix cameraMatrix, backupMatrix;
	private LinearLayout suit, suitflip, captureButton, cameracng, gallery;
	/**
	 * Read by surfaceCreated to choose which camera to open on devices with two or more cameras;
	 * flipped there and by each capture.
	 */
	private boolean cameraToggle;
	/**
	 * Set while a takePicture call is pending; the capture callback and most button clicks clear
	 * it.
	 */
	private boolean captureselect;
	private int cameraCount;
	private int cameraId;
	/**
	 * Set from the screen metrics here, then overwritten by processImage with the decoded bitmap's
	 * size.
	 */
	private int displayWidth, displayHeight;
	private boolean hasMultipleCameras;
	private ImageView mainView, mainView1;
	private OrientationEventListener myorientationevent;
	Animation shakeAnimation;
	private Animation pulseAnimation;
	/**
	 * Request code for the gallery pick; an int field with no initializer, so it is 0.
	 */
	int pickRequestCode;
	/**
	 * Byte size of the last loaded image file, matched against MediaStore sizes when EXIF
	 * orientation is unusable.
	 */
	long fileLength;
	private boolean istablet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		display = getWindowManager().getDefaultDisplay();

		// requestWindowFeature must run before setContentView, or Android throws; the flags give a
		// fullscreen window with no title bar.
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.display);

		// Android 13 and later replaced the storage read permission with per-media permissions, so
		// a different set is checked. The request is asynchronous and onCreate carries on without
		// waiting.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (!checkPermission13()) {
				requestPermission13();
			}
		} else {
			if (!checkPermission()) {
				requestPermission();
			}
		}
		Const.bmp_view = null;
		captureselect = false;

		// Shrinks to 90% around the view's centre. Four legs of 150 ms (one run plus three
		// reversed repeats) take 600 ms and end at full size; it is the cue for an action that is
		// not ready yet.
		shakeAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		shakeAnimation.setDuration(150);
		shakeAnimation.setInterpolator(new LinearInterpolator());
		shakeAnimation.setRepeatCount(3);
		shakeAnimation.setRepeatMode(Animation.REVERSE);


		// Same shrink as the shake, but 500 ms per leg, repeating forever.
		pulseAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		pulseAnimation.setDuration(500);
		pulseAnimation.setInterpolator(new LinearInterpolator());
		pulseAnimation.setRepeatCount(Animation.INFINITE);
		pulseAnimation.setRepeatMode(Animation.REVERSE);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		displayWidth = metrics.widthPixels;
		displayHeight = metrics.heightPixels;
		// The camera is opened in surfaceCreated once this surface exists, not here.
		cameraSurface = findViewById(R.id.cameSurface);
		surfaceHolder = cameraSurface.getHolder();

		surfaceHolder.addCallback(this);
		// Push buffers is the surface type older Android versions need for a camera preview.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		imageMatrix = new Matrix();
		cameraMatrix = new Matrix();
		backupMatrix = new Matrix();
		savedMatrix = new Matrix();

		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;

		layoutInflater = LayoutInflater.from(getBaseContext());
		// The control layout is inflated and laid over the display layout at full size, so the
		// buttons sit above the preview surface.
		layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT);
		controlView = layoutInflater.inflate(R.layout.second, null);
		addContentView(controlView, layoutParams);

		suitView = findViewById(R.id.image3);
		bgsflip = findViewById(R.id.bgflip);
		next = findViewById(R.id.next);
		// Next and mirror stay hidden until a photo is on screen.
		next.setVisibility(View.INVISIBLE);
		bgsflip.setVisibility(View.INVISIBLE);

		picLayer = findViewById(R.id.layer);
		back = findViewById(R.id.imgback);
		suit = findViewById(R.id.suit);
		cameracng = findViewById(R.id.cameracng);
		suitflip = findViewById(R.id.suitflip);
		gallery = findViewById(R.id.gallery);
		mAppframeView = findViewById(R.id.eraserlayer);
		bottomlayer = findViewById(R.id.bottomlayer);
		frameLayer = findViewById(R.id.framelayer);
		cameraCount = Camera.getNumberOfCameras();

		captureButton = findViewById(R.id.btnCapture);
		findViewById(R.id.save).setOnClickListener(this);
		photoView = findViewById(R.id.image2);
		mVgryl_Img3 = findViewById(R.id.image4);
		mVgryl_Img3.setVisibility(View.INVISIBLE);
		photoView.setOnTouchListener(new SuitTouchListener());
		if ((Const.bmp_view != null) && (Const.backBmp != 1)) {
			photoView.setImageBitmap(Const.bmp_view);
			photoView.setVisibility(View.VISIBLE);
			next.setVisibility(View.VISIBLE);
			bgsflip.setVisibility(View.VISIBLE);

			cameraSurface.setVisibility(View.INVISIBLE);
			mVgryl_Chkvalue = true;
			mVgryl_Capt1 = false;
			mVgryl_Capt = true;
			mVgryl_Cap = false;
			captureButton.setClickable(true);
		} else {
			mVgryl_Capt = false;
			Const.backBmp = 0;
		}
		// Requests garbage collection and wipes the app cache directory on every creation.
		freeMemory();
		deleteCache(getBaseContext());
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				captureselect = false;
				finish();

			}
		});
		// The mirror button works only when a photo is loaded and the preview is hidden; otherwise
		// the capture button shakes.
		bgsflip.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				captureselect = false;
				try {
					if (!mVgryl_Chkvalue || cameraSurface.getVisibility() == View.VISIBLE) {
						captureButton.startAnimation(shakeAnimation);
					} else {
						Matrix matrix = new Matrix();

						// A scale of -1 on X mirrors the bitmap horizontally. The mirrored bitmap
						// becomes editedBitmap, which touches show, so each tap toggles the mirror.
						matrix.postScale(-1, 1);

						// The cast expects a BitmapDrawable; any exception here, including this
						// cast failing, is caught and printed.
						Bitmap source = ((BitmapDrawable) photoView
								.getDrawable()).getBitmap();

						Bitmap bmOut = Bitmap.createBitmap(source,
								0, 0, source.getWidth(),
								source.getHeight(), matrix, true);

						photoView.setImageBitmap(editedBitmap = bmOut);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Next snapshots the photo layer and the overlay into Const.mBitmap and Const.frame and
		// opens CutActivity; with no photo it shakes the capture button.
		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				captureselect = false;
				if (mVgryl_Chkvalue) {
					mBValue1 = true;
					// A drawing cache holds the view's content without the view's own rotationY,
					// so a view flipped to -180 is mirrored again in the bitmap.
					if (mainView.getRotationY() == -180) {
						bottomlayer.setDrawingCacheEnabled(true);
						// createBitmap copies the cache, so the snapshot survives when the cache
						// is turned off below.
						Bitmap photoSnapshot = Bitmap.createBitmap(bottomlayer
								.getDrawingCache());

						Matrix matrix = new Matrix();
						matrix.preScale(-1, 1);
						Const.mBitmap = Bitmap.createBitmap(photoSnapshot,
								0, 0, photoSnapshot.getWidth(),
								photoSnapshot.getHeight(), matrix, true);
						Const.mBitmapCamBg = Const.mBitmap;
					} else {
						photoView.setVisibility(View.VISIBLE);
						bottomlayer.setDrawingCacheEnabled(true);
						Const.mBitmap = Bitmap.createBitmap(bottomlayer
								.getDrawingCache());
					}

					if (mainView1.getRotationY() == -180) {
						suitView.setDrawingCacheEnabled(true);
						Bitmap suitSnapshot = Bitmap.createBitmap(suitView
								.getDrawingCache());

						Matrix matrix1 = new Matrix();
						matrix1.preScale(-1, 1);
						Const.frame = Bitmap.createBitmap(suitSnapshot,
								0, 0, suitSnapshot.getWidth(),
								suitSnapshot.getHeight(), matrix1, true);
					} else {
						suitView.setDrawingCacheEnabled(true);
						Const.frame = Bitmap.createBitmap(suitView
								.getDrawingCache());
					}

					suitView.setDrawingCacheEnabled(false);
					bottomlayer.setDrawingCacheEnabled(false);
					// When Const.imgsts is 4 this activity finishes, but the flags are still set
					// and CutActivity is still started.
					if (Const.imgsts == 4)
						finish();
					Const.viewstop = true;
					Const.stop = true;
					frameBitmap = null;
					// Clearing Const.imguri stops the next onCreate from reloading the previous
					// pick.
					Const.imguri = null;
					Intent intent = new Intent(getApplicationContext(), CutActivity.class);
					startActivity(intent);

				} else {
					captureButton.startAnimation(shakeAnimation);
				}
			}
		});
		suit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				captureselect = false;
				Const.framesval = 1;
				Intent intent = new Intent(getApplicationContext(), Suitoffbgactivity.class);
				startActivity(intent);
			}
		});
		// Returns to the live preview: it shows the surface, hides the photo, next and mirror, and
		// sets mVgryl_Capt so the capture button behaves as after a picture. Only the two else
		// branches call startPreview.
		cameracng.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				captureselect = false;
				cameraSurface.setVisibility(View.VISIBLE);
				photoView.setOnTouchListener(new SuitTouchListener());
				mVgryl_Cap = true;
				captureButton.setClickable(true);
				photoView.setScaleType(ScaleType.CENTER);
				if (!mVgryl_Capt1 && cameraPictureCallbackJpeg1 != null) {
					cameraSurface.setVisibility(View.VISIBLE);
					mVgryl_Cap = true;
					captureButton.setClickable(true);
					if (!mVgryl_Capt1) {
						cameraSurface.setVisibility(View.INVISIBLE);

						if (cameraId == 0) {

							cameraMatrix.postRotate(90);

						} else {
							cameraMatrix.preScale(1.0f, -1.0f);
							cameraMatrix.postRotate(90);
						}
						cameraSurface.setVisibility(View.VISIBLE);
						photoView.setVisibility(View.GONE);
						cameraMatrix.reset();
						backupMatrix.reset();
						mVgryl_Capt = true;
						mVgryl_Chkvalue = true;
						next.setVisibility(View.INVISIBLE);
						bgsflip.setVisibility(View.INVISIBLE);
					} else {
						cameraSurface.setVisibility(View.VISIBLE);

						camera.startPreview();
						photoView.setVisibility(View.GONE);
						next.setVisibility(View.INVISIBLE);
						bgsflip.setVisibility(View.INVISIBLE);
						mVgryl_Capt1 = false;
						mVgryl_Capt = true;
					}
				} else {
					cameraSurface.setVisibility(View.VISIBLE);
					camera.startPreview();
					photoView.setVisibility(View.GONE);
					next.setVisibility(View.INVISIBLE);
					bgsflip.setVisibility(View.INVISIBLE);
					mVgryl_Capt1 = false;
					mVgryl_Capt = true;
				}

			}
		});
		// Mirrors the overlay bitmap horizontally; each tap replaces it with a mirrored copy, so
		// two taps restore it.
		suitflip.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				captureselect = false;
				Matrix matrix = new Matrix();

				matrix.postScale(-1, 1);

				Bitmap source = ((BitmapDrawable) suitView.getDrawable())
						.getBitmap();

				Bitmap bmOut = Bitmap.createBitmap(source,
						0, 0, source.getWidth(), source.getHeight(),
						matrix, true);

				suitView.setImageBitmap(bmOut);
			}
		});
		gallery.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				captureselect = false;
				// The button is disabled for 500 ms so a double tap cannot launch two pickers; the
				// result arrives in onActivityResult under pickRequestCode.
				gallery.setClickable(false);

				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						gallery.setClickable(true);
					}
				}, 500);

				Intent pickPhoto = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(pickPhoto, pickRequestCode);
			}
		});
		if (cameraCount < 2) {
			hasMultipleCameras = false;
		} else
			hasMultipleCameras = true;
		// Const.Suit_view holds an overlay chosen in another screen; without one the default
		// drawable f1 is shown.
		if (Const.Suit_view != null) {
			System.out.println("Const.Suit_view" + Const.Suit_view);
			suitView.setImageBitmap(Const.Suit_view);
		} else {
			suitView.setImageResource(R.drawable.f1);
		}
		// frameBitmap has not been assigned at this point, so this clears Const.frame.
		Const.frame = frameBitmap;

		captureButton.setClickable(true);
		mainView = photoView;
		mainView1 = suitView;
		// Both views start unflipped, so next does not mirror their snapshots unless something
		// sets rotationY to -180 later.
		mainView.setRotationY(0);
		mainView1.setRotationY(0);

		// An image URI handed over through Const.imguri is loaded like a gallery pick, but shown
		// with CENTER scaling rather than FIT_CENTER.
		if (Const.imguri != null) {
			Uri selectedImage = imageUri = Const.imguri;
			String[] filePathColumn = { MediaColumns.DATA };
			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			// With an empty cursor nothing is shown and Const.imguri stays set.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();

				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String filePath = cursor.getString(columnIndex);
				photoView.setVisibility(View.VISIBLE);
				next.setVisibility(View.VISIBLE);
				bgsflip.setVisibility(View.VISIBLE);
				photoView.setScaleType(ScaleType.CENTER);

				cameraSurface.setVisibility(View.INVISIBLE);
				getOrientation(filePath);

				mVgryl_Chkvalue = true;

				captureButton.setClickable(true);
				mVgryl_Capt1 = false;
				Const.imguri = null;
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		// Matches next and mirror to the state: visible only when a photo is loaded and the
		// preview is hidden.
		if (mVgryl_Chkvalue && cameraSurface.getVisibility() != View.VISIBLE) {
			next.setVisibility(View.VISIBLE);
			bgsflip.setVisibility(View.VISIBLE);
		} else {
			next.setVisibility(View.INVISIBLE);
			bgsflip.setVisibility(View.INVISIBLE);
		}
		captureButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// The image view is replaced with a fresh ImageView on every capture click, so the
				// old view's matrix and scale type are dropped. The static photoView then points
				// at the new view.
				photoView.setImageResource(0);
				bottomlayer.removeView(photoView);
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				photoView = new ImageView(HomeActivity.this);
				photoView.setLayoutParams(lp);
				bottomlayer.setGravity(Gravity.TOP);
				bottomlayer.addView(photoView);
				photoView.setOnTouchListener(new SuitTouchListener());
				System.out.println("mVgryl_Capt" + mVgryl_Capt);
				System.out.println("mVgryl_Cap" + mVgryl_Cap);
				Log.d("cameraPictu " + cameraPictureCallbackJpeg, "imgae" + cameraPictureCallbackJpeg);
				// captureselect blocks a second takePicture before the callback clears it.
				// Capturing only happens when a camera is open, the capture callback exists and
				// the click came from btnCapture.
				if ((v.getId() == R.id.btnCapture)&& (cameraPictureCallbackJpeg != null) && !captureselect && camera != null) {
					captureselect = true;
					// Picture taken when mVgryl_Capt is false, or when it is true and mVgryl_Cap
					// is also set. Otherwise this is a retake: the preview returns without a
					// picture, and captureselect is released here because no callback will come.
					if (!mVgryl_Capt) {
						camera.takePicture(null, null, cameraPictureCallbackJpeg);
					} else {
						if (mVgryl_Cap) {
							camera.takePicture(null, null, cameraPictureCallbackJpeg);
							mVgryl_Cap = false;
						} else {
							cameraSurface.setVisibility(View.VISIBLE);
							camera.startPreview();
							photoView.setVisibility(View.GONE);
							next.setVisibility(View.INVISIBLE);
							bgsflip.setVisibility(View.INVISIBLE);
							cameraMatrix.reset();
							backupMatrix.reset();
							captureselect = false;
							mVgryl_Capt = false;
						}
					}
				}
			}
		});
	}

	/**
	 * Handles the save button, the only view given this listener in onCreate. With a photo shown
	 * and the preview hidden, it renders frameLayer's drawing cache, photo and overlay together,
	 * as a JPEG at quality 100. Otherwise it shakes the capture button.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

		if (mVgryl_Chkvalue && cameraSurface.getVisibility() != View.VISIBLE) {
			mBValue1 = false;
			frameLayer = findViewById(R.id.framelayer);
			frameLayer.setDrawingCacheEnabled(true);

			imageBitmap = frameLayer.getDrawingCache();

			File picturesFolder = new File(
					Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					FileUtils.photodir);

			// Snapshots go to the public Pictures folder under FileUtils.photodir. Files are
			// named IMG_ followed by a second-resolution timestamp, so two saves in the same
			// second overwrite each other.
			if (picturesFolder.exists() || picturesFolder.mkdirs()) {
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyyMMdd_HHmmss");
				Date now = new Date();

				File fileSave = new File(picturesFolder.getPath() + File.separator
						+ "IMG_" + formatter.format(now) + ".jpg");
				
				Log.e("PATH", fileSave.getAbsolutePath());

				frameLayer.setDrawingCacheEnabled(true); 

				imageBitmap = frameLayer.getDrawingCache();
				
				try (FileOutputStream out = new FileOutputStream(fileSave)) {
					imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
 

					frameLayer.setDrawingCacheEnabled(false);
					filesavepath = fileSave.getAbsolutePath();
					Toast toast = Toast.makeText(getApplicationContext(), "Save Successfully: " + filesavepath, Toast.LENGTH_SHORT);
					toast.show();

					// A media scan lets the new file appear in gallery apps; the listener only
					// logs the path and URI.
					MediaScannerConnection.scanFile(this, new String[] { fileSave.getAbsolutePath() },
							null, new MediaScannerConnection.OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri) {
							Log.i("ExternalStorage", "Scanned " + path + ":");
							Log.i("ExternalStorage", "-> uri=" + uri);
						}
					});
				} catch (FileNotFoundException e) {
					Log.e("GREC", e.getMessage(), e);
				} catch (IOException e) {
					Log.e("GREC", e.getMessage(), e);
				}
			} else {
				Log.d("MyCameraApp", "failed to create directory");
			}
			// Resetting the matrices keeps old rotations out of the next capture.
			cameraMatrix.reset();
			backupMatrix.reset();

		} else {
			captureButton.startAnimation(shakeAnimation);
		}
	}

	/**
	 * Returning false leaves the event unhandled so it passes on.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Moves the photo with one finger, and scales and rotates it about the fingers' midpoint with
	 * two. Everything is stored in imageMatrix and applied on each event.
	 */
	class SuitTouchListener implements OnTouchListener {

		public boolean onTouch(View view, MotionEvent event) {
			ImageView mImageView = (ImageView) view;
			// Every touch switches to matrix scaling and re-sets editedBitmap, so the captured or
			// loaded bitmap is what gets transformed.
			photoView.setScaleType(ImageView.ScaleType.MATRIX);
			photoView.setImageBitmap(editedBitmap);
			// Masking removes the pointer index bits, so pointer down and up match whichever
			// finger changed.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					savedMatrix.set(imageMatrix);
					startPoint.set(event.getX(), event.getY());
					touchMode = modeDrag;
					touchValues = null;
					break;
				case MotionEvent.ACTION_UP:
					touchMode = modeNone;
					touchValues = null;
					break;
				case MotionEvent.ACTION_POINTER_UP:
					touchMode = modeNone;
					touchValues = null;
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					pointerSpacing = spacing(event);
					// A zoom only starts when the fingers are more than 10 px apart; a smaller
					// divisor would make the scale jump.
					if (pointerSpacing > 10) {
						savedMatrix.set(imageMatrix);
						midPoint(zoomMidpoint, event);
						touchMode = modeZoom;
					}
					touchValues = new float[4];
					touchValues[0] = event.getX(0);
					touchValues[1] = event.getX(1);
					touchValues[2] = event.getY(0);
					touchValues[3] = event.getY(1);
					savedRotation = rotation(event);
					break;
				case MotionEvent.ACTION_MOVE:
					// Drag offsets the saved matrix by the finger's travel since down: from
					// (100,200) to (130,180) shifts the photo by (30,-20).
					if (touchMode == modeDrag) {
						imageMatrix.set(savedMatrix);
						float dx = event.getX() - startPoint.x;
						float dy = event.getY() - startPoint.y;
						imageMatrix.postTranslate(dx, dy);
					} else if (touchMode == modeZoom) {
						float pinchedDistance = spacing(event);
						// Scale is the current spacing over the spacing at second-finger down: 200
						// px then 300 px gives 1.5, about the midpoint fixed at that down.
						if (pinchedDistance > 2) {
							imageMatrix.set(savedMatrix);
							float scale = pinchedDistance / pointerSpacing;
							imageMatrix.postScale(scale, scale, zoomMidpoint.x, zoomMidpoint.y);
						}
						if (touchValues != null
								&& event.getPointerCount() == 2) {
							// Rotation is the change in the finger line's angle since down: 10°
							// then 40° turns the photo 30° about the same midpoint, after the
							// scale.
							rotationAngle = rotation(event);
							float deltaRotation = rotationAngle - savedRotation;
							imageMatrix.postRotate(deltaRotation,
									zoomMidpoint.x, zoomMidpoint.y);
						}
					}
					break;
			}
			// Lifting either finger sets the mode to none, so the remaining finger does not drag
			// until a new down.
			mImageView.setImageMatrix(imageMatrix);
			return true;
		}
	}

	/**
	 * Same gesture logic as SuitTouchListener, sharing its matrices and mode, but it applies the
	 * matrix on entry and leaves the image bitmap untouched.
	 */
	OnTouchListener mOnTouchListener1 = new OnTouchListener() {

		public boolean onTouch(View view, MotionEvent event) {
			ImageView mImageView = (ImageView) view;
			mImageView.setImageMatrix(imageMatrix);
			mVgryl_Img3.setScaleType(ImageView.ScaleType.MATRIX);
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					savedMatrix.set(imageMatrix);
					startPoint.set(event.getX(), event.getY());
					touchMode = modeDrag;
					touchValues = null;
					break;
				case MotionEvent.ACTION_UP:
					touchMode = modeNone;
					touchValues = null;
					break;
				case MotionEvent.ACTION_POINTER_UP:
					touchMode = modeNone;
					touchValues = null;
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					pointerSpacing = spacing(event);
					if (pointerSpacing > 10) {
						savedMatrix.set(imageMatrix);
						midPoint(zoomMidpoint, event);
						touchMode = modeZoom;
					}
					touchValues = new float[4];
					touchValues[0] = event.getX(0);
					touchValues[1] = event.getX(1);
					touchValues[2] = event.getY(0);
					touchValues[3] = event.getY(1);
					savedRotation = rotation(event);
					break;
				case MotionEvent.ACTION_MOVE:
					if (touchMode == modeDrag) {
						imageMatrix.set(savedMatrix);
						float dx = event.getX() - startPoint.x;
						float dy = event.getY() - startPoint.y;
						imageMatrix.postTranslate(dx, dy);
					} else if (touchMode == modeZoom) {
						float pinchedDistance = spacing(event);
						if (pinchedDistance > 2) {
							imageMatrix.set(savedMatrix);
							float scale = pinchedDistance / pointerSpacing;
							imageMatrix.postScale(scale, scale, zoomMidpoint.x, zoomMidpoint.y);
						}
						if (touchValues != null
								&& event.getPointerCount() == 2) {
							rotationAngle = rotation(event);
							float deltaRotation = rotationAngle - savedRotation;
							imageMatrix.postRotate(deltaRotation,
									zoomMidpoint.x, zoomMidpoint.y);
						}
					}
					break;
			}
			mImageView.setImageMatrix(imageMatrix);
			return true;
		}
	};


	/** Determine the space between the first two fingers */
	private float spacing(MotionEvent event) {
		// Straight-line distance: fingers at (0,0) and (300,400) are 500 px apart.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/** Calculate the mid point of the first two fingers */
	private void midPoint(PointF point, MotionEvent event) {
		// Fingers at (100,100) and (300,500) give the midpoint (200,300).
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/** Calculate the degree to be rotated by. */
	private float rotation(MotionEvent event) {
		// atan2 of finger 0 minus finger 1 gives degrees in (-180,180]: a difference of (100,100)
		// is 45°.
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}

	/**
	 * Decodes the captured JPEG and rotates it by the display rotation and camera. The result
	 * becomes editedBitmap, the photo that touches transform, and the preview is hidden.
	 */
	Camera.PictureCallback cameraPictureCallbackJpeg = new Camera.PictureCallback() {

		@Override
		public void onPictureTaken(byte[] mydata, Camera camera) {
			// Releases the lock set by the capture click so another picture can be taken.
			captureselect = false;

			if (editedBitmap != null) {
				editedBitmap = null;
			}
			// An empty JPEG buffer restarts the activity.
			if (mydata.length == 0) {
				finish();
				startActivity(new Intent(HomeActivity.this, HomeActivity.class));
				return;
			}

			photoView.setVisibility(View.VISIBLE);
			next.setVisibility(View.VISIBLE);
			bgsflip.setVisibility(View.VISIBLE);

			Options option = new Options();
			System.out.println("resized.length" + mydata.length);

			capturedBitmap = BitmapFactory.decodeByteArray(mydata, 0,
					mydata.length, option);
			option.inJustDecodeBounds = false;

			// Each capture flips the toggle that surfaceCreated reads when it picks the camera to
			// open next.
			cameraToggle = !cameraToggle;
			if (editedBitmap != null) {
				editedBitmap.recycle();
				editedBitmap = null;
				System.gc();
			}
			// Front camera: 270° is added at natural rotation and 180° at ROTATION_270, on top of
			// whatever surfaceChanged left in cameraMatrix since its last reset.
			if (cameraId == 1) {

				int rotation = getWindowManager().getDefaultDisplay().getRotation();

				System.out.println("camVgryl_Id11" + rotation);

				if (rotation == Surface.ROTATION_0) {

					cameraMatrix.postRotate(270);

				} else if (rotation == Surface.ROTATION_270) {
					cameraMatrix.postRotate(180);

				}

				editedBitmap = Bitmap.createBitmap(capturedBitmap, 0, 0,
						capturedBitmap.getWidth(), capturedBitmap.getHeight(),
						cameraMatrix, true);

			} else {

				int rotation = getWindowManager().getDefaultDisplay().getRotation();
				System.out.println("camVgryl_Id11" + rotation);

				if (rotation == Surface.ROTATION_0) {

					backupMatrix.postRotate(90);

				} else if (rotation == Surface.ROTATION_270) {
					backupMatrix.postRotate(180);

				}
				// Rear camera: the bottom 200 rows are cut off before rotating, so the decoded
				// picture must be taller than 200 rows.
				editedBitmap = Bitmap.createBitmap(capturedBitmap, 0, 0,
						capturedBitmap.getWidth(),
						capturedBitmap.getHeight() - 200, backupMatrix, true);
			}

			cameraSurface.setVisibility(View.INVISIBLE);
			photoView.setImageBitmap(editedBitmap);

			cameraMatrix.reset();
			backupMatrix.reset();
			// With both flags set, the next capture click returns to the preview unless mVgryl_Cap
			// has been set again.
			mVgryl_Capt = true;
			mVgryl_Chkvalue = true;
		}
	};

	/**
	 * Capture callback that ignores the image data: it hides the surface and photo, resets both
	 * matrices and hides next and mirror.
	 */
	Camera.PictureCallback cameraPictureCallbackJpeg1 = new Camera.PictureCallback() {

		@Override
		public void onPictureTaken(byte[] mydata, Camera camera) {

			if (editedBitmap != null) {
				editedBitmap = null;
			}
			if (mydata.length == 0) {
				finish();
				startActivity(new Intent(HomeActivity.this, HomeActivity.class));
			}
			cameraSurface.setVisibility(View.INVISIBLE);
			if (cameraId == 0) {

				cameraMatrix.postRotate(90);

			} else {
				cameraMatrix.preScale(1.0f, -1.0f);
				cameraMatrix.postRotate(90);
			}
			photoView.setVisibility(View.GONE);

			cameraMatrix.reset();
			backupMatrix.reset();
			mVgryl_Capt = true;
			mVgryl_Chkvalue = true;

			next.setVisibility(View.INVISIBLE);
			bgsflip.setVisibility(View.INVISIBLE);
		}

		// Rotates the whole bitmap with filtering; at 90° a 400×300 bitmap becomes 300×400.
		public Bitmap rotate(Bitmap bitmap, int degree) {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			Matrix mtx = new Matrix();
			mtx.postRotate(degree);
			return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
		}
	};

	/**
	 * The seek bar callbacks are empty, so progress changes have no effect here.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * A successful gallery pick is resolved to a file path, shown with FIT_CENTER and loaded with
	 * its orientation. Flags mVgryl_Capt true and mVgryl_Cap false make the next capture click
	 * return to the preview.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == pickRequestCode && resultCode == RESULT_OK && data != null) {
				Uri selectedImage = imageUri = data.getData();
				String[] filePathColumn = { MediaColumns.DATA };
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();

					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String filePath = cursor.getString(columnIndex);
					photoView.setVisibility(View.VISIBLE);
					next.setVisibility(View.VISIBLE);
					bgsflip.setVisibility(View.VISIBLE);
					photoView.setScaleType(ScaleType.FIT_CENTER);

					cameraSurface.setVisibility(View.INVISIBLE);
					getOrientation(filePath);

					mVgryl_Chkvalue = true;
					mVgryl_Capt1 = false;
					mVgryl_Capt = true;
					mVgryl_Cap = false;
				}
				if (cursor != null) {
					cursor.close();
				}
				captureButton.setClickable(true);
			}
		} else if (resultCode == RESULT_CANCELED) {
			Log.w(TAG, "RESULT_CANCELED");
		}
	}

	/**
	 * Turns the EXIF orientation into degrees. Normal and undefined give 0; any other tag value,
	 * such as a mirrored one, gives -1.
	 */
	private void getOrientation(String filePath) {
		fileLength = (new File(filePath)).length();
		Log.i(TAG, "fileSize "+ fileLength + " filePath: " + filePath);
		try {
			ExifInterface exif = new ExifInterface(filePath);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					orientation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					orientation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					orientation = 270;
					break;
				case ExifInterface.ORIENTATION_NORMAL:
				case ExifInterface.ORIENTATION_UNDEFINED:
					orientation = 0;
					break;
				default:
					orientation = -1;
			}
			Log.i(TAG, "Exif:rotation "+orientation);
			if(orientation != -1) {
				processImage(filePath, orientation);
			} else {
				final String[] imageColumns = {MediaStore.Images.ImageColumns.ORIENTATION,MediaStore.Images.ImageColumns.SIZE};
				// The fallback query uses imageUri, the picked image. If no row size matches,
				// orientation stays -1 and is passed on as a -1 degree rotation.
				Cursor cursor = getContentResolver().query(imageUri, imageColumns, null, null, null);
				// Falls back to the MediaStore row whose size equals the file's byte length. If
				// the cursor is empty, processImage is not called and no photo is loaded.
				if(cursor != null && cursor.getCount() != 0) {
					while(cursor.moveToNext()) {
						long size = cursor.getLong(1);
						Log.i(TAG, "Media:size "+size);
						if(size == fileLength) {
							orientation = cursor.getInt(0);
							break;
						}
					}
					Log.i(TAG, "Media:rotation "+orientation);
					processImage(filePath, orientation);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finalization and collection are only requests to the VM, not guarantees.
	 */
	public void freeMemory() {
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}

	/**
	 * Removes the whole cache directory, itself included; any exception is swallowed.
	 */
	public void deleteCache(Context context) {
		try {
			File dir = context.getCacheDir();
			deleteDir(dir);
		} catch (Exception e) {
		}
	}

	/**
	 * Deletes depth first and stops at the first child that fails, returning false. A path that is
	 * neither a file nor a directory also returns false; a null list from an I/O error throws,
	 * which deleteCache catches.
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
		} else if (dir != null && dir.isFile())
			return dir.delete();
		else
			return false;
	}


	/**
	 * Decodes the file at full size, rotates it by mRotation and keeps a mutable ARGB_8888 copy.
	 * The copy is shown in photoView and shared through Const.mBitmap.
	 */
	private void processImage(String filePath, int mRotation) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		editedBitmap = BitmapFactory.decodeFile(filePath, options);
		if (editedBitmap != null) {
			// displayWidth and displayHeight now hold the decoded size before rotation, not the
			// screen size.
			displayWidth = editedBitmap.getWidth();
			displayHeight = editedBitmap.getHeight();

			Matrix matrix = new Matrix();
			matrix.postRotate(mRotation);

			editedBitmap = Bitmap.createBitmap(editedBitmap, 0, 0, displayWidth,
					displayHeight, matrix, false);

			editedBitmap = editedBitmap.copy(Bitmap.Config.ARGB_8888, true);

			Log.i(TAG, "srcWidth " + displayWidth);
			Log.i(TAG, "srcHeight " + displayHeight);

			if ((displayWidth > 0) && (displayHeight > 0)) {
				photoView.setImageBitmap(editedBitmap);
				Const.mBitmap = editedBitmap;
			}

		}

	}

	/**
	 * Restarts the preview for the new surface size. The preview is rotated to match the screen:
	 * natural 90°, ROTATION_90 0°, ROTATION_270 180°, otherwise 270°, which is also put into
	 * cameraMatrix. With no open camera nothing happens.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		Log.d(TAG, "surfaceChanged");
		if (previewing) {
			camera.stopPreview();
			previewing = false;
		}

		if (camera != null) {
			try {
				camera.setPreviewDisplay(surfaceHolder);

				cameraMatrix.reset();
				backupMatrix.reset();
				int rotation = getWindowManager().getDefaultDisplay().getRotation();
				System.out.println("rotationrotation" + rotation);

				if (rotation == Surface.ROTATION_0) {
					camera.setDisplayOrientation(90);
				} else if (rotation == Surface.ROTATION_90) {
					camera.setDisplayOrientation(0);
					cameraMatrix.postRotate(0);
				} else if (rotation == Surface.ROTATION_270) {
					camera.setDisplayOrientation(180);
				} else {
					camera.setDisplayOrientation(270);
					cameraMatrix.postRotate(270);
				}
				camera.startPreview();
				previewing = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Opens a camera for the new surface. On multi-camera devices ids 0 and 1 alternate according
	 * to cameraToggle, and an open failure leaves camera null.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d(TAG, "surfaceCreated");
		if (hasMultipleCameras) {
			if (cameraToggle) {
				cameraId = 0;
				try {
					camera = Camera.open(0);
					cameraToggle = false;
				} catch (Exception e) {
				}
			} else {
				cameraId = 1;
				try {
					camera = Camera.open(1);
					cameraToggle = true;

				} catch (Exception e) {

				}
			}
		} else {
			// On a single-camera device the default camera is opened and cameraId is set to 0, so
			// the rear-camera branches of the capture callbacks apply. If it cannot be opened,
			// camera stays null and capture does nothing.
			try {
				camera = Camera.open();
			} catch (Exception e) {
			}
			cameraId = 0;
		}

		int screenLayout = (getBaseContext().getResources()
				.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
		boolean isLarge = (screenLayout == Configuration.SCREENLAYOUT_SIZE_LARGE);
		boolean isXLarge = (screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE);

		istablet = isLarge || isXLarge;

		myorientationevent = new OrientationEventListener(getBaseContext(),
				SensorManager.SENSOR_DELAY_NORMAL) {
			public void onOrientationChanged(int orientation) {
				if (orientation == ORIENTATION_UNKNOWN) {
					return;
				}

				if (istablet) {
					orientation = (orientation - 90);
				}
			}
		};

		Display currentDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// In natural orientation JPEG quality is set to 100, and a picture height above the screen
		// width asks for a screen-sized picture. setParameters throws on values the camera
		// rejects, and the catch also covers a null camera.
		if (currentDisplay.getOrientation() == Surface.ROTATION_0) {

			Camera.Parameters parameters;
			try {
				parameters = camera.getParameters();
				parameters.setJpegQuality(100);
				int pictureHeight = parameters.getPictureSize().height;
				if (pictureHeight > screenWidth) {
					parameters.setPictureSize(screenHeight, screenWidth);
				}
				// Front camera: a 1080×1920 screen gets 90°, 768×1024 gets 270°; 720×1280 falls
				// through to 90° since 1280 is not below 1280.
				if (cameraId == 1) {

					if (screenWidth > 720 && screenHeight > 1280) {
						camera.setDisplayOrientation(90);
					} else if (screenWidth > 600 && screenHeight < 1280
							&& screenWidth < 800) {
						camera.setDisplayOrientation(270);
					} else {
						camera.setDisplayOrientation(90);
					}
				} else if (cameraId == 0) {
					camera.setDisplayOrientation(90);
				}
				camera.setParameters(parameters);

			} catch (Exception e) {
			}

		} else if (camera != null) {
			System.out.println("camVgryl_Id11hai");
			Camera.Parameters parameters = camera.getParameters();
			parameters.setPictureSize(screenWidth, screenHeight);
			camera.setDisplayOrientation(0);
			parameters.setJpegQuality(100);
			Log.d("back ", "preview size" + screenHeight);
			Log.d("back ", "preview size" + screenWidth);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d(TAG, "surfacedistroy");
		// Releasing frees the camera so surfaceCreated can open one again; a null camera throws,
		// and that is swallowed.
		try {
			camera.stopPreview();
			camera.release();
			camera = null;
			previewing = false;
		} catch (Exception e) {
		}
	}

	/**
	 * Home and back finish the activity; returning false lets the system go on with its default
	 * key handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
		}
		return false;
	}

	/**
	 * Opens Start without calling the superclass, so back does not finish this activity by itself.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent(HomeActivity.this, Start.class);
		startActivity(i);

	}

	private void requestPermission() {
		ActivityCompat.requestPermissions(this, new String[]{
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA},
				REQUEST_PERMISSIONS);
	}

	/**
	 * Before Android 13 both storage read and camera must be granted.
	 */
	private boolean checkPermission() {
		int storageState = ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		int cameraState = ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA);
		return storageState == PackageManager.PERMISSION_GRANTED &&
				cameraState == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * From Android 13 camera, image and video read permissions must all be granted.
	 */
	private boolean checkPermission13(){
		int camP = ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA);
		int mediaP = ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_MEDIA_IMAGES);
		int videoP = ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_MEDIA_VIDEO);
		return camP == PackageManager.PERMISSION_GRANTED &&
				mediaP == PackageManager.PERMISSION_GRANTED &&
				videoP == PackageManager.PERMISSION_GRANTED;
	}

	private void requestPermission13(){
		ActivityCompat.requestPermissions(this, new String[]{
				Manifest.permission.CAMERA,
				Manifest.permission.READ_MEDIA_IMAGES,
				Manifest.permission.READ_MEDIA_VIDEO},
				REQUEST_PERMISSIONS);
	}
}
