package com.talvirel.common.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log helper: messages at or above the configured level go to android.util.Log and, if so
 * configured, are also appended to a log file.
 */
public class Logger {

    /**
     * Log priorities rise from VERBOSE (2) to ASSERT (7), so this default lets every message
     * through.
     */
    private static int level = Log.VERBOSE;
    private static boolean toFile = false;
    private static String logFilePath = null;

    /**
     * level is an android.util.Log priority (6 = Log.ERROR); when toFile is true every logged
     * message is also appended to logFilePath, whose directory is created if missing.
     */
    public static void configure(int level, boolean toFile, String logFilePath) {
        Logger.level = level;
        Logger.toFile = toFile;
        Logger.logFilePath = logFilePath;
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable t) {
        // Skipped when the configured level is above ERROR; level ASSERT, for example, silences
        // errors.
        if (Log.ERROR < level) {
            return;
        }
        if (t == null) {
            Log.e(tag, msg);
        } else {
            Log.e(tag, msg, t);
        }
        if (toFile) {
            append("E", tag, msg, t);
        }
    }

    /**
     * synchronized so appends from different threads do not interleave their lines. The file is
     * opened and closed for every message.
     */
    private static synchronized void append(String priority, String tag, String msg, Throwable t) {
        if (logFilePath == null) {
            return;
        }
        File file = new File(logFilePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // A failed mkdirs is not checked. The FileWriter then throws, and that failure is
            // logged below.
            dir.mkdirs();
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
            out.println(time + " " + priority + "/" + tag + ": " + msg);
            if (t != null) {
                t.printStackTrace(out);
            }
        } catch (IOException e) {
            // Write failures go only to logcat and never reach the caller.
            Log.e("Logger", "cannot write " + logFilePath, e);
        }
    }
}
