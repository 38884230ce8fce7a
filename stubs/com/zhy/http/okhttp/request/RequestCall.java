/*
 * Stand-in for okhttputils 2.5.x's RequestCall (not served here). Each execute builds a fresh
 * okhttp3 Call (sent through OkHttpUtils.redirect) and enqueues it; the body is parsed on the
 * OkHttp thread and the callback's onResponse/onError/onAfter run on the main looper.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import standin.MainLooper;

public class RequestCall {
    private final Request request;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * A null callback fails on the main looper in this stub, while the library puts a default
     * callback in its place.
     */
    public void execute(final Callback callback) {
        final Call c = OkHttpUtils.getInstance().getOkHttpClient()
                .newCall(OkHttpUtils.redirect(request));
        synchronized (this) {
            call = c;
        }
        c.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call cancelled while in flight fails with a socket error; report it as cancelled.
                sendError(callback, call, call.isCanceled() ? new IOException("Canceled") : e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendError(callback, call, new IOException("Canceled!"));
                    } else if (!response.isSuccessful()) {
                        sendError(callback, call, new IOException(
                                "request failed , reponse's code is : " + response.code()));
                    } else {
                        sendResponse(callback, callback.parseNetworkResponse(response));
                    }
                } catch (Exception e) {
                    sendError(callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Cancels the last executed call; nothing happens before the first execute. */
    public void cancel() {
        Call c;
        synchronized (this) {
            c = call;
        }
        if (c != null) {
            c.cancel();
        }
    }

    private static void sendError(final Callback callback, final Call call, final Exception e) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
                callback.onAfter();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void sendResponse(final Callback callback, final Object result) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
                callback.onAfter();
            }
        });
    }
}
