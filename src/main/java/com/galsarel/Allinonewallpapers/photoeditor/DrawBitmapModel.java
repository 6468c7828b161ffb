package com.galsarel.Allinonewallpapers.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/** A magic brush: the bitmaps a magic stroke stamps along its path, in turn; the first is its icon. */
public class DrawBitmapModel {
    private int mainIcon;
    private List<Bitmap> lstBitmap = new ArrayList<>();

    public DrawBitmapModel(Context context, int... lstIconWhenDrawing) {
        // At least one drawable id is needed; with none this index is out of range.
        mainIcon = lstIconWhenDrawing[0];
        for (int icon : lstIconWhenDrawing) {
            lstBitmap.add(BitmapFactory.decodeResource(context.getResources(), icon));
        }
    }

    public int getMainIcon() {
        return mainIcon;
    }

    public Bitmap getBitmapByIndex(int index) {
        // Cycles through the bitmaps: with 2 of them, index 5 gives the second.
        return lstBitmap.get(index % lstBitmap.size());
    }
}
