/*
 * Serializes a map to a JSON string with a new Gson instance, returning null instead of throwing
 * when serialization fails.
 */
package com.weldavia.game.zyn_app.utile;

import com.google.gson.Gson;

import java.util.Map;

public class JsonUtils {

    /**
     * 把 Map 对象 转化成 Json
     */
    public static String toJson(Map<?, ?> map) {
        String str = null;
        try {
            Gson gson = new Gson();
            str = gson.toJson(map);
        } catch (Exception exception) {
            return  null;
        }
        return str;
    }
}
