package com.galsarel.Allinonewallpapers.views;

/** Tap on a colour swatch. */
public interface ClickListenercolor<T> {
    /**
     * Receives the item bound to the tapped colour swatch.
     */
    void onItemClick(T item);
}
