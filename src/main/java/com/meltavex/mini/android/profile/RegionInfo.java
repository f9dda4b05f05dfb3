/*
 * Stores a region's id, region id, province name and city name, and converts them to and from a
 * JSON string. parseFromJson reads four keys from a string and toString writes the same four keys,
 * so toString output can be parsed back into the same field values.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;

import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

public class RegionInfo {
    /**
     * Names default to empty strings and ids to -1. These values remain when input is empty, and a
     * name remains when the reply lacks it.
     */
    public String cityName = "";
    private long id = -1;
    public long regionId = -1;
    public String provinceName = "";

    /**
     * Uses the same copy rules as parseFromJson, but on an already parsed object; a null object
     * changes nothing.
     */
    private void parseFromJsonObject(JsonObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        this.id = jsonObject.getNum("id");
        this.regionId = jsonObject.getNum("region_id");
        String string = jsonObject.getString("province_name");
        if (string != null) {
            this.provinceName = string;
        }
        string = jsonObject.getString("city_name");
        if (string != null) {
            this.cityName = string;
        }
    }

    public final void parseFromJson(String str) {
        // Null or empty input returns at once and leaves the current values.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // The parse result is cast to JsonObject, and a null result changes nothing. Both ids are
        // always overwritten by getNum, but a name is replaced only when its key yields a non-null
        // string.
        JsonObject parseString = (JsonObject) JsonParser.parseString(str);
        if (parseString != null) {
            this.id = parseString.getNum("id");
            this.regionId = parseString.getNum("region_id");
            String string = parseString.getString("province_name");
            if (string != null) {
                this.provinceName = string;
            }
            string = parseString.getString("city_name");
            if (string != null) {
                this.cityName = string;
            }
        }
    }

    @Override
    public String toString() {
        // Writes the keys id, region_id, province_name and city_name, matching what the parse
        // methods read.
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("id", this.id);
        jsonObject.put("region_id", this.regionId);
        jsonObject.put("province_name", this.provinceName);
        jsonObject.put("city_name", this.cityName);
        return jsonObject.toJsonString();
    }
}
