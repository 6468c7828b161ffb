/*
 * Runs the editor screen. The subject bitmap from Const.bmp_view goes on an image that the fingers
 * can drag, scale and turn. The background bitmap goes beneath it, if one is set. Four buttons
 * open the background, cut and brush screens or add a text sticker. The activity, its two image
 * views and the sticker list sit in statics so other screens can reach them, and each onCreate
 * replaces them.
 */
package com.galsarel.Allinonewallpapers;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.galsarel.Allinonewallpapers.BID.BubbleInputDialog4;
import com.galsarel.Allinonewallpapers.BID.StickerViewText3;
import com.galsarel.Allinonewallpapers.newactivites.NewBrushActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor: the subject (Const.bmp_view) over the background (Const.background_view). The
 * background, cut, brush and text screens write back into its statics.
 */
public class ColorsView extends AppCompatActivity {

    public static ImageView mVgrImage, mVgrImg1;
    /**
     * Holds every text sticker made by addText, in the order it was added; each onCreate starts a
     * fresh empty list.
     */
    public static List<View> mViews;
    public static boolean colorclick;
    public static ColorsView fa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colors_view);
        // Stored right after the layout is set, so the static always points at the newest editor
        // instance.
        fa = this;
        mViews = new ArrayList<>();
        mVgrImage = findViewById(R.id.mVgrImage);
        mVgrImg1 = findViewById(R.id.mVgrImg1);
        mVgrImg1.setImageBitmap(Const.bmp_view);
        mVgrImg1.setOnTouchListener(new MultiTouchListener());
        // With no background chosen, mVgrImage keeps whatever the layout gave it.
        if (Const.background_view != null) {
            mVgrImage.setImageBitmap(Const.background_view);
        }

        findViewById(R.id.background).setOnClickListener(v -> startActivity(new Intent(this, offbgActivity.class)));
        findViewById(R.id.cut).setOnClickListener(v -> startActivity(new Intent(this, CutActivity2.class)));
        findViewById(R.id.brush).setOnClickListener(v ->
                startActivity(new Intent(this, NewBrushActivity.class).putExtra("Title", "brush")));
        findViewById(R.id.text).setOnClickListener(v -> addText());
    }

    private void addText() {
        // The sticker joins the view tree empty, so at first its size comes only from its padding.
        // It takes its text and style only when the dialog's completion callback calls setText.
        StickerViewText3 sticker = new StickerViewText3(this);
        mViews.add(sticker);
        ((ViewGroup) mVgrImg1.getParent()).addView(sticker);
        BubbleInputDialog4 dialog = new BubbleInputDialog4(this);
        dialog.setBubbleTextView(sticker);
        dialog.setCompleteCallBack((view, text) -> ((StickerViewText3) view).setText(text));
        dialog.show();
    }

    public static class InternetConnection {

        public static boolean checkConnection(Context context) {
            // getActiveNetworkInfo returns null when no network is active, and the check then
            // gives false.
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }
}
