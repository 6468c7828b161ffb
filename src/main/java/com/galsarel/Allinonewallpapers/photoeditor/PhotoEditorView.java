/*
 * Builds its own two children. An ImageGLSurfaceView is centred, full width, with a wrapped
 * height. A BrushDrawingView is pinned by align rules to the GL view's four edges, so the strokes
 * and the image share one rectangle. setImageSource shows a bitmap and records it in the static
 * currentBitmap, which every instance shares. The icon, lock, constraint and sticker setters only
 * store their values.
 */
package com.galsarel.Allinonewallpapers.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.galsarel.Allinonewallpapers.sticker.BitmapStickerIcon;

import org.wysaid.view.ImageGLSurfaceView;

import java.util.List;

/** Shows the image being edited with the brush layer laid exactly over it. */
public class PhotoEditorView extends RelativeLayout {
    /** The image last set with setImageSource. */
    public static Bitmap currentBitmap;
    private ImageGLSurfaceView glSurfaceView;
    private BrushDrawingView brushDrawingView;
    private List<BitmapStickerIcon> icons;
    private boolean locked;
    private boolean constrained;
    private Object handlingSticker;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        glSurfaceView = new ImageGLSurfaceView(context);
        // A generated id is needed because the align rules below refer to the GL view by its id.
        glSurfaceView.setId(View.generateViewId());
        glSurfaceView.setAdjustViewBounds(true);
        LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        imageParams.addRule(CENTER_IN_PARENT);
        addView(glSurfaceView, imageParams);

        brushDrawingView = new BrushDrawingView(context);
        LayoutParams brushParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        brushParams.addRule(ALIGN_LEFT, glSurfaceView.getId());
        brushParams.addRule(ALIGN_TOP, glSurfaceView.getId());
        brushParams.addRule(ALIGN_RIGHT, glSurfaceView.getId());
        brushParams.addRule(ALIGN_BOTTOM, glSurfaceView.getId());
        // Added after the GL view, so it draws on top and receives touches first.
        addView(brushDrawingView, brushParams);
    }

    public void setImageSource(Bitmap bitmap) {
        glSurfaceView.setImageBitmap(bitmap);
        // getCurrentBitmap reads this shared value, so after two views each set an image, both
        // return the second one.
        currentBitmap = bitmap;
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public ImageGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    /**
     * Package-private; PhotoEditor fetches the layer through this when it is built.
     */
    BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setHandlingSticker(Object handlingSticker) {
        this.handlingSticker = handlingSticker;
    }
}
