// Plain stand-in for the wysaid GL image-filter library (org.wysaid, android-gpuimage-plus), which no
// registry serves here; not the library: no GL, no native code. Only the members this app uses.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {

    public interface LoadImageCallback {

        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    /** Does nothing: the stand-in has no native filters that would load images through it. */
    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
    }
}
