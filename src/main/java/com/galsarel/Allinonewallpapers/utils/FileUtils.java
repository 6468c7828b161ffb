/*
 * Saves a bitmap as a full-quality JPEG in the shared public Pictures directory, names it by the
 * current time, and returns the file. The class also holds the Context passed to its constructor.
 */
package com.galsarel.Allinonewallpapers.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
    public static int HEIGHT;

    public static String photodir = "";
    public static int REQERASECODE = 10001;
    public static int REQFRAMECODE = 10002;

    ProgressDialog pDialog;
    Context context;
    ProgressDialog progressDialog;
    private boolean externalStorageAvailable;

    private boolean externalStorageWriteable;

    SharedPreferences sharedpreferences;
    String TAG = "APPUTIL";
    private static String filesavepath = "";

    public FileUtils(Context context) {
        this.context = context;
    }

    public static File saveBitmapAsFile(Bitmap bMap) {
        String picturesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File picturesDir = new File(picturesPath + "/");
        if (!picturesDir.exists()) {
            picturesDir.mkdirs();
        }
        try {
            // Locale.ENGLISH keeps the digits of the yyyyMMdd_HHmmss name in ASCII whatever the
            // device locale. Two saves within the same second get the same name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);

            String name = sdf.format(new Date()) + ".jpg";
            File image = new File(picturesPath + "/" + name);
            // If that file already exists, createNewFile leaves it in place and the stream below
            // overwrites its contents.
            image.createNewFile();
            try (FileOutputStream fileOutputStream = new FileOutputStream(image)) {
                bMap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            return image;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
