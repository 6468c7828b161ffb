package com.galsarel.Allinonewallpapers.model;

import android.graphics.Typeface;

/** One font row: the typeface and the word shown in it. */
public class FontRecyclerModel {
    private Typeface tf;
    private String mFontsStyles;

    /**
     * Both values are held as given; nothing here checks them.
     */
    public FontRecyclerModel(Typeface tf, String mFontsStyles) {
        this.tf = tf;
        this.mFontsStyles = mFontsStyles;
    }

    public Typeface getTf() {
        return tf;
    }

    public String getmFontsStyles() {
        return mFontsStyles;
    }
}
