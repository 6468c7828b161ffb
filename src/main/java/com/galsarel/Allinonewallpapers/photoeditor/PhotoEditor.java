/*
 * Wraps a PhotoEditorView's brush layer. The Builder takes the view, build() fetches its
 * BrushDrawingView, and each setter writes straight into that layer's package fields. New settings
 * take effect at the next touch down, and strokes already drawn keep the ones they began with.
 * Undo, redo and clear pass straight through to the layer.
 */
package com.galsarel.Allinonewallpapers.photoeditor;

import android.content.Context;

/** Drives the brush of a PhotoEditorView. */
public class PhotoEditor {
    private final BrushDrawingView brushDrawingView;

    private PhotoEditor(Builder builder) {
        // This is the view's own layer object, so the editor and the view share state; two editors
        // built on one view drive the same layer.
        brushDrawingView = builder.parentView.getBrushDrawingView();
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener onPhotoEditorListener) {
        // Set this before drawing or undoing, because the layer reports to it on every stroke,
        // undo and redo.
        brushDrawingView.onPhotoEditorListener = onPhotoEditorListener;
    }

    /** Whether a touch on the image draws. */
    public void setBrushDrawingMode(boolean brushDrawingMode) {
        // While this is false, the layer leaves touches unconsumed and draws nothing.
        brushDrawingView.brushDrawMode = brushDrawingMode;
    }

    /** 1 pencil, 2 neon, 3 magic. */
    public void setBrushMode(int brushMode) {
        // Any other value draws like the pencil, because the layer treats only 0, 2 and 3
        // specially.
        brushDrawingView.brushMode = brushMode;
    }

    public void setBrushSize(float brushSize) {
        // Width in pixels for the next stroke; in magic mode it is also the stamp size and
        // spacing.
        brushDrawingView.brushSize = brushSize;
    }

    public void setBrushColor(int color) {
        brushDrawingView.brushColor = color;
    }

    public void setBrushMagic(DrawBitmapModel drawBitmapModel) {
        // Needed before a stroke in mode 3, which stamps this model's bitmaps.
        brushDrawingView.drawBitmapModel = drawBitmapModel;
    }

    /** The next strokes erase earlier ones, until another brush mode is set. */
    public void brushEraser() {
        brushDrawingView.brushMode = 0;
    }

    public void undoBrush() {
        brushDrawingView.undo();
    }

    public void redoBrush() {
        brushDrawingView.redo();
    }

    public void clearBrushAllViews() {
        brushDrawingView.clearAll();
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    public static class Builder {
        private PhotoEditorView parentView;
        private boolean isTextPinchZoomable = true;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            // The context is not kept; only the view is used.
            parentView = photoEditorView;
        }

        public Builder setPinchTextScalable(boolean isTextPinchZoomable) {
            this.isTextPinchZoomable = isTextPinchZoomable;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
