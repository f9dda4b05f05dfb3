/*
 * Holds one shared Gson built with serializeNulls and exposes fromJson to parse a JSON string into
 * the given class.
 */
package com.meltavex.mini.android.utils.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {
  
  private static Gson gson = new GsonBuilder().serializeNulls().create();
  
  
  public static <T> T fromJson(String json, Class<T> classOfT){
    return gson.fromJson(json, classOfT);
  }
  
  
}
