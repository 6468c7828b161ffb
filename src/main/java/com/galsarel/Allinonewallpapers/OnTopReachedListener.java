package com.galsarel.Allinonewallpapers;

/** Stored by sts_ofline1; nothing calls it. */
public interface OnTopReachedListener {
}
