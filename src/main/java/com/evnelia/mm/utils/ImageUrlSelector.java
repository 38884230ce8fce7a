/*
 * Picks, from a comma-separated list, the image URL whose suffix matches the current screen's
 * resolution bucket. It returns an empty string through NullSafeStrings when none matches.
 */
package com.evnelia.mm.utils;

import com.talvirel.common.utils.DensityUtils;

public class ImageUrlSelector {
    public static String selectImageUrl(String imageUrls) {
        // When several URLs end with the same suffix, the last one wins, because no loop stops
        // early.
        String[] urls = imageUrls.split(",");
        String selectedUrl = null;
        int width = DensityUtils.getScreenWidth();
        int height = DensityUtils.getScreenHeight();
        // Equivalent to height > 800, so height 800 falls to the 480_800 variant.
        if (height >= 800 && height != 800) {
            // Heights above 1280 select 1080_1920; a height of exactly 1280 goes on to the width
            // check, where, for example, width 800 selects 800_1280.
            if (height >= 1280 && height != 1280) {
                for (String url : urls) {
                    if (url.endsWith("_android_1080_1920")) {
                        selectedUrl = url;
                    }
                }
            } else {
                // Width above 720 selects 800_1280, otherwise 720_1280.
                if (width >= 720 && width != 720) {
                    for (String url : urls) {
                        if (url.endsWith("_android_800_1280")) {
                            selectedUrl = url;
                        }
                    }
                } else {
                    for (String url : urls) {
                        if (url.endsWith("_android_720_1280")) {
                            selectedUrl = url;
                        }
                    }
                }
            }
        } else {
            for (String url : urls) {
                if (url.endsWith("_android_480_800")) {
                    selectedUrl = url;
                }
            }
        }
        // A chosen URL that contains NULL is also returned as an empty string.
        return NullSafeStrings.nullToEmpty(selectedUrl);
    }
}
