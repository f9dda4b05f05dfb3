/*
 * Sends at most one activity-notice check at a time. checkNotice sets the static requestInFlight
 * flag under the class lock, and PoiCheckResponse.onResponse clears it when the reply arrives.
 */
package com.meltavex.mini.android.lbs;

import android.content.Context;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;

public class PoiCheckManager {

    /**
     * 检测通知
     */
    public static synchronized void checkNotice(long latGps, long lonGps,
            int need2Deflect, JsonObject locateInfo, Context activity,
            boolean force, boolean debug) {
        // A response object is created even when nothing is sent. A request goes out only when no
        // request is in flight and either both coordinates are set or locateInfo is not null.
        // ServiceProvider receives lonGps before latGps.
        Methods.logInfo(null, "==checkActivityNotice===" + force);
        INetResponse response = new PoiCheckResponse(activity, force, debug);
        if (!requestInFlight) {
            if ((latGps != 255000000 && lonGps != 255000000)
                    || locateInfo != null) {
                requestInFlight = true;
                Methods.logInfo(null, "==check activity notice===" + force);
                ServiceProvider.checkActivityNotice(locateInfo, lonGps, latGps,
                        need2Deflect, response, false);
            }
        }
    }

    /**
     * Set by checkNotice and cleared by PoiCheckResponse.onResponse.
     */
    public static boolean requestInFlight = false;

    private static boolean pendingFlag = false;

}
