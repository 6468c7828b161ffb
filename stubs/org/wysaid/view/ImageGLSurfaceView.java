// Plain stand-in for the wysaid GL image-filter library (org.wysaid, android-gpuimage-plus), which no
// registry serves here; not the library: no GL, no native code. Only the members this app uses.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows the image fit-centred, as a plain ImageView (no GL). */
public class ImageGLSurfaceView extends ImageView {

    private Bitmap bitmap;

    public ImageGLSurfaceView(Context context) {
        this(context, null);
    }

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    /**
     * The rectangle the image is shown in, in view pixels: fit-centre of the bitmap in the view;
     * the bitmap's own size while the view has no size yet; all 0 without a bitmap.
     */
    public Viewport getRenderViewport() {
        Viewport vp = new Viewport();
        if (bitmap == null) {
            return vp;
        }
        int vw = getWidth();
        int vh = getHeight();
        if (vw == 0 || vh == 0) {
            vp.width = bitmap.getWidth();
            vp.height = bitmap.getHeight();
            return vp;
        }
        float scale = Math.min((float) vw / bitmap.getWidth(), (float) vh / bitmap.getHeight());
        vp.width = Math.round(bitmap.getWidth() * scale);
        vp.height = Math.round(bitmap.getHeight() * scale);
        vp.x = (vw - vp.width) / 2;
        vp.y = (vh - vp.height) / 2;
        return vp;
    }

    public static class Viewport {
        public int x, y, width, height;
    }
}
