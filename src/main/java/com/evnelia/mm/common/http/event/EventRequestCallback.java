/*
 * Builds a GET or POST request from what a subclass supplies, sends it through OkHttpUtils, parses
 * the JSON reply with Gson and posts the result, or an error object, to the default EventBus.
 * send() drives the flow: it cancels any pending call, then asks the subclass for the method, path
 * and parameters through getRequestMethod, getPath and fillParams. It appends a sign parameter
 * built from the sorted parameters and executes the request with this object as the callback. The
 * response class must be a BaseEvent subclass with an accessible no-argument constructor, because
 * the error and list paths instantiate it and cast it.
 */
package com.evnelia.mm.common.http.event;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.evnelia.mm.Event.BaseEvent;
import com.evnelia.mm.utils.DataDecryptor;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 通过EventBus分发结果的callback
 *
 * @param <T> 响应的泛型类
 */
public abstract class EventRequestCallback<T> extends Callback<T> {

    private Gson gson = new Gson();
    protected final String tag = getClass().getSimpleName();
    /**
     * Class that Gson parses object replies into; the list and error paths also instantiate it
     * reflectively.
     */
    private final Class<T> responseClass;
    /**
     * Full generic type, used only for list replies; the parsed value is stored in
     * BaseEvent.listData.
     */
    private Type responseType;
    /**
     * When true, each reply is checked for code/message keys to choose between list parsing and
     * object parsing.
     */
    private final Boolean listResponse;
    /**
     * 1 means GET; any other value sends a POST (see send).
     */
    private int requestMethod;
    private String url;
    /**
     * params is a TreeMap, so entries iterate in key order, which fixes the order of the signed
     * string.
     */
    private Map<String, String> headers, params;
    private RequestCall call;
    private GetBuilder getBuilder;
    private PostFormBuilder postBuilder;
    private StringBuffer signBuffer;


    public EventRequestCallback(final Class<T> responseClass, final Type responseType,
                                final Boolean listResponse) {
        this.responseClass = responseClass;
        this.responseType = responseType;
        this.listResponse = listResponse;
        initFields();
    }

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        // The body is read once into a string; an empty body returns null, which onResponse skips,
        // so nothing is posted.
        String string = response.body().string();
        T result = null;
        if (TextUtils.isEmpty(string)) {
            return result;
        }
        if (!listResponse) { // 正常的泛型
            result = gson.fromJson(string, responseClass);
        } else { // 如果是返回结果是列表类型的封装
            // Example: a body like [{...},{...}] has neither key, so a fresh instance receives the
            // list in listData; a body like {"code":...} is parsed as the event class directly.
            if (!string.contains("\"code\":") && !string.contains("\"message\":")) { // 不含code和message，按列表解析
                result = responseClass.newInstance();
                ((BaseEvent) result).listData = gson.fromJson(string, responseType);
            } else { // 含code或message，按对象解析
                result = gson.fromJson(string, responseClass);
            }
        }
        return result;
    }

    private void initFields() {
        requestMethod = 1;
        url = "";
        headers = new HashMap<>();
        params = new TreeMap<>();
    }

    public void send() {
        cancelCall();
        prepareUrl();
        // Rebuilt on each send so that parameters from an earlier request never enter the signed
        // string.
        signBuffer = new StringBuffer();
        if (requestMethod == 1) {
            getBuilder = OkHttpUtils.get().url(url);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                getBuilder.addParams(entry.getKey(), entry.getValue());
                signBuffer.append(entry.getKey() + "=" + entry.getValue() + "&");
            }
            // The trailing '&' is cut off: with params {a=1, b=2} the buffer holds a=1&b=2& and
            // the signed string is a=1&b=2. With no params, no sign is added.
            if (params.size() != 0) {
                String substring = signBuffer.toString().substring(0,
                        signBuffer.toString().length() - 1);
                Log.d("加密", substring);
                // The sign value is whatever DataDecryptor.decrypt returns for these bytes; GET
                // passes 1 and POST passes 2.
                getBuilder.addParams("sign", DataDecryptor.decrypt(substring.getBytes(), 1));
            }
            call = getBuilder.build();
        } else {
            postBuilder = OkHttpUtils.post().url(url);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                postBuilder.addParams(entry.getKey(), entry.getValue());
                signBuffer.append(entry.getKey() + "=" + entry.getValue() + "&");
            }
            if (params.size() != 0) {
                String substring = signBuffer.toString().substring(0,
                        signBuffer.toString().length() - 1);
                Log.d("加密", substring);
                postBuilder.addParams("sign", DataDecryptor.decrypt(substring.getBytes(), 2));
            }
            call = postBuilder.build();
        }
        call.execute(this);
    }

    /**
     * A path containing "http" is used as the full URL; any other path is appended to the fixed
     * API base. An empty path throws before any request is built. Params are then cleared and
     * refilled by fillParams, so each send carries only what the subclass adds now.
     */
    private void prepareUrl() {
        requestMethod = getRequestMethod();
        String path = getPath();
        if (!TextUtils.isEmpty(path)) {
            if (!path.contains("http") && !path.contains("https")) {
                String domain = "http://api.mall.example/1";
                if (!TextUtils.isEmpty(domain)) {
                    url = domain + path;
                } else {
                    throw new IllegalArgumentException("req url is illegal");
                }
            } else {
                url = path;
            }
        } else {
            throw new IllegalArgumentException("req url is illegal");
        }

        params.clear();
        fillParams();
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
        try {
            // Failures arrive as the same event type: the message comes from the exception, and
            // the code is "timeout" for a SocketTimeoutException or e.toString() otherwise. If
            // instantiation fails, nothing is posted.
            T event = responseClass.newInstance();
            BaseEvent baseEvent = (BaseEvent) event;
            baseEvent.message = e.getMessage();
            baseEvent.code = (e instanceof SocketTimeoutException) ? "timeout" : e.toString();
            EventBus.getDefault().post(event);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResponse(T response) {
        if (response != null) {
            EventBus.getDefault().post(response);
        }
    }

    /**
     * 根据key value添加参数
     *
     * @param key   the key
     * @param value its value
     */
    public void addParam(final String key, final String value) {
        // Null keys or values are dropped, and a repeated key replaces the earlier value. Because
        // prepareUrl clears params, calls belong in fillParams.
        if (key == null || value == null) {
            return;
        }
        params.put(key, value);
    }

    /**
     * 取消当前请求
     */
    public void cancelCall() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    /**
     * Return 1 for GET; any other value sends a POST.
     */
    protected abstract int getRequestMethod();

    protected abstract String getPath();

    protected abstract void fillParams();


}
