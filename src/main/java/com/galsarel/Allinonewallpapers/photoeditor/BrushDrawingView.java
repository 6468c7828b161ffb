/*
 * Keeps each brush stroke as an object with its own paint, so strokes can be redrawn, undone and
 * redone in order. A touch down starts a stroke with the current mode, colour, size and magic
 * brush. Each move extends the smoothed path and the magic stamp points, and touch up finishes the
 * stroke and reports the count. onDraw and getDrawBitmap share drawStrokes, and PhotoEditor writes
 * the settings into the package fields.
 */
package com.galsarel.Allinonewallpapers.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.wysaid.view.ImageGLSurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The layer the brush draws on, laid over the shown image. Mode 1 is the pencil, 2 neon (a blurred
 * glow under a thin white core), 3 magic (the magic brush's bitmaps stamped along the path in
 * turn) and 0 the eraser, which clears strokes but not the image. Strokes are kept for undo/redo.
 */
public class BrushDrawingView extends View {
    /**
     * Strokes in drawing order, newest last. A stroke is added at touch down, so the one being
     * drawn is already in this list.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * Undone strokes, with the most recently undone on top; redo pops from here.
     */
    private final Stack<Stroke> redoStrokes = new Stack<>();
    /**
     * The stroke under the finger. It is set only on ACTION_DOWN, and MOVE and UP events extend
     * it.
     */
    private Stroke current;
    // Set by PhotoEditor.
    boolean brushDrawMode;
    int brushMode = 1;
    /**
     * Sets the line width for the pencil and eraser, and both the side length and the spacing of
     * magic stamps.
     */
    float brushSize = 30;
    int brushColor = Color.WHITE;
    DrawBitmapModel drawBitmapModel;
    OnPhotoEditorListener onPhotoEditorListener;

    public BrushDrawingView(Context context) {
        super(context);
    }

    /**
     * Moves the newest stroke onto the redo stack and reports how many remain; does nothing when
     * no stroke is left.
     */
    void undo() {
        if (!strokes.isEmpty()) {
            redoStrokes.push(strokes.remove(strokes.size() - 1));
            invalidate();
            onPhotoEditorListener.onRemoveViewListener(ViewType.BRUSH_DRAWING, strokes.size());
        }
    }

    /**
     * Reverses undo by putting the most recently undone stroke back at the end of the list.
     */
    void redo() {
        if (!redoStrokes.isEmpty()) {
            strokes.add(redoStrokes.pop());
            invalidate();
            onPhotoEditorListener.onAddViewListener(ViewType.BRUSH_DRAWING, strokes.size());
        }
    }

    /**
     * Empties both lists, so neither undo nor redo can bring strokes back; unlike undo, it reports
     * nothing to the listener.
     */
    void clearAll() {
        strokes.clear();
        redoStrokes.clear();
        invalidate();
    }

    /**
     * A new bitmap: the given one (the image shown under this layer) with the strokes drawn where
     * they lie on it, through the rectangle the image is shown in.
     */
    public Bitmap getDrawBitmap(Bitmap bitmap) {
        // A mutable ARGB_8888 copy, so the caller's bitmap is left unchanged.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The viewport is the rectangle where the GL view renders the image, and the brush layer
        // shares the GL view's bounds. The cast requires this view to sit directly in a
        // PhotoEditorView.
        ImageGLSurfaceView.Viewport viewport = ((PhotoEditorView) getParent()).getGLSurfaceView().getRenderViewport();
        Canvas canvas = new Canvas(result);
        // Canvas operations apply to points in reverse order, so a stroke point is first shifted
        // by the viewport origin and then scaled to bitmap pixels. Example: a 2000-pixel-wide
        // bitmap shown 1000 wide at x 40 maps a touch at x 540 to (540-40)*2 = 1000.
        canvas.scale((float) bitmap.getWidth() / viewport.width, (float) bitmap.getHeight() / viewport.height);
        canvas.translate(-viewport.x, -viewport.y);
        drawStrokes(canvas);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawStrokes(canvas);
    }

    private void drawStrokes(Canvas canvas) {
        // On a layer of its own, so the eraser clears strokes only.
        int count = canvas.saveLayer(null, null);
        for (Stroke stroke : strokes) {
            stroke.draw(canvas);
        }
        // Restoring merges the layer, erased gaps included, onto the canvas underneath.
        canvas.restoreToCount(count);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When drawing is off, the event is left unconsumed so other views can handle the gesture.
        if (!brushDrawMode) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(brushMode, brushColor, brushSize, drawBitmapModel, x, y);
                strokes.add(current);
                // A new stroke ends the redo history, since redoing past it would scramble the
                // stroke order.
                redoStrokes.clear();
                onPhotoEditorListener.onStartViewChangeListener(ViewType.BRUSH_DRAWING);
                break;
            case MotionEvent.ACTION_MOVE:
                current.moveTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // The last point goes through moveTo for the curve and the stamps. The straight
                // line then closes the gap left by the midpoint smoothing, which otherwise stops
                // halfway to the final point.
                current.moveTo(x, y);
                current.path.lineTo(x, y);
                onPhotoEditorListener.onStopViewChangeListener(ViewType.BRUSH_DRAWING);
                onPhotoEditorListener.onAddViewListener(ViewType.BRUSH_DRAWING, strokes.size());
                break;
            default:
                // Other actions, such as ACTION_CANCEL or extra pointers, return false without a
                // redraw; a stroke already begun stays in the list.
                return false;
        }
        invalidate();
        return true;
    }

    /**
     * Its settings are fixed at touch down, so changing the brush later does not restyle strokes
     * already drawn.
     */
    private static class Stroke {
        final Path path = new Path();
        final List<PointF> stamps = new ArrayList<>();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        /**
         * A second paint drawn over the neon glow; null in every other mode.
         */
        Paint core;
        final int mode;
        final float size;
        final DrawBitmapModel magic;
        float lastX, lastY;

        Stroke(int mode, int color, float size, DrawBitmapModel magic, float x, float y) {
            this.mode = mode;
            this.size = size;
            this.magic = magic;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(size);
            paint.setColor(color);
            if (mode == 0) {
                // CLEAR zeroes the pixels under the path on drawStrokes' layer, wiping earlier
                // strokes there.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            } else if (mode == 2) {
                // The blur radius is half the width, so size 30 gives a 15-pixel glow. The core
                // copies this paint without the blur, turns it white and makes it a quarter as
                // wide, 7.5 for size 30.
                paint.setMaskFilter(new BlurMaskFilter(size / 2, BlurMaskFilter.Blur.NORMAL));
                core = new Paint(paint);
                core.setMaskFilter(null);
                core.setColor(Color.WHITE);
                core.setStrokeWidth(size / 4);
            }
            path.moveTo(x, y);
            // The touch-down point is always the first stamp, so a single tap with a magic brush
            // still stamps once.
            stamps.add(new PointF(x, y));
            lastX = x;
            lastY = y;
        }

        void moveTo(float x, float y) {
            // Quadratic smoothing: the previous touch is the control point and the curve ends at
            // the midpoint to the new touch, so segments join without corners.
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
            // Magic stamps go one brush size apart along the way.
            PointF last = stamps.get(stamps.size() - 1);
            float distance = (float) Math.hypot(x - last.x, y - last.y);
            // Stamps fall only at whole multiples of size from the last stamp. With size 30, a
            // move to 75 pixels away gives n = 2, with stamps at 30 and 60. The leftover 15
            // carries into the next move, because distance is measured from the last stamp. Any
            // distance below size adds nothing, including zero.
            int n = (int) (distance / size);
            for (int i = 1; i <= n; i++) {
                stamps.add(new PointF(last.x + (x - last.x) * i * size / distance,
                        last.y + (y - last.y) * i * size / distance));
            }
        }

        void draw(Canvas canvas) {
            // Magic strokes draw only their stamps, each bitmap scaled into a size-by-size square
            // centred on its point. getBitmapByIndex cycles through the brush's bitmaps, so with
            // two bitmaps the stamps alternate.
            if (mode == 3) {
                for (int i = 0; i < stamps.size(); i++) {
                    PointF p = stamps.get(i);
                    canvas.drawBitmap(magic.getBitmapByIndex(i), null,
                            new RectF(p.x - size / 2, p.y - size / 2, p.x + size / 2, p.y + size / 2), paint);
                }
                return;
            }
            // The pencil, the neon glow and the eraser all draw the path with the stroke's own
            // paint.
            canvas.drawPath(path, paint);
            if (core != null) {
                canvas.drawPath(path, core);
            }
        }
    }
}
