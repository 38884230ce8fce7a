/*
 * Measures and empties the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. getTotalCacheSize sums file lengths with getFileSize and formats
 * the total with formatSize; clearCache walks the same directories with deleteRecursive. A sizing
 * failure is printed and the sum so far is kept, so the caller still gets a size string.
 */
package com.evnelia.mm.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {

	public static String getTotalCacheSize(Context context) {
		long cacheSize = 0;
		try {
			cacheSize = getFileSize(context.getCacheDir());
			// getExternalCacheDir may return null; getFileSize then catches the resulting
			// NullPointerException and adds 0.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				cacheSize += getFileSize(context.getExternalCacheDir());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return formatSize(cacheSize);
	}

	public static void clearCache(Context context) {
		deleteRecursive(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			deleteRecursive(context.getExternalCacheDir());
		}
	}

	/**
	 * For a directory the result is true only if every child succeeded, and the loop stops at the
	 * first failure. A file returns the result of File.delete, and null returns false.
	 */
	private static boolean deleteRecursive(File fileOrDirectory) {
		boolean flag = false;
		if (null != fileOrDirectory) {
	        // Only the children are removed; the directory itself is left in place.
	        if (fileOrDirectory.isDirectory()) {
	            flag = true;
	            String[] children = fileOrDirectory.list();
	            for (int i = 0; i < children.length; i++) {
	                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
	                if (!success) {
	            		flag = success;
	                    break;
	                }
	            }
	        } else {
	    		flag = fileOrDirectory.delete();
	        }
		}
		return flag;
	}

	/**
	 * f's own length isn't counted; a null f or a null listing is caught inside this method, so it
	 * adds 0.
	 */
	public static long getFileSize(File f) throws Exception {
		long size = 0;
		try {
			File flist[] = f.listFiles();
			for (int i = 0; i < flist.length; i++) {
				if (flist[i].isDirectory()) {
					size = size + getFileSize(flist[i]);
				} else {
					size = size + flist[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 格式化文件大小
	 */
	public static String formatSize(double size) {
		// The size is divided by 1024 at each step, and the first unit whose value is below 1024
		// is used, rounded half-up to two places. For example, 1536 bytes is 1.5 KB and shows as
		// 1.50KB; anything under 1024 bytes shows as 0K.
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			return "0K";
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			// Building the BigDecimal from Double.toString keeps the short decimal form, so 1.005
			// rounds to 1.01 instead of to 1.00 from the double's exact binary value.
			BigDecimal result = new BigDecimal(Double.toString(kiloByte));
			return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal result = new BigDecimal(Double.toString(megaByte));
			return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}
		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			BigDecimal result = new BigDecimal(Double.toString(gigaByte));
			return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
		}
		BigDecimal result = new BigDecimal(teraBytes);
		return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
	}
}
