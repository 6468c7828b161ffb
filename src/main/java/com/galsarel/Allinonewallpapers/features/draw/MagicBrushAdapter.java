/*
 * Magic brush list built on SwatchAdapter. The constructor builds three DrawBitmapModel pairs
 * once. Each swatch shows its pair's first drawable as the icon, and a tap hands that model object
 * itself to the BrushMagicListener.
 */
package com.galsarel.Allinonewallpapers.features.draw;

import android.content.Context;
import android.widget.ImageView;

import com.galsarel.Allinonewallpapers.R;
import com.galsarel.Allinonewallpapers.photoeditor.DrawBitmapModel;

import java.util.Arrays;
import java.util.List;

/** The magic brushes, shown by their icons. */
public class MagicBrushAdapter extends SwatchAdapter {
    private BrushMagicListener brushMagicListener;
    private List<DrawBitmapModel> lstDrawBitmapModel;

    public MagicBrushAdapter(Context context, BrushMagicListener brushMagicListener) {
        super(context);
        this.brushMagicListener = brushMagicListener;
        // Each DrawBitmapModel decodes its bitmaps when it is made, so the decoding happens here,
        // once per adapter.
        lstDrawBitmapModel = lstDrawBitmapModel(context);
    }

    /**
     * Static, so other code can get the same brush set without an adapter. Each call decodes six
     * fresh bitmaps.
     */
    public static List<DrawBitmapModel> lstDrawBitmapModel(Context context) {
        return Arrays.asList(
                new DrawBitmapModel(context, R.drawable.magic1, R.drawable.magic2),
                new DrawBitmapModel(context, R.drawable.magic3, R.drawable.magic4),
                new DrawBitmapModel(context, R.drawable.magic5, R.drawable.magic6));
    }

    @Override
    void bind(ImageView swatch, int position) {
        // getMainIcon gives the first drawable id passed to the model, for example magic1 at
        // position 0.
        swatch.setImageResource(lstDrawBitmapModel.get(position).getMainIcon());
    }

    @Override
    void onTapped(int position) {
        // The listener receives the very object bound at this position, together with its decoded
        // bitmaps.
        brushMagicListener.onMagicChanged(lstDrawBitmapModel.get(position));
    }

    @Override
    public int getItemCount() {
        return lstDrawBitmapModel.size();
    }
}
