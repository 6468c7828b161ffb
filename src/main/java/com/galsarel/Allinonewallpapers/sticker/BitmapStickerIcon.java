/*
 * Bundles a drawable, a corner position and a tag, all fixed by the constructor, with a
 * StickerIconEvent that is attached later through setIconEvent.
 */
package com.galsarel.Allinonewallpapers.sticker;

import android.graphics.drawable.Drawable;

import com.galsarel.Allinonewallpapers.sticker.event.StickerIconEvent;

/** An icon on a sticker's corner (position 0..3) with the event it fires. */
public class BitmapStickerIcon {
    private Drawable drawable;
    private int position;
    private String tag;
    /**
     * Stays null until setIconEvent is called.
     */
    private StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int position, String tag) {
        this.drawable = drawable;
        this.position = position;
        this.tag = tag;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }
}
