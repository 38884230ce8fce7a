/*
 * Static settings store backed by the private "base_config" SharedPreferences file and an
 * in-memory ConfigStore. init must run first: it opens the file, copies every entry into the
 * cache, and looks up Editor.apply by reflection. Getters read only the cache. setValue updates
 * the cache first, then writes to the file through apply when it was found, and through commit
 * otherwise, so a failed write still leaves the new value in the cache.
 */
package com.talvirel.common.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.talvirel.common.util.ConfigStore;
import com.talvirel.common.util.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

public class AppConfig {

    private static Context context;
    private static SharedPreferences preferences;
    private static Method applyMethod;
    private static ConfigStore cache = new ConfigStore();

    public static void init(Context appContext) {
        context = appContext;
        // Called for its side effect of filling the preferences field; null if appContext was
        // null.
        getPreferences();
        if (preferences != null) {
            try {
                Set<? extends Map.Entry<String, ?>> entries = preferences.getAll().entrySet();
                for (Map.Entry<String, ?> entry : entries) {
                    cache.put(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                Logger.error("Config", "init error:", e);
            }
        }
        // A null result makes every setValue fall back to the synchronous commit.
        applyMethod = findApplyMethod();
    }

    private static Method findApplyMethod() {
        Method m = null;
        try {
            m = SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException e) {
            // fall through
            e.printStackTrace();
        }
        return m;
    }

    /**
     * Synchronized so concurrent first calls open the file once.
     */
    private static synchronized SharedPreferences getPreferences() {
        if(preferences == null) {
            if(context != null) {
                preferences = context.getSharedPreferences("base_config", Context.MODE_PRIVATE);
            }
            else {
                Logger.error("Config", "getSharedPreferences error:mContext is null");
            }
        }
        return preferences;
    }

    public static String getString(String key){
        // Reads the cache only, so writes made to the file by other code are not seen until init
        // runs again.
        return cache.getString(key);
    }

    public static String getString(String key, String def){
        return cache.getString(key, def);
    }

    public static int getInt(String key, int def){
        return cache.getInt(key, def);
    }

    public static boolean getBoolean(String key, boolean def){
        return cache.getBoolean(key, def);
    }

    public static void setValue(String key, Object value){
        cache.put(key, value);
        try {
            // If no context was set, getPreferences returns null and edit() throws, which the
            // outer catch logs; the cache keeps the value anyway.
            SharedPreferences.Editor editor = getPreferences().edit();
            // A null value deletes the key from the file, while the cache still receives the null
            // put.
            if (null == value) {
                editor.remove(key);
            } else if (value instanceof String || value instanceof Double) {
                editor.putString(key, value.toString());
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, ((Long) value).longValue());
            } else if (value instanceof Float) {
                editor.putFloat(key, ((Float) value).floatValue());
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            }
            // apply writes to disk asynchronously; the return skips commit on success.
            if (applyMethod != null) {
                try {
                    applyMethod.invoke(editor);
                    Log.d("invoke", "apply");
                    return;
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
            // Reached when apply was not found or its invocation threw.
            editor.commit();
        } catch (Exception e) {
            Logger.error("Config", "setValue error:", e);
        }
    }
}
