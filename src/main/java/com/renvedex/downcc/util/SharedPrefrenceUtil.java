/*
 * Cache store in the "downcc_cache" prefs file. put writes strings as they are and other values as
 * fastjson text; get returns the raw string; getObjFromSP parses the text back into the requested
 * type.
 */
package com.renvedex.downcc.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.renvedex.downcc.MyApplication;

import java.lang.reflect.Type;

/**
 * 缓存用的 SharedPreferences: 对象以 fastjson 文本保存, 按给定的类型取回。
 */
public class SharedPrefrenceUtil {

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("downcc_cache", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        // apply updates the in-memory copy at once and writes to disk in the background.
        sp().edit().putString(key, value instanceof String ? (String) value : JSON.toJSONString(value)).apply();
    }

    public static Object get(String key, Object defaultValue) {
        String value = sp().getString(key, null);
        return value == null ? defaultValue : value;
    }

    public static Object getObjFromSP(String key, Type type, Object defaultValue) {
        String value = sp().getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        Object obj = JSON.parseObject(value, type);
        // Falls back to the default both when the key is missing and when the stored text parses
        // to null.
        return obj == null ? defaultValue : obj;
    }
}
