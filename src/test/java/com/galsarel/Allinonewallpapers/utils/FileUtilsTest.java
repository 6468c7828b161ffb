/*
 * Checks that FileUtils.saveBitmapAsFile writes a bitmap as a JPEG file in the public Pictures
 * directory, by reading the file back and decoding it.
 */
package com.galsarel.Allinonewallpapers.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void saveBitmapAsFile_writesAJpegUnderPictures() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // A solid colour lets the lossy JPEG round trip be checked through a single pixel, with a
        // tolerance.
        bitmap.eraseColor(Color.RED);

        File file = FileUtils.saveBitmapAsFile(bitmap);

        assertNotNull(file);
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                file.getParentFile());
        assertTrue(file.getName().endsWith(".jpg"));
        // decodeByteArray: BitmapFactory.decodeFile's close needs java.io opened to Robolectric.
        byte[] bytes = Files.readAllBytes(file.toPath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Passing options lets the decoder report the MIME type, which proves JPEG content and not
        // just a .jpg name.
        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(30, decoded.getWidth());
        assertEquals(20, decoded.getHeight());
        int pixel = decoded.getPixel(15, 10);
        // Each channel is checked within bounds rather than exactly, since JPEG compression may
        // shift its values slightly.
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 20 && Color.blue(pixel) < 20);
    }
}
