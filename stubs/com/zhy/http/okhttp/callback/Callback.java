/*
 * Stand-in for okhttputils 2.5.x's Callback (not served here): parseNetworkResponse runs on the
 * OkHttp thread, the other methods on the main looper.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public void onAfter() {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
