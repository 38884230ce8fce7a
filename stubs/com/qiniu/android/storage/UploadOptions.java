/*
 * Stand-in for the Qiniu upload SDK's UploadOptions (not served here); only the progress handler
 * and the cancellation signal are used by the stand-in upload.
 */
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    /**
     * params, mimeType and checkCrc are ignored here, unlike in the SDK.
     */
    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
