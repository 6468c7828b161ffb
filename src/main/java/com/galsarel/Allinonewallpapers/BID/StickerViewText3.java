package com.galsarel.Allinonewallpapers.BID;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import com.galsarel.Allinonewallpapers.MultiTouchListener;

/**
 * A text sticker on the editor. It draws its text with the styles the text dialog had when
 * setText was called, and the fingers move it.
 */
public class StickerViewText3 extends View {

    private String mStr = "";
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerViewText3(Context context) {
        super(context);
        setOnTouchListener(new MultiTouchListener());
        // Drawn in software, for the shadow layer and shader this view's text gets.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // 42sp in pixels: on a screen with a font scale of 2 this is 84 px.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 42, getResources().getDisplayMetrics()));
    }

    public String getmStr() {
        return mStr;
    }

    /**
     * Takes the text and the colour, typeface, shader and shadow of BubbleInputDialog4's input.
     */
    public void setText(String text) {
        mStr = text;
        mPaint.setColor(BubbleInputDialog4.getTextColor());
        mPaint.setTypeface(BubbleInputDialog4.getTextfont());
        mPaint.setShader(BubbleInputDialog4.getTextShader());
        mPaint.setShadowLayer(BubbleInputDialog4.getShadowRadius(), BubbleInputDialog4.getShadowDx(), BubbleInputDialog4.getShadowDy(), BubbleInputDialog4.getShadowColor());
        // The measured size depends on the text, so a new layout is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Half the text size on each side. With 84 px text the pad is 42, so the width is the text
        // width plus 84.
        int pad = (int) (mPaint.getTextSize() / 2);
        // The specs from the parent are not consulted; the view is always as big as its text plus
        // the pad.
        setMeasuredDimension((int) mPaint.measureText(mStr) + 2 * pad, (int) (fm.descent - fm.ascent) + 2 * pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int pad = (int) (mPaint.getTextSize() / 2);
        // The ascent is negative, so this baseline puts the top of the text at pad.
        canvas.drawText(mStr, pad, pad - mPaint.getFontMetrics().ascent, mPaint);
    }
}
