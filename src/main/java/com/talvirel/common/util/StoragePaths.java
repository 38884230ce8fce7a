package com.talvirel.common.util;

import android.content.Context;
import android.os.Environment;

import com.talvirel.common.base.BaseApplication;

import java.io.File;

/**
 * The app's directories. Each getter creates its directory if it is missing.
 */
public class StoragePaths {

    /**
     * Set by the application when it starts.
     */
    public static StoragePaths instance;

    private final Context context;

    public StoragePaths(Context context) {
        // Holding the application context stops the shared instance from keeping an Activity
        // alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Internal directory for downloaded files such as the start-page image.
     */
    public String getDownloadDir() {
        return ensure(new File(context.getFilesDir(), "download"));
    }

    /**
     * A failed mkdirs is not reported; the path is returned anyway.
     */
    private static String ensure(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    public static class Directories {
        /**
         * Internal log directory. Needs only BaseApplication's app context, so it works as soon as
         * BaseApplication.onCreate has set it.
         */
        public static String getLogDir() {
            // Static, so it works before instance is set.
            return ensure(new File(BaseApplication.getAppContext().getFilesDir(), "log"));
        }
    }

    public static class External {
        /**
         * The app's own download directory on external storage (no permission needed), where the
         * upgrade apk is saved; internal storage when external storage is unavailable.
         */
        public static String getSaveDir() {
            Context context = BaseApplication.getAppContext();
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            // Falls back to the same internal directory that getDownloadDir uses.
            return ensure(dir != null ? dir : new File(context.getFilesDir(), "download"));
        }
    }
}
