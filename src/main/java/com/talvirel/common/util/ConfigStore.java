package com.talvirel.common.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * AppConfig's in-memory cache: values keep the type they were put with and the getters convert
 * them, falling back to the default when a key is missing or has another type.
 */
public class ConfigStore {

    /**
     * ConcurrentHashMap rejects null keys and values. That is why put turns a null value into a
     * removal, and a null key throws.
     */
    private final Map<String, Object> values = new ConcurrentHashMap<String, Object>();

    /**
     * A null value removes the key.
     */
    public void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String def) {
        Object value = values.get(key);
        // Any stored type is stringified, so Integer 5 gives "5".
        return value == null ? def : value.toString();
    }

    public int getInt(String key, int def) {
        Object value = values.get(key);
        if (value instanceof Number) {
            // Other number types are narrowed, so 3.9 gives 3.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // Strings such as " 5" or "5.0" fail to parse and give def.
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    public boolean getBoolean(String key, boolean def) {
        Object value = values.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            String s = (String) value;
            // Only "true" or "false" in any case convert; "yes" or "1" give def rather than false.
            if ("true".equalsIgnoreCase(s) || "false".equalsIgnoreCase(s)) {
                return Boolean.parseBoolean(s);
            }
        }
        return def;
    }
}
