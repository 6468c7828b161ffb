package com.galsarel.Allinonewallpapers.sticker.event;

/** What a sticker icon does when used; no sticker is ever added on the brush screen. */
public interface StickerIconEvent {
}
