/*
 * Fastjson wrappers that return null instead of throwing when parsing, converting or serializing
 * fails.
 */
package com.evvaro.chemi.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonUtil {

    public static Object parseObject(Class clazz,String json){
        Object object = null;
        // Only text that starts with "{" is parsed, so arrays, leading whitespace and empty input
        // all return null.
        if(json!=null && json.length()>0 && json.startsWith("{")) {
            try {
                object = JSON.parseObject(json, clazz);
            } catch (Exception e) {
                Log.w("chemi---MyBeanUtils:", e.getMessage());
            }
        }
        return object;
    }


    public static <T> T mergeObject(Object src, Object model, Class<T> target){
        Object object = null;
        JSONObject srcEntyMap=null;
        try{
            srcEntyMap =(JSONObject) JSON.toJSON(src);
        }catch(Exception e){
        }
        JSONObject modelMap=null;
        try{
            modelMap =(JSONObject) JSON.toJSON(model);
        }catch(Exception e){}
        // If src does not convert to a JSONObject, the result is null. If only model fails to
        // convert, src itself is returned, whatever its type.
        if(srcEntyMap !=null) {
            if(modelMap == null){
                object = src;
            }else {
                // Only keys already in src are looked at, and only non-null model values overwrite
                // them: src {name:"A", age:3} with model {age:5, city:"X"} gives {name:"A",
                // age:5}.
                for (String key : srcEntyMap.keySet()) {
                    Object temp = modelMap.get(key);
                    if (temp != null) {
                        srcEntyMap.put(key, temp);
                    }
                }

                try {
                    object = JSON.parseObject(toJsonString(srcEntyMap), target);
                } catch (Exception e) {
                }
            }
        }
        return (T)object;
    }

    public static String toJsonString(Object obj){
        String result = null;
        if(obj!=null){
            try{
                result = JSON.toJSONString(obj);
            }catch(Exception e){
                Log.w("chemi---toJsonString:",e.getMessage());
            }
        }
        return result;
    }

}
