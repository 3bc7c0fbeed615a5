/*
 * Converts objects to JSON text and back by reflection over declared fields, with no annotations
 * or mapping tables. obj2JSON writes each non-null, non-static field under its own name. Strings
 * and chars are quoted after passing through UnicodeUtil.str2unicode, lists and arrays are handed
 * to list2JSON and arr2JSON, and any other value is written by recursing into obj2JSON. parseJSON
 * goes the other way: it creates an instance through the no-argument constructor and fills each
 * field from the JSON key of the same name. List and array fields go through parseList and
 * parseArray, which convert each item with element, and element recurses into parseJSON for nested
 * objects.
 */
package com.renvedex.downcc.util;

import android.text.TextUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

    /**
     * 对象转换json
     */
    public static <T> String obj2JSON(T obj,boolean ignored) throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("{");

        Class<?> aClass = obj.getClass();
        // Only this class's own fields are written; fields of superclasses are left out.
        Field[] fields = aClass.getDeclaredFields();

        int count = 0;
        for (Field field : fields) {
            // 跳过静态属性
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // 类成员是private , 需要反射设置成可用
            field.setAccessible(true);
            // field.get boxes primitive values, so an int field arrives as an Integer and takes
            // the Number branch, and a primitive field is never null.
            Object value = field.get(obj);
            // 检查属性值是否为空,为空跳过
            if (value == null) {
                continue;
            }

            // count rises only for fields that are written, so skipped nulls leave no stray
            // commas: with a=null and b=1 the output starts {"b":1.
            if (count++ != 0) {
                sb.append(",");
            }
            // 拼接"属性:"
            sb.append("\"");
            sb.append(field.getName());
            sb.append("\"");
            sb.append(":");

            // 数字类型，不加引号
            if (value instanceof Number) {
                sb.append(value);
            } else if (value instanceof Character || value instanceof String) {
                // 字符类型，将内容加引号
                sb.append("\"");
                sb.append(UnicodeUtil.str2unicode(value.toString()));
                sb.append("\"");
            } else if (value instanceof Boolean) {
                // 布尔类型，不加引号
                sb.append(value);
            } else if (value instanceof List) {
                // list类型，解析list
                sb.append(list2JSON((List<?>) value,ignored));
            } else if (value.getClass().isArray()) {
                // 数组类型，解析数组
                sb.append(arr2JSON(value,ignored));
            } else {
                // 类类型，递归生成子对象的json，失败时输出空字符串
                try {
                    sb.append(obj2JSON(value,ignored));
                } catch (Exception e) {
                    sb.append("\"\"");
                }
            }
        }
        sb.append("}");
        return sb.toString();
    }

    public static String list2JSON(List<?> list,boolean ignored) throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("[");

        int count = 0;
        for (Object obj : list) {
            if (count++ != 0) {
                sb.append(",");
            }
            // Plain values are written as arr2JSON writes them; other elements as objects.
            if (obj == null || obj instanceof Number || obj instanceof Boolean) {
                // StringBuilder.append writes a null element as the bare word null.
                sb.append(obj);
            } else if (obj instanceof Character || obj instanceof String) {
                sb.append("\"").append(UnicodeUtil.str2unicode(obj.toString())).append("\"");
            } else {
                sb.append(obj2JSON(obj,ignored));
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public static <T> String arr2JSON(Object list,boolean ignored) throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("[");

        // Array.getLength and Array.get work on primitive arrays too, boxing each element, so an
        // int[] is handled like an Integer[].
        int len = Array.getLength(list);
        for (int i = 0; i < len; i++) {
            if (i != 0) {
                sb.append(",");
            }

            Object value = Array.get(list, i);

            // 数字类型，不加引号
            if (value == null || value instanceof Number) {
                sb.append(value);
            } else if (value instanceof Character || value instanceof String) {
                // 字符类型，将内容加引号
                sb.append("\"");
                sb.append(UnicodeUtil.str2unicode(value.toString()));
                sb.append("\"");
            } else if (value instanceof Boolean) {
                // 布尔类型，不加引号
                sb.append(value);
            } else if (value instanceof List) {
                // list类型，解析list
                sb.append(list2JSON((List<?>) value,ignored));
            } else if (value.getClass().isArray()) {
                // 数组类型，解析数组
                sb.append(arr2JSON(value,ignored));
            } else {
                // 类类型，递归生成子对象的json
                sb.append(obj2JSON(value,ignored));
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * json转换对象
     */
    public static <T> T parseJSON(String json, Class<T> clazz,boolean ignored) throws Exception {
        // Text that is not a JSON object makes the constructor throw JSONException before any
        // instance is created.
        JSONObject jsonObject = new JSONObject(json);
        return parseJSON(jsonObject,clazz,ignored);
    }

    /**
     * json转换对象
     */
    public static <T> T parseJSON(JSONObject jsonObject, Class<T> clazz,boolean ignored) throws Exception {
        // 使用Java反射来创建类的实例
        T obj = clazz.newInstance();
        // 使用Java反射来获取类的所有字段
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            // 类成员是private , 需要反射设置成可用
            try {
                // Each field has its own try block, so a field that fails to convert is printed
                // and keeps its default value while the rest are still filled.
                field.setAccessible(true);
                String name = field.getName();
                // Missing keys and values whose text is empty are skipped, so those fields keep
                // their defaults.
                if (!jsonObject.has(name) || TextUtils.isEmpty(jsonObject.getString(name))) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == byte.class || type == Byte.class) {
                    // The int is narrowed by the cast, so 300 is stored as 44 (300 - 256).
                    field.set(obj, (byte) jsonObject.getInt(name));
                } else if (type == short.class || type == Short.class) {
                    // The cast narrows the same way, so 70000 is stored as 4464 (70000 - 65536).
                    field.set(obj, (short) jsonObject.getInt(name));
                } else if (type == int.class || type == Integer.class) {
                    field.set(obj, jsonObject.getInt(name));
                } else if (type == long.class || type == Long.class) {
                    // Reads the value as text, so a value such as 12.0 makes parseLong throw and
                    // the field stays 0.
                    field.set(obj, Long.parseLong(jsonObject.getString(name)));
                } else if (type == float.class || type == Float.class) {
                    field.set(obj, (float) jsonObject.getDouble(name));
                } else if (type == double.class || type == Double.class) {
                    field.set(obj, jsonObject.getDouble(name));
                } else if (type == BigDecimal.class) {
                    field.set(obj, new BigDecimal(jsonObject.getString(name)));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(obj, jsonObject.getBoolean(name));
                } else if (type == Character.class || type == char.class) {
                    // Only the first character is kept, so "abc" gives 'a'; the empty case was
                    // skipped above.
                    char c = jsonObject.getString(name).charAt(0);
                    field.set(obj, c);
                } else if (type == String.class) {
                    String string = jsonObject.getString(name);
                    // JSON null 转为空字符串
                    if ("null".equalsIgnoreCase(string)) {
                        // Looks at the stored value itself: a real JSON null becomes "", while the
                        // string "null" is kept as written.
                        Object obj1 = jsonObject.get(name);
                        if (!(obj1 instanceof String)) {
                            string = "";
                        }
                    }
                    field.set(obj, string);
                } else if (List.class.isAssignableFrom(type)) {
                    Class<?> genericType = null;
                    Type type1 = field.getGenericType();
                    if (type1 != null && type1 instanceof ParameterizedType) {
                        // Takes the first type argument as a class, so List<String> gives
                        // String.class; a raw List is skipped.
                        genericType = (Class<?>) ((ParameterizedType) type1).getActualTypeArguments()[0];
                    } else {
                        continue;
                    }
                    // getString on an array value yields its JSON text, which parseList parses
                    // again.
                    field.set(obj, parseList(jsonObject.getString(name), genericType,ignored));
                } else if (type.isArray()) {
                    // The component type can be primitive, so int[] gives int.class and parseArray
                    // builds a real int[].
                    Class<?> dataClass = type.getComponentType();

                    field.set(obj, parseArray(jsonObject.getString(name), dataClass,ignored));
                } else {
                    // Any other type is treated as a nested object: its text is parsed again
                    // through the string overload, which needs a no-argument constructor.
                    field.set(obj, parseJSON(jsonObject.getString(name), type,ignored));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return obj;
    }

    /**
     * Only text that is not a JSON array throws here; failures in single elements are caught
     * inside the loop.
     */
    public static <T> List<T> parseList(String json, Class<T> clazz,boolean ignored) throws JSONException {
        JSONArray jsonArray = new JSONArray(json);
        List<T> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // Elements that fail to parse are dropped, so the list can be shorter than the
                // JSON array. parseArray keeps the length and leaves the default in that slot instead.
                list.add((T) element(jsonArray, i, clazz, ignored));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static Object parseArray(String json,Class<?> clazz, boolean ignored) throws JSONException {
        JSONArray jsonArray = new JSONArray(json);
        // An Object, so that primitive arrays such as int[] can be made and filled too.
        Object arr = Array.newInstance(clazz, jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // Array.set unboxes into primitive arrays; a slot whose element fails keeps 0,
                // false or null.
                Array.set(arr, i, element(jsonArray, i, clazz, ignored));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return arr;
    }

    /** An array element: strings, numbers and booleans as values, anything else as an object. */
    private static Object element(JSONArray jsonArray, int i, Class<?> clazz, boolean ignored) throws Exception {
        // String elements are taken as given, without further conversion.
        if (clazz == String.class) {
            return jsonArray.getString(i);
        }
        if (clazz.isPrimitive() || Number.class.isAssignableFrom(clazz) || clazz == Boolean.class) {
            // A primitive type's wrapper is the class of its boxed default value.
            Class<?> box = clazz.isPrimitive() ? Array.get(Array.newInstance(clazz, 1), 0).getClass() : clazz;
            // Calls the wrapper's static valueOf(String): for int.class the boxed default 0 is an
            // Integer, so "42" gives Integer.valueOf("42"); text like "1.5" for an int element
            // throws, and the caller handles that.
            return box.getMethod("valueOf", String.class).invoke(null, jsonArray.getString(i));
        }
        // Any other class is read as a nested object parsed from the element's text.
        return parseJSON(jsonArray.getString(i), clazz, ignored);
    }

}
