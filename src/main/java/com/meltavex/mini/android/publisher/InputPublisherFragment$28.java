/*
 * Handles the point-of-interest lookup reply for the publisher. A JSON object reply updates the
 * fragment's place name, the stored place-list JSON and the raw response. On success it also sets
 * the GPS coordinates, the deflect flag and the POI data, optionally caches the location and posts
 * location state 4. A failed reply goes to handlePoiError, and a null or non-object reply is
 * ignored.
 */
package com.meltavex.mini.android.publisher;

import android.text.TextUtils;

import com.meltavex.mini.android.lbs.LocationCache;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class InputPublisherFragment$28 implements INetResponse {
    private InputPublisherFragment fragment;

    InputPublisherFragment$28(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        StringBuilder stringBuilder = new StringBuilder("getPoiList response = ");
        stringBuilder.append(response != null ? response.toJsonString() : null);
        if (response != null && (response instanceof JsonObject)) {
            JsonObject jsonData = (JsonObject) response;
            JsonArray poiList = jsonData.getJsonArray("poi_list");
            JsonObject info = jsonData.getJsonObject("info");
            // The place id check is skipped once the user has fixed a place name.
            if (!this.fragment.placeNameFixed) {
                this.fragment.checkPidInList(poiList);
            }
            // poi_name is read only when both poi_list and info exist. info is persisted only when
            // that name is non-empty, under the key user_id + "mLbsData" (for user 42,
            // "42mLbsData"), which InputPublisherFragment$29 reads back.
            if (!(poiList == null || info == null)) {
                this.fragment.poiName = info.getString("poi_name");
                if (!TextUtils.isEmpty(this.fragment.poiName)) {
                    this.fragment.poiListJson = info.toJsonString();
                    this.fragment.defaultPrefs.edit().putString(new StringBuilder().append(Variables.user_id).append("mLbsData").toString(), this.fragment.poiListJson).commit();
                }
            }
            // Kept whatever the outcome, because the check-in list later receives it as
            // poiResponseJson.
            this.fragment.poiResponseJson = jsonData.toJsonString();
            if (Methods.noError(request, jsonData, false)) {
                // 255000000 is the default when a coordinate is absent, and the test below treats
                // it as no fix.
                this.fragment.gpsLat = jsonData.getNumOrDefault("lat_gps", 255000000L);
                this.fragment.gpsLon = jsonData.getNumOrDefault("lon_gps", 255000000L);
                this.fragment.needDeflect = (int) jsonData.getNum("need2deflect");
                this.fragment.parsePoiData(jsonData.getJsonObject("info"));
                Variables.cachedBitmapCount = (int) jsonData.getNum("locate_type");
                this.fragment.locator.saveTimeout(20);
                // Only when both coordinates are present is the location logged, cached and state
                // 4 posted. Otherwise the method returns having only stored the parsed fields.
                if (this.fragment.gpsLat != 255000000L && this.fragment.gpsLon != 255000000L) {
                    StringBuilder stringBuilder2 = new StringBuilder("=====lat==");
                    stringBuilder2.append(this.fragment.gpsLat);
                    stringBuilder2.append(" lon ");
                    stringBuilder2.append(this.fragment.gpsLon);
                    stringBuilder2.append(" store ");
                    stringBuilder2.append(!this.fragment.cacheDisabled);
                    Methods.logInfo(null, stringBuilder2.toString());
                    // The cache entry is stamped with the current time and holds the coordinates
                    // as scaled longs, not degrees.
                    if (!this.fragment.cacheDisabled) {
                        LocationCache cache = new LocationCache();
                        cache.timestamp = System.currentTimeMillis();
                        cache.latitude = this.fragment.gpsLat;
                        cache.longitude = this.fragment.gpsLon;
                        cache.need2Deflect = this.fragment.needDeflect;
                        LocationCache.saveCache(cache, this.fragment.activity, false);
                    }
                    this.fragment.postLocationState(4);
                    return;
                }
                return;
            }
            this.fragment.handlePoiError(jsonData);
        }
    }
}
