package com.meltavex.mini.android.friends.nearby.data;

import com.meltavex.mini.utils.json.JsonObject;

/**
 * Every key is read with no containsKey check, unlike the optional keys in the other parsers here.
 */
public class LocateResultResponseData {
    private double latitude;
    private double longitude;
    private String address;
    private double accuracy;

    private static LocateResultResponseData parseLocation(JsonObject jsonObject) {
        LocateResultResponseData locateResultResponseData = new LocateResultResponseData();
        jsonObject.getDouble("latitude");
        jsonObject.getDouble("longitude");
        jsonObject.getString("address");
        jsonObject.getDouble("accuracy");
        return locateResultResponseData;
    }
}
