/*
 * Pairs a gradient swatch's number string with its drawable resource id. Both are set once in the
 * constructor and only read back afterwards.
 */
package com.galsarel.Allinonewallpapers.model;

/** One gradient swatch: its number and its drawable. */
public class GradientRecyclerModel {
    private String sNo;
    private int grdientimage;

    public GradientRecyclerModel(String sNo, int grdientimage) {
        this.sNo = sNo;
        this.grdientimage = grdientimage;
    }

    public String getsNo() {
        return sNo;
    }

    public int getGrdientimage() {
        return grdientimage;
    }
}
