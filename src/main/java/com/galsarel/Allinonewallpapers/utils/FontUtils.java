/*
 * Sets a TextView's typeface from a file under assets/fonts and lists a fixed set of font file
 * names for that folder.
 */
package com.galsarel.Allinonewallpapers.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FontUtils {

    public static void setFontByName(Context context, TextView textView, String fontName) {
        // fontName is appended as is, so it must include the extension. A new Typeface is built on
        // every call.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));
    }

    public static List<String> getListFonts() {
        List<String> list = new ArrayList<>();
        list.add("1.ttf");
        list.add("Grinched.ttf");
        list.add("MetalMacabre.ttf");
        list.add("TheGodfather_v2.ttf");
        list.add("Cabin-Italic.ttf");
        list.add("Kenia-Regular.ttf");
        return list;
    }
}
