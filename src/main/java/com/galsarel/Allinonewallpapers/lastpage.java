/*
 * Reads a file path from the path extra, decodes that file at full size on the main thread, and
 * shows the result in savedImage.
 */
package com.galsarel.Allinonewallpapers;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the saved image whose file path is the "path" extra. */
public class lastpage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lastpage);
        ImageView image = findViewById(R.id.savedImage);
        // decodeFile returns null for a file it cannot decode, and the image view is then left
        // empty.
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
    }
}
