/*
 * Holds the static photo list and index shared across the share-photo classes, plus a helper that
 * decodes an image file downscaled by a power of two.
 */
package com.evnelia.mm.ui.share.sharePhoto.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SharePhotoUtil {

    public static ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();

    public static int currentIndex = 0;

    /**
     * Opens the file twice: the first pass reads only bounds into outWidth and outHeight, the
     * second decodes pixels with the chosen sample size, and each stream is closed after its pass.
     */
    public static  Bitmap decodeSampledBitmap(String imagePath) throws IOException {
        BufferedInputStream iStream = new BufferedInputStream(new FileInputStream(new File(imagePath)));
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(iStream, null, op);
        iStream.close();

        // halve the size until both sides fit within 1000 px
        int j = 0;
        // Example: a 3000×2000 image ends at j = 2, since 3000 >> 2 = 750 and 2000 >> 2 = 500,
        // giving inSampleSize 4.
        while (true) {
            if ((op.outWidth >> j <= 1000)
                    && (op.outHeight >> j <= 1000)) {
                break;
            }
            j++;
        }
        BufferedInputStream iStream2 = new BufferedInputStream(new FileInputStream(new File(imagePath)));
        op.inSampleSize = (int) Math.pow(2.0d, j);
        op.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(iStream2, null, op);
        iStream2.close();
        return bitmap;
    }
}
