package com.evnelia.mm.utils;

import android.graphics.Bitmap;

import com.evnelia.mm.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Universal Image Loader options: one set for product and other content images, one for user
 * avatars. Both cache in memory and on disk and decode as RGB_565.
 */
public class ImageOptions {

    /**
     * Built once; every getter below returns one of these two shared instances.
     */
    private static final DisplayImageOptions PRODUCT_IMAGE = cached().build();

    private static final DisplayImageOptions AVATAR = cached()
            .showImageOnLoading(R.mipmap.ig_profile_photo_default)
            .showImageForEmptyUri(R.mipmap.ig_profile_photo_default)
            .showImageOnFail(R.mipmap.ig_profile_photo_default)
            .build();

    private static DisplayImageOptions.Builder cached() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    /**
     * Product and content images; no placeholder.
     */
    public static DisplayImageOptions productImageOptions() {
        return PRODUCT_IMAGE;
    }

    /**
     * Avatars; the default profile photo shows while loading, for an empty url and on failure.
     */
    public static DisplayImageOptions avatarOptions() {
        return AVATAR;
    }

    /**
     * The getters below are aliases; all but forAvatar give the product options.
     */
    public static DisplayImageOptions defaultOptions() {
        return productImageOptions();
    }

    public static DisplayImageOptions getDefaultOptions() {
        return productImageOptions();
    }

    public static DisplayImageOptions getDisplayOptions() {
        return productImageOptions();
    }

    public static DisplayImageOptions getOptions() {
        return productImageOptions();
    }

    public static DisplayImageOptions forImage() {
        return productImageOptions();
    }

    public static DisplayImageOptions forAvatar() {
        return avatarOptions();
    }
}
