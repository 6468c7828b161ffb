/*
 * Inflates activity_start. Each tap on its start button opens HomeActivity on top without
 * finishing this screen, so pressing back returns here.
 */
package com.galsarel.Allinonewallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Launcher screen; its one button opens HomeActivity. */
public class Start extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start.this is needed because, inside the anonymous listener, this refers to the
                // listener.
                startActivity(new Intent(Start.this, HomeActivity.class));
            }
        });
    }
}
