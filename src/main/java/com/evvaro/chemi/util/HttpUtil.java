package com.evvaro.chemi.util;

import android.text.TextUtils;

import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.session.AppPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpUtil {

    public static ResponseData parseResponse(String json){
        return JsonParser.parseResponse(json);
    }

    /**
     * Registers clazz under name for JsonParser.parseResponse and returns the named value with an
     * unchecked cast to T. Any exception is printed and null is returned.
     */
    public static <T> T parseJsonValue(String name, Class clazz, String json){
        Map<String,Class> extraMap = new HashMap<String,Class>();
        extraMap.put(name,clazz);
        Object object = null;
        try{
            ResponseData responseData = JsonParser.parseResponse(json, extraMap);
            object = responseData.get(name);
            System.out.println(object == null);
        }catch(Exception e){
            e.printStackTrace();
        }
        return (T)object;
    }

    public static String buildUrl(String baseUrl, Map<String, Object> queryParams){
        return buildRequestUrl(baseUrl, queryParams);
    }


    private static String buildRequestUrl(String baseUrl, Map<String, Object> queryParams){
        StringBuilder reqUrl = new StringBuilder();
        if(!baseUrl.startsWith("http"))
            reqUrl.append("http://");
        if(!TextUtils.isEmpty(baseUrl) && !TextUtils.isEmpty(AppPrefs.getApiToken()) && !baseUrl.contains(AppPrefs.getApiToken()) && baseUrl.contains("?")){
            reqUrl.append(baseUrl).append("&apiToken="+AppPrefs.getApiToken());
        }else{
            if(!baseUrl.contains(AppPrefs.getApiToken()) && !baseUrl.contains("?")){
                reqUrl.append(baseUrl).append("?apiToken="+AppPrefs.getApiToken());
            }else{
                // A URL that already holds the token gets a "?" only when it has no query string yet.
                reqUrl.append(baseUrl);
                if(!baseUrl.contains("?"))
                    reqUrl.append("?");
            }
        }

        if(queryParams!=null && queryParams.size()>0){
            StringBuilder reqParam = new StringBuilder();
            String value;
            for(String key:queryParams.keySet()){
                try {
                    // Values pass through String.valueOf first, so a null value is sent as the
                    // text "null". Keys are appended as given, without encoding, in the map's
                    // iteration order.
                    value = URLEncoder.encode(String.valueOf(queryParams.get(key)), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    value = "";
                    e.printStackTrace();
                }
                reqParam.append("&").append(key+"="+value);
            }
            reqUrl.append(reqParam);
        }

        return reqUrl.toString().replace("?&", "?");

    }

}
