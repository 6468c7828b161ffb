/*
 * Colour swatch list built on SwatchAdapter. Each position shows the COLORS entry at that index as
 * its background, and a tap passes the same hex string to the BrushColorListener.
 */
package com.galsarel.Allinonewallpapers.features.draw;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

/** Colour swatches for the pencil and neon brushes. */
public class ColorAdapter extends SwatchAdapter {
    /** The first entry is the brush's starting colour (BrushDrawingView's white). */
    private static final String[] COLORS = {"#FFFFFF", "#000000", "#FF0000", "#FF9800", "#FFEB3B",
            "#4CAF50", "#00BCD4", "#2196F3", "#9C27B0", "#E91E63", "#795548", "#9E9E9E"};
    private BrushColorListener brushColorListener;

    public ColorAdapter(Context context, BrushColorListener brushColorListener) {
        super(context);
        this.brushColorListener = brushColorListener;
    }

    @Override
    void bind(ImageView swatch, int position) {
        // Color.parseColor reads these #RRGGBB strings; a malformed entry would throw
        // IllegalArgumentException when its row binds.
        swatch.setBackgroundColor(Color.parseColor(COLORS[position]));
    }

    @Override
    void onTapped(int position) {
        brushColorListener.onColorChanged(COLORS[position]);
    }

    @Override
    public int getItemCount() {
        // The item count follows the array length, so adding or removing an entry changes the
        // swatch count with no other edit.
        return COLORS.length;
    }
}
