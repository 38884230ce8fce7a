/*
 * Receives the string response of an ad-click log request and forwards it to handleResult, which
 * does nothing here; an error only prints its stack trace.
 */
package com.evnelia.mm.utils;

import com.evnelia.mm.common.http.typed.TypedJsonCallback;

import okhttp3.Call;

final class AdClickCallback extends TypedJsonCallback<String> {
    @Override
    public void onResponse(final String response) {
        handleResult(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    public void handleResult(String output) {
    }
}
