/*
 * Gives its subclasses a fullscreen switch and a simpler permission callback. Each permission
 * result is reduced to one granted flag and one permission name and passed to isPermissionGranted,
 * which does nothing unless a subclass overrides it.
 */
package com.galsarel.Allinonewallpapers.base;

import android.content.pm.PackageManager;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public void makeFullScreen() {
        // Sets FLAG_FULLSCREEN on the window, which hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Told whether the permission the host answered for (the first one asked) was granted. */
    public void isPermissionGranted(boolean isGranted, String permission) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry counts. If two permissions were asked for and the second was
        // denied, this still reports true when the first was granted. Empty results, as from a
        // cancelled request, report false with a null permission.
        isPermissionGranted(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED,
                permissions.length > 0 ? permissions[0] : null);
    }
}
