package com.galsarel.Allinonewallpapers;

/** One grid item of sts_ofline1: an id and the drawable id of its image. */
public class newMovie1 {

    private int id;
    /**
     * A drawable resource id, as the class says.
     */
    private int imageLink;

    public newMovie1(int id, String title, int imageLink, int position) {
        this.id = id;
        this.imageLink = imageLink;
    }

    public int getId() {
        return id;
    }

    public int getImageLink() {
        return imageLink;
    }
}
