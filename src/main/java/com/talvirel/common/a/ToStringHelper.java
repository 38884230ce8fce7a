package com.talvirel.common.a;

import com.google.gson.Gson;

/**
 * toString helper: the tag followed by the object's fields as JSON.
 */
public class ToStringHelper {
    private static final Gson GSON = new Gson();

    /**
     * No separator is added; a null obj gives the tag followed by "null".
     */
    public static String toString(String tag, Object obj) {
        return tag + GSON.toJson(obj);
    }
}
