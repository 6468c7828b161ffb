package com.galsarel.Allinonewallpapers.features.draw;

/**
 * Told by ColorAdapter when a colour swatch is tapped.
 */
public interface BrushColorListener {
    /** The colour tapped, as "#RRGGBB". */
    void onColorChanged(String colorCode);
}
