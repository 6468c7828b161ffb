/*
 * Checks SystemUtil.rotateBitmap for the 90-degree EXIF orientation and for the normal one.
 */
package com.galsarel.Allinonewallpapers.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.exifinterface.media.ExifInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilTest {

    @Test
    public void rotate90SwapsSidesAndMovesPixel() {
        Bitmap b = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        // One red corner pixel traces the turn: in the 4x2 bitmap, (0,0) should land at (1,0) of
        // the 2x4 result.
        b.setPixel(0, 0, Color.RED);
        Bitmap r = SystemUtil.rotateBitmap(b, ExifInterface.ORIENTATION_ROTATE_90);
        assertEquals(2, r.getWidth());
        assertEquals(4, r.getHeight());
        // clockwise: top-left goes to top-right
        assertEquals(Color.RED, r.getPixel(1, 0));
        // ORIENTATION_NORMAL must return the input object itself, not a copy.
        assertSame(b, SystemUtil.rotateBitmap(b, ExifInterface.ORIENTATION_NORMAL));
    }
}
