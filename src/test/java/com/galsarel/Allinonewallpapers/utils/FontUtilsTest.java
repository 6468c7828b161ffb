/*
 * Checks, against Robolectric's application, that FontUtils.setFontByName gives a TextView a new
 * typeface for every file that FontUtils.getListFonts returns.
 */
package com.galsarel.Allinonewallpapers.utils;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontUtilsTest {

    @Test
    public void setFontByName_setsTheAssetTypefaceForEachListedFile() {
        Context context = RuntimeEnvironment.getApplication();
        for (String file : FontUtils.getListFonts()) {
            // A fresh TextView for each file keeps the before value as the view's initial
            // typeface, so each font is compared with that and not with the previous font.
            TextView textView = new TextView(context);
            Typeface before = textView.getTypeface();
            FontUtils.setFontByName(context, textView, file);
            assertNotNull(file, textView.getTypeface());
            assertNotEquals(file, before, textView.getTypeface());
        }
    }
}
