/*
 * Default preference store. put dispatches on the value's runtime type and get returns whatever
 * type was stored. Whole objects go through Java serialization and Base64 into a string, and lists
 * of beans go through Gson as a JSON array.
 */
package com.renvedex.downcc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.renvedex.downcc.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 默认的 SharedPreferences: 基本类型按写入的类型取回, 对象用 Java 序列化 + Base64 保存。
 */
public class SpUtil {

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("downcc", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        // Only Integer, Long, Boolean and Float keep their type; anything else, such as a Double
        // 1.5, is saved as its toString text "1.5".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value goes to putString as null, which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        // getAll returns values in their stored types, so callers cast to the type they put; a
        // missing key yields defaultValue.
        Object value = sp().getAll().get(key);
        return value == null ? defaultValue : value;
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public static void saveObj2SP(Object obj, String key) {
        if (obj == null) {
            // Saving null clears the key, so getObjFromSP then returns null.
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // The object graph must be Serializable; otherwise the exception is logged below and
            // nothing is written.
            out.writeObject(obj);
            out.close();
            sp().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            MyLog.e("SpUtil", "saveObj2SP " + key + ": " + e);
        }
    }

    public static Object getObjFromSP(String key) {
        String text = sp().getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            // Any failure while decoding or deserializing, such as a class that no longer matches
            // the stored bytes, is logged and yields null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            return in.readObject();
        } catch (Exception e) {
            MyLog.e("SpUtil", "getObjFromSP " + key + ": " + e);
            return null;
        }
    }

    public static <T> void setDataList(String key, List<T> list) {
        // Gson writes the list as one JSON array string.
        sp().edit().putString(key, new Gson().toJson(list)).apply();
    }

    public static <T> List<T> getDataList(String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        String text = sp().getString(key, null);
        if (text != null) {
            Gson gson = new Gson();
            // Elements are converted one by one with the given class because erasure leaves no
            // List<T> type to parse into; a missing key gives an empty list.
            for (JsonElement element : JsonParser.parseString(text).getAsJsonArray()) {
                list.add(gson.fromJson(element, cls));
            }
        }
        return list;
    }
}
