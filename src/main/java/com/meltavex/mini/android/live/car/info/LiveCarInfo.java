/*
 * A plain data holder for one car, filled from server JSON by two static parsers.
 * parseFromUserCarInfo expects the car fields inside a nested liveCarInfo object, while
 * parseFromCarInfo reads the same field names directly from the object it is given.
 */
package com.meltavex.mini.android.live.car.info;

import com.meltavex.mini.utils.json.JsonObject;

public class LiveCarInfo {

    public int id;
    public long userId;
    public long startTime;
    public long endTime;

    public String name;
    public String imageUrl;
    public String gifUrl;
    public String description;
    public int dayCount;
    public int tokenCount;
    public int accessType;

    /**
     * Selects the badge the adapter shows for values 0, 1 and 2.
     */
    public int type;

    /**
     * Returns null for a null input or when the nested liveCarInfo object is absent; the list
     * response handler skips such entries.
     */
    public static LiveCarInfo parseFromUserCarInfo(JsonObject object) {

        if (object == null) {
            return null;
        }

        LiveCarInfo carInfo = new LiveCarInfo();

        // Some values are read from the response but not stored
        object.getLong("userId");
        object.getLong("startTime");
        object.getLong("endTime");

        // The outer entry is swapped for its nested car object, and every later read comes from
        // there.
        object = object.getJsonObject("liveCarInfo");
        if (object == null) {
            return null;
        }

        object.getLong("id");
        carInfo.name = object.getString("name");
        carInfo.imageUrl = object.getString("showUrl");
        object.getString("showGif");
        carInfo.description = object.getString("description");
        // Read as long and narrowed to int, so a value outside int range wraps.
        carInfo.type = (int)object.getLong("type");
        carInfo.tokenCount = (int) object.getLong("tokenCount");
        object.getLong("dayCount");
        object.getLong("accessType");

        return carInfo;
    }

    /**
     * Uses the same field mapping as parseFromUserCarInfo but has no nested object, so it returns
     * null only for a null input.
     */
    public static LiveCarInfo parseFromCarInfo(JsonObject object) {

        if (object == null) {
            return null;
        }

        LiveCarInfo carInfo = new LiveCarInfo();

        // Some values are read from the response but not stored
        object.getLong("userId");
        object.getLong("startTime");
        object.getLong("endTime");

        object.getLong("id");
        carInfo.name = object.getString("name");
        carInfo.imageUrl = object.getString("showUrl");
        object.getString("showGif");
        carInfo.description = object.getString("description");
        carInfo.type = (int)object.getLong("type");
        carInfo.tokenCount = (int) object.getLong("tokenCount");
        object.getLong("dayCount");
        object.getLong("accessType");

        return carInfo;
    }
}
