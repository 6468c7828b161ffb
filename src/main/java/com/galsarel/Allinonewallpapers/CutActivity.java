package com.galsarel.Allinonewallpapers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lays the suit layer (Const.frame) over the photo layer (Const.mBitmap) into Const.finalImage
 * and Const.bmp_view, then opens the editor and closes.
 */
public class CutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sized to the photo; a frame larger than it is clipped at the right and bottom.
        // Const.mBitmap and Const.frame must both be set.
        Const.finalImage = Bitmap.createBitmap(Const.mBitmap.getWidth(), Const.mBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Const.finalImage);
        canvas.drawBitmap(Const.mBitmap, 0, 0, null);
        // Drawn after the photo, so the frame lies on top.
        canvas.drawBitmap(Const.frame, 0, 0, null);
        // The same bitmap object, not a copy.
        Const.bmp_view = Const.finalImage;
        startActivity(new Intent(this, ColorsView.class));
        // Closed so going back from the editor skips this screen.
        finish();
    }
}
