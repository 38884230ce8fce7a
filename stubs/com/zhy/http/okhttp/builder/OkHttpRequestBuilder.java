/*
 * Stand-in for okhttputils 2.5.x's OkHttpRequestBuilder (not served here): url and params in
 * insertion order, built into a RequestCall by the GET and form POST builders.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addParams(String key, String val) {
        params.put(key, val);
        return (T) this;
    }

    public abstract RequestCall build();

    protected void checkUrl() {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null !");
        }
    }
}
