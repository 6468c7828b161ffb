// Small working replacement for the colour-picker library com.flask.colorpicker (a JitPack-only
// library no registry serves here); not the library. Written from this app's calls: a grid of
// colours (hue across, white to full colour to black down); a touch picks the colour under it.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    /** Only the one look this app asks for; the grid stands in for it. */
    public enum WHEEL_TYPE { FLOWER }

    private final Paint paint = new Paint();
    private int density = 10;
    private int selectedColor;
    private int selCol = -1, selRow = -1;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
        paint.setStrokeWidth(4);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    /** Hue across the columns; down the rows from white through the full colour to black. */
    private int cellColor(int col, int row) {
        float t = 2f * (row + 0.5f) / density;
        return Color.HSVToColor(new float[]{360f * col / density, Math.min(t, 1f), Math.min(2f - t, 1f)});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (300 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(w, w);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = (float) getWidth() / density, ch = (float) getHeight() / density;
        paint.setStyle(Paint.Style.FILL);
        for (int col = 0; col < density; col++) {
            for (int row = 0; row < density; row++) {
                paint.setColor(cellColor(col, row));
                canvas.drawRect(col * cw, row * ch, (col + 1) * cw, (row + 1) * ch, paint);
            }
        }
        if (selCol >= 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(selRow < density / 2 ? Color.BLACK : Color.WHITE);
            canvas.drawRect(selCol * cw, selRow * ch, (selCol + 1) * cw, (selRow + 1) * ch, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        selCol = Math.min(density - 1, Math.max(0, (int) (event.getX() * density / getWidth())));
        selRow = Math.min(density - 1, Math.max(0, (int) (event.getY() * density / getHeight())));
        selectedColor = cellColor(selCol, selRow);
        invalidate();
        if (listener != null) {
            listener.onColorSelected(selectedColor);
        }
        return true;
    }
}
