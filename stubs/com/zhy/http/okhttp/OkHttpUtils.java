/*
 * Stand-in for okhttputils 2.5.x's OkHttpUtils (not served here); it hands requests on to okhttp3.
 * When the system property "api.server" is set (e.g. http://127.0.0.1:8080), every request goes to
 * that address with its own path and query, and the original host stays in the Host header.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpUtils {
    public static final long DEFAULT_MILLISECONDS = 10000L;

    private static OkHttpUtils instance;

    private final OkHttpClient client;

    private OkHttpUtils(OkHttpClient client) {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .build();
        }
        this.client = client;
    }

    /** The first call's client wins, as in the real library; null means the default client. */
    public static synchronized OkHttpUtils initClient(OkHttpClient client) {
        if (instance == null) {
            instance = new OkHttpUtils(client);
        }
        return instance;
    }

    public static OkHttpUtils getInstance() {
        return initClient(null);
    }

    /** Test hook: forgets the instance, so the next initClient takes its client. */
    public static synchronized void reset() {
        instance = null;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * Points the request at the "api.server" address (read on every call) with the same path and
     * query, keeping the original host[:port] in the Host header; unchanged when it is not set.
     */
    public static Request redirect(Request request) {
        String server = System.getProperty("api.server");
        if (server == null || server.isEmpty()) {
            return request;
        }
        HttpUrl base = HttpUrl.get(server);
        HttpUrl url = request.url();
        String host = url.host();
        if (url.port() != HttpUrl.defaultPort(url.scheme())) {
            host = host + ":" + url.port();
        }
        HttpUrl target = url.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
        return request.newBuilder().url(target).header("Host", host).build();
    }
}
