/*
 * Parses JSON response text into ResponseData with fastjson, then converts its firstItem and data
 * fields into typed objects. The caller's convertMap names a target class per key: "firstItem" for
 * a first item that is not a map, and each data key otherwise. convertItem sends arrays to
 * convertArray, objects to convertObject and anything else to a plain Serializable cast. Without a
 * convertMap, only a JSONObject firstItem is converted, into a HashMap.
 */
package com.evvaro.chemi.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evvaro.chemi.entity.ResponseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonParser {

    public static ResponseData parseResponse(String json) {
        return parseResponse(json, null);
    }

    /**
     * 解析JSON串，并转换ResponseData参数的扩展类型
     */
    public static ResponseData parseResponse(String json, Map<String, ? extends Class> convertMap) {
        // 检查是否为空
        if (json == null || json.length() <= 0 || !json.startsWith("{"))
            return null;

        // Only text that begins with '{' gets here, so a top-level array or leading whitespace has
        // already returned null.
        ResponseData response = JSON.parseObject(json, ResponseData.class);
        if (convertMap != null && convertMap.size() > 0) {
            if (response.getFirstItem() != null) {
                Object first = response.getFirstItem();
                // A map-valued first item is converted entry by entry with the same convertMap.
                // Any other first item goes to the class under "firstItem", or is only cast when
                // that key is absent.
                first = first instanceof Map ? convertMap((Map) first, convertMap) : convertItem(first, convertMap.get("firstItem"));
                response.setFirstItem(first);
            }
            if (response.getData() != null) {
                Map data = response.getData();
                data = convertMap(data, convertMap);
                response.setData(data);
            }
        } else {
            if (response.getFirstItem() != null) {
                Object obj = response.getFirstItem();
                if (obj instanceof JSONObject) {
                    JSONObject e = (JSONObject) obj;
                    try {
                        // On failure the exception is printed and the original JSONObject is kept,
                        // because obj is reassigned only on success.
                        obj = convertObject(e, HashMap.class);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    response.setFirstItem(obj);
                }
            }
        }
        return response;
    }

    private static Serializable convertObject(JSONObject e, Class clazz) {
        if (e == null || e.toString() == null)
            return null;

        // Round-trips through text: the object is serialized back to JSON and parsed again as
        // clazz.
        return (Serializable) JSON
                .parseObject(e.toString(), clazz);
    }

    /**
     * 转换对象为Serializable类型，强转如果出错，异常就直接丢弃了
     */
    private static Serializable castSerializable(Object o) {
        Serializable s = null;
        try {
            s = (Serializable) o;
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * @param o 实际为JSONObject，如果o为JSONArray这里会转成一个List
     */
    public static Serializable convertItem(Object o, Class clazz) {
        Serializable s = null;

        // With a null class, every value, arrays and objects included, goes only through
        // castSerializable.
        if (clazz != null) {
            if (o instanceof JSONArray) {
                s = (Serializable) convertArray((JSONArray) o, clazz);
            } else if (o instanceof JSONObject) {
                try {
                    s = convertObject((JSONObject) o, clazz);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                s = castSerializable(o);
        } else
            s = castSerializable(o);
        return s;
    }

    public static List<Serializable> convertArray(JSONArray array, Class clazz) {
        List<Serializable> l = new ArrayList<Serializable>();
        // A null array yields null rather than an empty list.
        if (array == null)
            l = null;
        else {
            for (int i = 0; i < array.size(); i++) {
                // This cast is outside the try, so an element that is not an object ends the call
                // with ClassCastException. Only failures inside convertObject are printed and
                // skipped.
                JSONObject e = (JSONObject) array.get(i);
                try {
                    l.add(convertObject(e, clazz));
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        }
        return l;
    }

    private static Map convertMap(@SuppressWarnings("rawtypes") Map data, Map convertMap) {
        Map<String, Object> map = new HashMap<String, Object>();
        Class clazz;
        for (Object k : data.keySet()) {
            Object v = data.get(k);
            // Null values are kept as null under the key's text. Non-String keys keep their value
            // unconverted, and String keys missing from convertMap get a null class and so only a
            // cast.
            if (v == null || v.toString() == null) {
                map.put(k.toString(), null);
                continue;
            }

            if (k instanceof String) {
                String key = k.toString();
                clazz = (Class<?>) convertMap.get(key);
                Object item = convertItem(v, clazz);
                map.put(key, item);
            } else
                map.put(k.toString(), v);
        }
        return map;
    }
}
