package com.galsarel.Allinonewallpapers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the bitmap at its own size; a finger traces the shape to cut. The traced points, in the
 * bitmap's coordinates, are collected in points.
 */
public class FreeCropView extends View {

    /**
     * Static: shared by every instance and kept after the view goes, until resetPath clears it.
     */
    public static List<Point> points = new ArrayList<>();
    private final Bitmap bitmap;
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FreeCropView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.WHITE);
    }

    /** The inside of the trace is what a cut keeps. */
    public static boolean isInsideCut() {
        // Always true.
        return true;
    }

    public void resetPath() {
        points.clear();
        path.reset();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unscaled at the origin, so touch coordinates are bitmap coordinates.
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        // Every other action, including up and cancel, extends the line, and every event adds a
        // point; coordinates are truncated to whole pixels.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            path.moveTo(x, y);
        } else {
            path.lineTo(x, y);
        }
        points.add(new Point((int) x, (int) y));
        invalidate();
        return true;
    }
}
