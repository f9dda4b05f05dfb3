/*
 * A base class that serialises a model's public fields into a JSONObject by reflection. Only
 * fields annotated with JsonKey are written, under that annotation's name. Primitive int and long
 * fields can carry a JsonDefaultValue, and a field whose value equals it is left out.
 * XiangModel.fillFields does the reverse, reading JSON back into the same annotated fields.
 */
package com.meltavex.mini.android.newsfeed.xiang;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JSONModel {
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // getFields returns public fields only, inherited ones included, so subclass and base
            // fields are both serialised; private or protected fields are ignored.
            Field[] fields = getClass().getFields();
            for (Field field : fields) {
                JsonKey key = field.getAnnotation(JsonKey.class);
                if (key != null) {
                    String name = key.value();
                    Class<?> type = field.getType();
                    if (type.isPrimitive()) {
                        JsonDefaultValue anno = field.getAnnotation(JsonDefaultValue.class);
                        if (type.equals(int.class)) {
                            int value = field.getInt(this);
                            // With @JsonDefaultValue(0L) and a value of 0 the key is omitted; a
                            // value of 5 is written as 5. The long default is compared after the
                            // int is widened.
                            if (anno == null || anno.value() != value) {
                                json.put(name, value);
                            }
                            continue;
                        } else if (type.equals(long.class)) {
                            long value = field.getLong(this);
                            if (anno == null || anno.value() != value) {
                                json.put(name, value);
                            }
                            // Primitive types other than int and long fall out of this branch
                            // without writing anything.
                            continue;
                        }
                    } else if (type.equals(String.class)) {
                        final String value = (String) field.get(this);
                        // A null String leaves the key absent rather than writing JSON null.
                        if (value != null) {
                            json.put(name, value);
                        }
                        
                    } else {
                        Object value = field.get(this);
                        if (value != null) {
                            if (value instanceof JSONModel) {
                                // Nested models such as XiangLocationInfo are serialised
                                // recursively into a child object.
                                json.put(name, ((JSONModel) value).toJson());
                            } else {
                                JSONArray array = new JSONArray();
                                if (type.equals(long[].class)) {
                                    long[] values = (long[]) value;
                                    for (long v : values) {
                                        array.put(v);
                                    }
                                } else if (type.equals(int[].class)) {
                                    int[] values = (int[]) value;
                                    for (int v : values) {
                                        array.put(v);
                                    }
                                } else if (type.equals(String[].class)) {
                                    String[] values = (String[]) value;
                                    for (String v : values) {
                                        array.put(v);
                                    }
                                }
                                // Any other non-null object type that is not one of the three
                                // array types still gets an empty JSONArray under its key.
                                json.put(name, array);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops the loop; the fields written so far are kept and the partial
            // object is returned.
            e.printStackTrace();
        }
        return json;
    }
}
