package com.obvadex.donewssdk.utils;

import org.json.JSONObject;

import java.util.Map;

public class AUtils {

    /**
     * The map as one JSON object of string values; null gives "{}".
     */
    public static String toJson(Map<String, String> params) {
        JSONObject json = new JSONObject();
        if (params != null) {
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }
}
