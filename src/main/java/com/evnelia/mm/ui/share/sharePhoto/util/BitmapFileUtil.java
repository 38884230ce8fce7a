package com.evnelia.mm.ui.share.sharePhoto.util;

import android.graphics.Bitmap;

import com.talvirel.common.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves photos as JPEG files in the app's private "photo" directory.
 */
public class BitmapFileUtil {

    /**
     * Writes bitmap to photo/fileName.jpg and returns that file's path, or null if it could not
     * be written.
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        File dir = new File(BaseApplication.getAppContext().getFilesDir(), "photo");
        if (!dir.exists()) {
            // If this fails, opening the stream throws and the method returns null.
            dir.mkdirs();
        }
        // ".jpg" is appended here, and an existing file of that name is overwritten.
        File file = new File(dir, fileName + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
