/*
 * An Android screen for painting over one image with a plain color brush, a neon brush (the
 * brushBlur button) or a bitmap-pattern "magic" brush, and then either returning the result to
 * ColorsView or writing it to storage. The image comes from Const.finalImage through
 * OnLoadBitmapFromUri when the launch intent carries extras, or else from the system picker, where
 * onActivityResult downscales it and applies its EXIF rotation. Both paths give the image to the
 * PhotoEditorView and call updateLayout, which fits the view to the image and clears the loading
 * overlay. The show*Brush methods pick the PhotoEditor brush mode and highlight the active button.
 * mergeBrush bakes strokes into the image before either save path runs.
 */
package com.galsarel.Allinonewallpapers.newactivites;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsarel.Allinonewallpapers.ColorsView;
import com.galsarel.Allinonewallpapers.Const;
import com.galsarel.Allinonewallpapers.R;
import com.galsarel.Allinonewallpapers.base.BaseActivity;
import com.galsarel.Allinonewallpapers.features.draw.BrushColorListener;
import com.galsarel.Allinonewallpapers.features.draw.BrushMagicListener;
import com.galsarel.Allinonewallpapers.features.draw.ColorAdapter;
import com.galsarel.Allinonewallpapers.features.draw.MagicBrushAdapter;
import com.galsarel.Allinonewallpapers.lastpage;
import com.galsarel.Allinonewallpapers.photoeditor.DrawBitmapModel;
import com.galsarel.Allinonewallpapers.photoeditor.OnPhotoEditorListener;
import com.galsarel.Allinonewallpapers.photoeditor.PhotoEditor;
import com.galsarel.Allinonewallpapers.photoeditor.PhotoEditorView;
import com.galsarel.Allinonewallpapers.photoeditor.ViewType;
import com.galsarel.Allinonewallpapers.sticker.BitmapStickerIcon;
import com.galsarel.Allinonewallpapers.sticker.event.AlignHorizontallyEvent;
import com.galsarel.Allinonewallpapers.sticker.event.DeleteIconEvent;
import com.galsarel.Allinonewallpapers.sticker.event.EditTextIconEvent;
import com.galsarel.Allinonewallpapers.sticker.event.FlipHorizontallyEvent;
import com.galsarel.Allinonewallpapers.sticker.event.ZoomIconEvent;
import com.galsarel.Allinonewallpapers.tools.ToolType;
import com.galsarel.Allinonewallpapers.utils.FileUtils;
import com.galsarel.Allinonewallpapers.utils.SystemUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.wysaid.myUtils.MsgUtil;
import org.wysaid.nativePort.CGENativeLibrary;

public class NewBrushActivity extends BaseActivity implements OnPhotoEditorListener,
        View.OnClickListener, BrushColorListener, BrushMagicListener {
    private static final String TAG = "NewBrushActivity";
    /**
     * Static so the static slideUp callers and other classes can reach these views; initViews and
     * onCreate reassign them, so they point at the most recently created instance's views.
     */
    public static PhotoEditorView mPhotoEditorView;
    public static ConstraintLayout brushLayoutY;
    public static ImageView brush;
    /**
     * Built in onCreate after initViews, bound to mPhotoEditorView; every brush, undo and merge
     * call goes through it.
     */
    public PhotoEditor mPhotoEditor;
    public RecyclerView mRvTools;
    /**
     * Set by onToolSelected and reset to NONE when the edit is handed back to ColorsView.
     */
    public ToolType currentMode = ToolType.NONE;
    RelativeLayout relativeLayoutf;
    public RelativeLayout wrapPhotoView;
    private ImageView undo, redo, brushBlur;
    private ImageView magicBrush;
    private RecyclerView mColorBush;
    private RecyclerView mMagicBrush;
    private SeekBar brushSize;
    private RelativeLayout loadingView;
    /**
     * Registered with the native image library in onCreate; the library calls loadImage with an
     * asset name and loadImageOK once it has the pixels.
     */
    public CGENativeLibrary.LoadImageCallback mLoadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            // Returns null when the asset cannot be opened.
            Bitmap bmp = null;
            try {
                // A missing or unreadable asset raises IOException, so the callback returns null.
                InputStream is = getAssets().open(name);
                bmp = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                // missing asset: return null
            }
            return bmp;
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            // The library reports it has taken the image, so the decoded bitmap is recycled here
            // and must not be used afterwards.
            bmp.recycle();
        }
    };

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        makeFullScreen();
        setContentView(R.layout.activity_new_fit);
        brush = findViewById(R.id.draw);
        Handler mHandler = new Handler();

        // Fires 100 ms later, by which time the click listener set on the next line is attached,
        // so this runs showColorBrush and opens the color brush by default.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                brush.performClick();
            }
        }, 100);
        brush.setOnClickListener(view -> showColorBrush());

        // Must run before the adapters, PhotoEditor and toggleDrawBottomToolbar below, because it
        // assigns the views they dereference.
        initViews();

        CGENativeLibrary.setLoadImageCallback(mLoadImageCallback, null);
        // Below API 26 the window is told not to resize for the soft keyboard.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        mColorBush.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mColorBush.setHasFixedSize(true);
        // Each adapter gets this activity as its listener, so taps arrive at onColorChanged and
        // onMagicChanged.
        mColorBush.setAdapter(new ColorAdapter(getApplicationContext(), NewBrushActivity.this));

        mMagicBrush.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mMagicBrush.setHasFixedSize(true);
        mMagicBrush.setAdapter(new MagicBrushAdapter(getApplicationContext(), NewBrushActivity.this));


        mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView)
                .setPinchTextScalable(true)
                .build();
        mPhotoEditor.setOnPhotoEditorListener(this);

        // Tool buttons stay hidden until an image is loaded; OnLoadBitmapFromUri.onPostExecute
        // shows them again.
        toggleDrawBottomToolbar(false);

        // The panel starts transparent while it is slid out of view, then becomes opaque after
        // 1000 ms. The slide is posted to the root layout so getHeight is measured; before layout
        // it is 0 and the animation would not move.
        brushLayoutY.setAlpha(0);
        findViewById(R.id.activitylayout).post(new Runnable() {
            @Override
            public void run() {
                slideDown(brushLayoutY);
            }
        });

        new Handler().postDelayed(() -> brushLayoutY.setAlpha(1), 1000);


        // With extras, the image is taken from Const.finalImage. Without extras, the picker opens
        // with request code 123, which onActivityResult handles.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            new OnLoadBitmapFromUri().execute(bundle.getString("Title"));
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 123);
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden buttons take no space in the toolbar.
     */
    private void toggleDrawBottomToolbar(boolean visible) {
        int value = visible ? View.VISIBLE : View.GONE;
        brush.setVisibility(value);
        magicBrush.setVisibility(value);
        brushBlur.setVisibility(value);
        undo.setVisibility(value);
        redo.setVisibility(value);
    }

    /**
     * Clears every button highlight and hides the color list before switching the editor to
     * erasing.
     */
    public void showEraseBrush() {
        mColorBush.setVisibility(View.GONE);
        brush.setBackgroundResource(0);
        magicBrush.setBackgroundResource(0);
        brushBlur.setBackgroundResource(0);
        mPhotoEditor.brushEraser();
    }

    /**
     * Neon mode (brush mode 2). The color selection resets to index 0 and brushBlur gets the
     * border_bottom highlight. setProgress(20) gives a size of 30 through the seek bar listener,
     * but only if the progress actually changes, because SeekBar only notifies on a change.
     */
    public void showColorBlurBrush() {
        slideUp(brushLayoutY);
        brushSize.setVisibility(View.VISIBLE);
        mColorBush.setVisibility(View.VISIBLE);
        mMagicBrush.setVisibility(View.GONE);
        magicBrush.setBackgroundResource(0);
        mColorBush.scrollToPosition(0);
        ColorAdapter adapter = (ColorAdapter) mColorBush.getAdapter();
        if (adapter != null)
            adapter.setSelectedColorIndex(0);
        if (adapter != null)
            adapter.notifyDataSetChanged();
        magicBrush.setImageDrawable(getResources().getDrawable(R.drawable.icmagicname));
        brush.setBackgroundResource(0);
        brush.setImageDrawable(getResources().getDrawable(R.drawable.icpencilname));
        brushBlur.setBackground(ContextCompat.getDrawable(this, R.drawable.border_bottom));
        brushBlur.setImageDrawable(getResources().getDrawable(R.drawable.icneonnamen));
        mPhotoEditor.setBrushMode(2);
        mPhotoEditor.setBrushDrawingMode(true);
        brushSize.setProgress(20);
    }

    /**
     * Plain color mode (brush mode 1), with the same reset of the color list to index 0 and a
     * default size of 30. The pencil button is highlighted, and the others are cleared.
     */
    public void showColorBrush() {
        slideUp(brushLayoutY);
        brushSize.setVisibility(View.VISIBLE);
        mColorBush.setVisibility(View.VISIBLE);
        mColorBush.scrollToPosition(0);
        ColorAdapter adapter = (ColorAdapter) mColorBush.getAdapter();
        if (adapter != null)
            adapter.setSelectedColorIndex(0);
        if (adapter != null)
            adapter.notifyDataSetChanged();
        mMagicBrush.setVisibility(View.GONE);
        magicBrush.setBackgroundResource(0);
        magicBrush.setImageDrawable(getResources().getDrawable(R.drawable.icmagicname));
        brush.setBackground(ContextCompat.getDrawable(this, R.drawable.border_bottom));
        brush.setImageDrawable(getResources().getDrawable(R.drawable.icpencilnamen));
        brushBlur.setBackgroundResource(0);
        brushBlur.setImageDrawable(getResources().getDrawable(R.drawable.icneonname));

        mPhotoEditor.setBrushMode(1);
        mPhotoEditor.setBrushDrawingMode(true);
        brushSize.setProgress(20);
    }

    /**
     * Magic mode (brush mode 3). The first DrawBitmapModel from MagicBrushAdapter becomes the
     * pattern before the mode is set. Both adapters are reset to index 0 so their highlights match
     * what is drawn.
     */
    public void showMagicBrush() {
        slideUp(brushLayoutY);
        brushSize.setVisibility(View.VISIBLE);
        mColorBush.setVisibility(View.GONE);
        mMagicBrush.setVisibility(View.VISIBLE);
        mColorBush.scrollToPosition(0);
        ColorAdapter adapter = (ColorAdapter) mColorBush.getAdapter();
        if (adapter != null)
            adapter.setSelectedColorIndex(0);
        if (adapter != null)
            adapter.notifyDataSetChanged();
        magicBrush.setBackground(ContextCompat.getDrawable(this, R.drawable.border_bottom));
        magicBrush.setImageDrawable(getResources().getDrawable(R.drawable.icmagicnamen));
        brush.setBackgroundResource(0);
        brush.setImageDrawable(getResources().getDrawable(R.drawable.icpencilname));
        brushBlur.setBackgroundResource(0);
        brushBlur.setImageDrawable(getResources().getDrawable(R.drawable.icneonname));
        mPhotoEditor.setBrushMagic(MagicBrushAdapter.lstDrawBitmapModel(getApplicationContext()).get(0));
        mPhotoEditor.setBrushMode(3);
        mPhotoEditor.setBrushDrawingMode(true);
        MagicBrushAdapter magicAdapter = (MagicBrushAdapter) mMagicBrush.getAdapter();
        if (magicAdapter != null)
            magicAdapter.setSelectedColorIndex(0);
        mMagicBrush.scrollToPosition(0);
        if (magicAdapter != null)
            magicAdapter.notifyDataSetChanged();
    }


    /**
     * Binds the views and wires the listeners. The photo view stays invisible and the loading
     * overlay stays visible until updateLayout has sized the view.
     */
    private void initViews() {
        mPhotoEditorView = findViewById(R.id.photoEditorView);
        mPhotoEditorView.setVisibility(View.INVISIBLE);
        mRvTools = findViewById(R.id.rvConstraintTools);
        brushLayoutY = findViewById(R.id.brushLayout);
        mColorBush = findViewById(R.id.rvColorBush);
        mMagicBrush = findViewById(R.id.rvMagicBush);
        wrapPhotoView = findViewById(R.id.wrap_photo_view);
        magicBrush = findViewById(R.id.brush_magic);
        undo = findViewById(R.id.undo);
        undo.setVisibility(View.GONE);
        redo = findViewById(R.id.redo);
        redo.setVisibility(View.GONE);

        brushBlur = findViewById(R.id.brush_blur);
        brushSize = findViewById(R.id.brushSize);
        loadingView = findViewById(R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);
        relativeLayoutf = findViewById(R.id.activitylayout);
        // These five ids share one handler, onClick, which dispatches on the view id.
        for (int id : new int[]{R.id.imgCloseBrush, R.id.imgSaveBrush, R.id.undo, R.id.redo, R.id.save}) findViewById(id).setOnClickListener(this);
        brushBlur.setOnClickListener(view -> showColorBlurBrush());

        magicBrush.setOnClickListener(view -> showMagicBrush());

        brushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The 10 offset keeps the brush at least 10 wide even at progress 0; progress 20
                // gives 30.
                mPhotoEditor.setBrushSize(progress + 10);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Sticker handle icons: each BitmapStickerIcon carries the event that runs when that
        // handle is touched on a selected sticker.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp),
                0, "REMOVE");
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.iczoomn),
                3, "ZOOM");
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.ichfilpn),
                1, "FLIP");
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.icrotaten),
                3, "ROTATE");
        rotateIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon editIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.okn),
                1, "EDIT");
        editIcon.setIconEvent(new EditTextIconEvent());

        BitmapStickerIcon alignHorizontallyIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.stickers),
                2, "ALIGN_HORIZONTALLY");
        alignHorizontallyIcon.setIconEvent(new AlignHorizontallyEvent());

        mPhotoEditorView.setIcons(Arrays.asList(
                deleteIcon, zoomIcon,
                flipIcon, editIcon,
                rotateIcon, alignHorizontallyIcon));

        // Black shows around the image where it does not fill the view.
        mPhotoEditorView.setBackgroundColor(Color.BLACK);
        mPhotoEditorView.setLocked(false);
        mPhotoEditorView.setConstrained(true);
    }



    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore all touches while loading. Every
     * showLoading(true) needs a later showLoading(false), from updateLayout or mergeBrush, or the
     * screen stays unresponsive.
     */
    public void showLoading(boolean show) {
        if (show) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * The editor listener callbacks here only log.
     */
    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onRemoveViewListener(int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    /**
     * The save-panel animation hooks do nothing on this screen.
     */
    public void slideUpSaveView() {
        // Do nothing

    }

    public void slideDownSaveView() {
        // Do nothing

    }

    public void slideUpSaveControl() {
        // Do nothing

    }

    public void slideDownSaveControl() {
        // Do nothing

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears the shared brush flag before leaving without saving.
            case R.id.imgCloseBrush:
                Const.brush_select = false;
                onBackPressed();
                break;
            // The merge runs at once because runOnUiThread runs inline when called on the UI
            // thread, as onClick is, so the bitmap read next already holds the strokes. A new
            // ColorsView starts, and both this screen and the existing ColorsView instance, held
            // in its static fa, are finished.
            case R.id.imgSaveBrush:
                mergeBrush();
                currentMode = ToolType.NONE;
                Const.bmp_view = PhotoEditorView.currentBitmap;
                Const.background_view = null;
                Const.x = 2;
                Const.y = 1;
                Const.brush_select = false;
                Const.exitvalue = 2;
                startActivity(new Intent(this, ColorsView.class));
                finish();
                ColorsView.fa.finish();
                break;
            // Strokes are merged first, then write permission is requested with code 1; saving
            // continues in isPermissionGranted.
            case R.id.save:
                mergeBrush();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                break;
            // Undo and redo act on unmerged strokes in the PhotoEditor.
            case R.id.redo:
                mPhotoEditor.redoBrush();
                break;
            case R.id.undo:
                mPhotoEditor.undoBrush();
                break;
            default:
                break;
        }
    }

    /**
     * Turns drawing off and renders the strokes over the current bitmap, which becomes the new
     * image source. Clearing the stroke views afterwards stops them from being drawn a second time
     * over the merged image.
     */
    private void mergeBrush() {
        runOnUiThread(() -> {
            mPhotoEditor.setBrushDrawingMode(false);
            mPhotoEditorView.setImageSource(
                    mPhotoEditor.getBrushDrawingView().getDrawBitmap(mPhotoEditorView.getCurrentBitmap()));
            mPhotoEditor.clearBrushAllViews();
            showLoading(false);
        });
    }

    @Override
    public void isPermissionGranted(boolean isGranted, String path) {
        // Only a grant starts the save; a denial leaves the screen unchanged.
        if (isGranted) {
            new SaveBitmapAsFile().execute();
        }
    }

    public void onToolSelected(ToolType toolType) {
        currentMode = toolType;
        // Clears the selected sticker so its handles disappear when another tool is chosen.
        mPhotoEditorView.setHandlingSticker(null);
    }

    public static void slideUp(View view) {
        // Animates from one view height below its resting place back to 0; slideDown does the
        // reverse. A view not yet laid out has height 0 and does not move.
        ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0).start();
    }

    public void slideDown(View view) {
        ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight()).start();
    }

    @Override
    public void onBackPressed() {
        // Leaving by back discards unmerged strokes and clears the shared brush flag, as the close
        // button does.
        Const.brush_select = false;
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onColorChanged(String colorCode) {
        // The adapter supplies the color strings; Color.parseColor throws IllegalArgumentException
        // for one it cannot parse.
        mPhotoEditor.setBrushColor(Color.parseColor(colorCode));
    }

    @Override
    public void onMagicChanged(DrawBitmapModel drawBitmapModel) {
        mPhotoEditor.setBrushMagic(drawBitmapModel);
    }

    /**
     * Loads the image when the screen was opened with extras. onPreExecute runs on the UI thread
     * and shows the overlay and the color brush.
     */
    class OnLoadBitmapFromUri extends AsyncTask<String, Bitmap, Bitmap> {

        @Override
        public void onPreExecute() {
            showLoading(true);
            showColorBrush();
        }

        @Override
        public Bitmap doInBackground(String... uri) {
            // Nothing is decoded: the bitmap already in Const.finalImage is also stored in
            // Const.mBitmap_SaveDevice and returned.
            return Const.mBitmap_SaveDevice = Const.finalImage;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Back on the UI thread, the tools are shown and drawing starts in color mode 1.
            // updateLayout then sizes the view and removes the overlay.
            showColorBrush();
            slideUp(brushLayoutY);
            mPhotoEditor.setBrushDrawingMode(true);
            toggleDrawBottomToolbar(true);
            mPhotoEditorView.setImageSource(bitmap);
            magicBrush.setVisibility(View.VISIBLE);
            brushSize.setVisibility(View.VISIBLE);
            mColorBush.setVisibility(View.VISIBLE);
            mPhotoEditor.setBrushMode(1);

            updateLayout();
        }
    }

    /**
     * Writes the current bitmap through FileUtils off the UI thread, then asks the media scanner
     * to index it so gallery apps can find it.
     */
    public class SaveBitmapAsFile extends AsyncTask<Void, String, String> {

        SaveBitmapAsFile() {
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(Void... voids) {
            String filePath = null;
            File file = FileUtils.saveBitmapAsFile(mPhotoEditorView.getCurrentBitmap());
            try {
                MediaScannerConnection.scanFile(NewBrushActivity.this, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
                if (file != null) {
                    filePath = file.getAbsolutePath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        public void onPostExecute(String filePath) {
            if (filePath == null) {

                Toast.makeText(getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
                return;
            }
            // On success the absolute path goes to lastpage under the "path" extra.
            Intent lastPageIntent = new Intent(NewBrushActivity.this, lastpage.class);
            lastPageIntent.putExtra("path", filePath);
            startActivity(lastPageIntent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 123 is the picker started in onCreate; cancelling it finishes the screen, since
        // there is no image to edit.
        if( requestCode == 123 ) {
            if( resultCode == Activity.RESULT_OK ) {

                try {
                    InputStream imageDataStream = getContentResolver().openInputStream(data.getData());
                    Bitmap tmp = BitmapFactory.decodeStream(imageDataStream);
                    imageDataStream.close();
                    int bmpWidth = 1280;
                    int bmpHeight = 1280;
                    // Downscales so neither side exceeds 1280. For 4000x3000, scale = max(3.125,
                    // 2.34) = 3.125, giving 1280x960. Images already within 1280 have scale at
                    // most 1 and are left as they are.
                    float scale = Math.max( tmp.getWidth() / (float)bmpWidth,  tmp.getHeight() / (float)bmpHeight );
                    if( scale > 1.0f )
                        tmp = Bitmap.createScaledBitmap(tmp, (int)(tmp.getWidth() / scale), (int)(tmp.getHeight() / scale), false);
                    // The orientation is read from a fresh stream: decodeStream has consumed the first.
                    InputStream exifStream = getContentResolver().openInputStream(data.getData());
                    ExifInterface exif = new ExifInterface(exifStream);
                    exifStream.close();

                    int orientation = exif.getAttributeInt( ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL );
                    // rotateBitmap may return the same bitmap for a normal orientation. Only a new
                    // bitmap causes the old one to be recycled, so the displayed image is never
                    // recycled.
                    Bitmap dst = SystemUtil.rotateBitmap(tmp, orientation);
                    if( dst != tmp ) {
                        tmp.recycle();
                        tmp = dst;
                    }
                    mPhotoEditorView.setImageSource(tmp);
                    updateLayout();
                } catch (Exception e) {
                    e.printStackTrace();
                    MsgUtil.toastMsg(this, "Error: Can not open image");
                }

            } else {
                finish();
            }
        }
    }

    /**
     * Posted to the photo view's queue with no delay, so it runs after pending layout, when
     * wrapPhotoView has a height and the GL viewport reflects the new image.
     */
    public void updateLayout() {
        mPhotoEditorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    Point displaySize = new Point();
                    display.getSize(displaySize);

                    int editX = displaySize.x;
                    int editY = wrapPhotoView.getHeight();

                    float imgW = mPhotoEditorView.getGLSurfaceView().getRenderViewport().width;
                    float imgH = mPhotoEditorView.getGLSurfaceView().getRenderViewport().height;

                    // The width is fitted to the screen and the height follows the viewport
                    // aspect. With a 1080 px screen and a 1000x800 viewport, view_h = 864, which
                    // fits a 1500 px area, so the view matches the width, wraps its height and is
                    // centered.
                    int view_h = (int) (editX * imgH / imgW);

                    if( view_h <= editY ) {
                        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                        mPhotoEditorView.setLayoutParams(lp);
                        mPhotoEditorView.setVisibility(View.VISIBLE);
                    } else {
                        // If the view is too tall, the height is fitted instead. For an 800x1600
                        // viewport, view_h = 2160 > 1500, so view_w = 1500 * 800 / 1600 = 750,
                        // with the height matching the parent.
                        int view_w = (int) (editY * imgW / imgH);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(view_w, RelativeLayout.LayoutParams.MATCH_PARENT);
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                        mPhotoEditorView.setLayoutParams(lp);
                        mPhotoEditorView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even after an exception, so the touch block and the overlay are always
                // lifted.
                showLoading(false);
            }

        }, 0);
    }
}
