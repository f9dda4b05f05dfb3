/*
 * Gson adapter that writes Boolean values as the JSON integers 1 and 0 and reads them back.
 */
package com.meltavex.mini.android.utils.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class BooleanSerializer implements JsonDeserializer, JsonSerializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      
      // Only exactly 1 reads as true; 0, 2 or -1 all give false.
      return json.getAsInt() == 1 ? true:false;
    }
    @Override
    public JsonElement serialize(Object src, Type typeOfSrc,JsonSerializationContext context) {  
        // src must be a Boolean; any other type fails this cast.
        Boolean b = (Boolean) src;
        return new JsonPrimitive(b ? 1 :0);  
    }
    private static Boolean parseBoolean(JsonElement json) {
      
        return json.getAsInt() == 1 ? true:false;

    }

    private static JsonElement toJsonPrimitive(Boolean b) {

        return new JsonPrimitive(b ? 1:0);

    }

}
