/*
 * Network callback for PoiCheckManager.checkNotice. For a JSON object result without error, it
 * saves the returned coordinates to LocationCache only when the request was not manual and debug
 * is set. It saves with needDump true so that no new check starts. checkNotice calls started from
 * saveCache pass force true, so their responses never save.
 */
package com.meltavex.mini.android.lbs;

import android.content.Context;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class PoiCheckResponse implements INetResponse {

    /**
     * Holds the force argument that was given to checkNotice.
     */
    private boolean manual;
    private boolean debug;
    private Context activity;

    public PoiCheckResponse(Context dm, boolean manual, boolean debug) {
        this.activity = dm;
        this.manual = manual;
        this.debug = debug;
        Methods.logInfo(null, "=== new response ==" + manual);
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if (response != null && response instanceof JsonObject) {
            JsonObject result = (JsonObject) response;
            if (Methods.noError(request, result, false)) {
                result.getNum("count");
                Methods.logInfo(null, "==============check notice ok========="
                        + manual);
                if (!manual) {
                    if (debug) {
                        LocationCache lc = new LocationCache();
                        lc.timestamp = System.currentTimeMillis();
                        // A missing coordinate defaults to the sentinel, and saveCache then
                        // returns without writing.
                        lc.latitude = result.getNum("lat_gps", 255000000);
                        lc.longitude = result.getNum("lon_gps", 255000000);
                        lc.need2Deflect = (int) result
                                .getNum("need2deflect");

                        LocationCache.saveCache(lc, activity, true);
                    }
                }
            }
        }
        // This line is reached for null, non-object and error responses too, so checkNotice can
        // send again after any of them.
        PoiCheckManager.requestInFlight = false;
    }

}
