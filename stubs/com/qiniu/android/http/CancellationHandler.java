/*
 * Stand-in for the Qiniu upload SDK's CancellationHandler (not served here): polled while an
 * upload runs.
 */
package com.qiniu.android.http;

public interface CancellationHandler {
    boolean isCancelled();
}
