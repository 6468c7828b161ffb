/*
 * Implements StickerIconEvent without adding any members of its own.
 */
package com.galsarel.Allinonewallpapers.sticker.event;

public class ZoomIconEvent implements StickerIconEvent {
}
