package com.galsarel.Allinonewallpapers.model;

/** One colour swatch: its name and its colour resource. */
public class ColorRecyclerModel {
    private String sNo;
    /**
     * A colour resource id, not a colour value; resolve it before drawing.
     */
    private int mColor;

    public ColorRecyclerModel(String sNo, int mColor) {
        this.sNo = sNo;
        this.mColor = mColor;
    }

    public String getSNo() {
        return sNo;
    }

    public int getmColor() {
        return mColor;
    }
}
