/*
 * Parses a response body into the type argument taken from a subclass: it returns the raw string
 * when that argument is String and uses Gson otherwise.
 */
package com.evnelia.mm.common.http.typed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.$Gson$Types;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class TypedJsonCallback<T> extends Callback<T> {


    private Gson gson;

    Type type;

    public TypedJsonCallback() {
        gson = new GsonBuilder().create();
        type = resolveTypeArgument(getClass());
    }

    /**
     * Reads T from the direct superclass, so new TypedJsonCallback<List<Foo>>(){} yields
     * List<Foo>. A raw subclass has a plain Class superclass and throws RuntimeException.
     */
    static Type resolveTypeArgument(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        T t;
        if (type == String.class) {
            t = (T) string;
        } else {
            t = gson.fromJson(string, type);
        }
        return t;
    }

}
