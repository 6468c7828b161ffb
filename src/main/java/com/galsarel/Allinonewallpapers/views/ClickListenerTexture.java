package com.galsarel.Allinonewallpapers.views;

/** Tap on a texture swatch. */
public interface ClickListenerTexture<T> {
    /**
     * Receives the item bound to the tapped texture swatch.
     */
    void onItemClick(T item);
}
