/*
 * Stand-in for the Qiniu upload SDK's UpCancellationSignal (not served here).
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.CancellationHandler;

public interface UpCancellationSignal extends CancellationHandler {
}
