package com.talvirel.common.util;

import android.net.Uri;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Local file names for downloaded urls.
 */
public class FileNames {

    /**
     * The MD5 hex of the url plus the extension of its last path segment (such as ".jpg"), if it
     * has a short alphanumeric one. The same url always gives the same name.
     */
    public static String toFileName(String url) {
        String extension = "";
        String segment = Uri.parse(url).getLastPathSegment();
        if (segment != null) {
            int dot = segment.lastIndexOf('.');
            // The extension is a dot followed by one to five letters or digits. The query is not
            // part of the segment: "…/b.JPG?w=1" gives ".jpg".
            if (dot >= 0 && segment.substring(dot).matches("\\.[A-Za-z0-9]{1,5}")) {
                extension = segment.substring(dot).toLowerCase(Locale.US);
            }
        }
        // The whole url is hashed, query included, so urls that differ only in the query get
        // different names.
        return md5Hex(url) + extension;
    }

    private static String md5Hex(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff keeps negative bytes as two hex digits, so the hash is always 32
                // characters.
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
