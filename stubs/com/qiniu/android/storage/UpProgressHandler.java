/*
 * Stand-in for the Qiniu upload SDK's UpProgressHandler (not served here): percent is a fraction
 * 0..1, reported on the main looper.
 */
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
