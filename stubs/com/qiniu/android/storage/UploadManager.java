/*
 * Stand-in for the Qiniu upload SDK's UploadManager (not served here). put() sends the bytes to
 * the backend stand-in: POST /?token=<token> with Host upload.qiniu.example (redirected like the
 * okhttputils stand-in's calls), raw octet-stream body; the answer is 200 {"key","hash"} or a
 * non-200 {"error"}. Progress and completion are reported on the main looper; the cancellation
 * signal is polled before and while sending.
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import standin.MainLooper;

public final class UploadManager {
    private static final String UPLOAD_HOST = "upload.qiniu.example";
    private static final int CHUNK = 16 * 1024;

    /**
     * Null data or an empty token goes straight into the request here; the SDK rejects such
     * arguments at once with an invalid-argument ResponseInfo.
     */
    public void put(final byte[] data, final String key, String token,
                    final UpCompletionHandler completionHandler, final UploadOptions options) {
        final UpProgressHandler progress = options == null ? null : options.progressHandler;
        final UpCancellationSignal cancel = options == null ? null : options.cancellationSignal;
        if (cancel != null && cancel.isCancelled()) {
            complete(completionHandler, key, new ResponseInfo(ResponseInfo.CANCELLED, "cancelled by user"), null);
            return;
        }
        // This stub posts the raw bytes with the token in the query string and never sends the
        // key, whereas the SDK sends a multipart form carrying the token, key and file as fields.
        HttpUrl url = new HttpUrl.Builder().scheme("http").host(UPLOAD_HOST)
                .addQueryParameter("token", token).build();
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.get("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return data.length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                for (int off = 0; off < data.length; off += CHUNK) {
                    if (cancel != null && cancel.isCancelled()) {
                        throw new IOException("cancelled by user");
                    }
                    int n = Math.min(CHUNK, data.length - off);
                    sink.write(data, off, n);
                    reportProgress(progress, key, (off + n) * 1d / data.length);
                }
            }
        };
        Request request = OkHttpUtils.redirect(new Request.Builder().url(url).post(body).build());
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                boolean cancelled = cancel != null && cancel.isCancelled();
                complete(completionHandler, key, new ResponseInfo(
                        cancelled ? ResponseInfo.CANCELLED : ResponseInfo.NETWORK_ERROR, e.toString()), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                JSONObject json = null;
                String error = null;
                try {
                    json = new JSONObject(response.body().string());
                    if (code != 200) {
                        error = json.optString("error", "status " + code);
                        json = null;
                    }
                } catch (Exception e) {
                    error = e.toString();
                    json = null;
                } finally {
                    response.close();
                }
                complete(completionHandler, key, new ResponseInfo(code, error), json);
            }
        });
    }

    private static void reportProgress(final UpProgressHandler progress, final String key,
                                       final double percent) {
        if (progress == null) {
            return;
        }
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                progress.progress(key, percent);
            }
        });
    }

    private static void complete(final UpCompletionHandler handler, final String key,
                                 final ResponseInfo info, final JSONObject response) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, response);
            }
        });
    }
}
