/*
 * One photo in the share grid, holding its file path, the upload key set after upload, and its
 * upload progress.
 */
package com.evnelia.mm.ui.share.sharePhoto.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.IOException;
import java.io.Serializable;

public class PhotoItem implements Serializable {

    /**
     * Transient, so serialization drops the image and getBitmap re-decodes it from path afterward.
     */
    private transient Bitmap bitmap;
    public boolean selected = false;
    public String path;
    public String key;
    public int progress;

    public PhotoItem() {
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Decodes lazily and caches the result; an empty path returns null, and an IOException is
     * printed and leaves the cache empty so the next call tries again.
     */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            try {
                if (TextUtils.isEmpty(path)) {
                    return null;
                } else {
                    bitmap = SharePhotoUtil.decodeSampledBitmap(path);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
