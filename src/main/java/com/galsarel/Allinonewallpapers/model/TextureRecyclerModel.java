/*
 * Pairs a texture swatch's number string with its drawable resource id. Both are set once in the
 * constructor and only read back afterwards.
 */
package com.galsarel.Allinonewallpapers.model;

/** One texture swatch: its number and its drawable. */
public class TextureRecyclerModel {
    private String sNo;
    private int imagetexture;

    public TextureRecyclerModel(String sNo, int imagetexture) {
        this.sNo = sNo;
        this.imagetexture = imagetexture;
    }

    public String getSNo() {
        return sNo;
    }

    public int getImagetexture() {
        return imagetexture;
    }
}
