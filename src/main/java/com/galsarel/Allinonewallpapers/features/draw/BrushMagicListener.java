/*
 * An adapter uses this callback to pass the tapped magic brush, with its decoded stamp bitmaps, to
 * its listener.
 */
package com.galsarel.Allinonewallpapers.features.draw;

import com.galsarel.Allinonewallpapers.photoeditor.DrawBitmapModel;

public interface BrushMagicListener {
    void onMagicChanged(DrawBitmapModel drawBitmapModel);
}
