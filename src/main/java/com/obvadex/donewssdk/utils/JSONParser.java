/*
 * Wraps org.json lookups so that a missing key, wrong type or malformed text gives a fallback
 * value instead of an exception. The fallback is null for objects, arrays, strings and doubles,
 * and 8 for ints. Callers must check for these values rather than catch JSONException.
 */
package com.obvadex.donewssdk.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONParser {
	/**
	 * An out-of-range index or an element that is not an object returns null.
	 */
	private static JSONObject getJSONObjectAt(JSONArray ra, int index){
		JSONObject retObj = null;
		try {
			retObj = ra.getJSONObject(index);
		} catch (Exception e) {
			retObj = null;
		}
		return retObj;
	}
	
	private static String getStringAt(JSONArray ra, int index){
		String retStr = null;
		try {
			retStr = ra.getString(index);
		} catch (Exception e) {
			retStr = null;
		}
		return retStr;
	}
	
	public static final JSONObject optJSONObject(JSONObject o, String key){
        try {
            return o.getJSONObject(key);
        } catch (Exception e) {
            return null;
        }
    }
    public static final JSONArray optJSONArray(JSONObject o, String key){
        try {
            return o.getJSONArray(key);
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * getString coerces non-string values, so a stored number 5 comes back as "5"; a missing key
     * returns null.
     */
    public static final String optString(JSONObject o, String key){
        try {
            return o.getString(key);
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Returns a boxed Double so a failure can be told apart from 0.0 as null.
     */
    private static Double optDouble(JSONObject o, String key){
        try {
            return o.getDouble(key);
        } catch (Exception e) {
            return null;
        }
    }
    
    public static final int optInt(JSONObject o, String key){
        try {
            return o.getInt(key);
        } catch (Exception e) {
            // A missing or non-numeric key yields 8, which callers cannot tell apart from a stored
            // 8.
            return 0x08;
        }
    }

    /**
     * Null input, or text that is not a JSON array, returns null.
     */
    public static JSONArray getJSONArray(String jsonString) {
        JSONArray retObj = null;
        try {
            retObj = new JSONArray(jsonString);
        } catch (Exception e) {
            retObj = null;
        }
        return retObj;
    }
    
    public static final JSONObject getJSONObject(String jsonString) {
        JSONObject retObj = null;
        try {
            retObj = new JSONObject(jsonString);
        } catch (Exception e) {
            retObj = null;
        }
        return retObj;
    }
}
