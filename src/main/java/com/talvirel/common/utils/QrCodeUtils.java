/*
 * Renders text as a QR code bitmap. ZXing encodes the content into a BitMatrix, each cell becomes
 * an opaque black or white pixel, and the whole pixel array is copied into a new ARGB bitmap.
 */
package com.talvirel.common.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeUtils {

    /**
     * A black-on-white QR code of content, sizePx pixels square (including the quiet zone).
     */
    public static Bitmap createQrCode(String content, int sizePx) throws WriterException {
        // Width and height are read back from the matrix, so the bitmap follows the size the
        // encoder produced.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, sizePx, sizePx);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
