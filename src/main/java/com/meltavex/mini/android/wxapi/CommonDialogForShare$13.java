/*
 * Handles the nearby-place reply requested by requestLocation. It reads the place name and, when
 * the reply has no error, stores the returned coordinates and posts state 4 (place shown), unless
 * either coordinate is still 255000000. An error reply is handed to handleLocateResponse, which
 * decides between a retry and a reset.
 */
package com.meltavex.mini.android.wxapi;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class CommonDialogForShare$13 implements INetResponse {
    private CommonDialogForShare share;

    CommonDialogForShare$13(CommonDialogForShare share) {
        this.share = share;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        // A null or non-object reply is ignored, leaving the location button as it was.
        if (response != null && (response instanceof JsonObject)) {
            JsonObject json = (JsonObject) response;
            JsonArray nameList = json.getJsonArray("poi_list");
            JsonObject infoObj = json.getJsonObject("info");
            // The name is read before the error check and only when both poi_list and info are
            // present, so it can be set even on an error reply.
            if (nameList != null && infoObj != null) {
                share.poiName = infoObj.getString("poi_name");
            }
            
            if (Methods.noError(request, json, false)) {
                share.gpsLat = json.getLong("lat_gps", 255000000L);
                share.gpsLon = json.getLong("lon_gps", 255000000L);
                share.locateType = (int)json.getLong("need2deflect");
                CommonDialogForShare.updatePoiName(share, json.getJsonObject("info"));
                Variables.cachedBitmapCount = (int) json.getLong("locate_type");
                share.locator.resetTimeout(20);
                // 255000000 is both the field default and the getLong fallback, so a reply without
                // lat_gps or lon_gps leaves the button unchanged rather than showing state 4.
                if (share.gpsLat != 255000000L && share.gpsLon != 255000000L) {
                    share.postState(4);
                    return;
                }
                
            }
            else {
                CommonDialogForShare.onLocateRequestFailed(share, json);
            }

        }
    }
}
