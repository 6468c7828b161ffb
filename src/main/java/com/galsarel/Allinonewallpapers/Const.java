/*
 * Screens pass bitmaps, flags, counters, text and an image URI to each other through these static
 * fields instead of intent extras. Nothing is set here, so objects start null, ints zero and
 * booleans false.
 */
package com.galsarel.Allinonewallpapers;

import android.graphics.Bitmap;
import android.net.Uri;

/** State that the screens hand on to each other. */
public class Const {
	public static Bitmap bmp_view, Suit_view, background_view, finalImage, mBitmap,
			mBitmapCamBg, frame, mBitmap_SaveDevice;
	public static int texturepicked, color1, color2, color, colorpicked, exitvalue, nav,
			bgval, bglock, bgs1val, x, y, imgsts, frval, backBmp, tabsts, recycleclick2,
			okval, mMode, framesval, cutrotate;
	public static boolean texture_gradient, textselect, cutselect, text_select, offbgselect,
			cut_select, brush_select, bg_select, viewstop, stop, reedit;
	public static String textdata;
	public static Uri imguri;
}
