/*
 * Wraps Methods.noError so that error display is throttled outside debug mode, using a static
 * timestamp shared by all callers.
 */
package com.meltavex.mini.android.live.util;

import com.meltavex.mini.android.debugtools.DebugManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;

public class LiveMethods {
    private static final String TAG = null;
    private static long lastErrorCheckTime;
    private static long defaultErrorCheckInterval;

    static {
        LiveMethods.class.getSimpleName();
        LiveMethods.lastErrorCheckTime = 0;
        LiveMethods.defaultErrorCheckInterval = 300000;
    }

    /**
     * Uses showError true, so the throttling below applies.
     */
    public static boolean noError(INetRequest request, JsonObject object) {
        return noError(request, object, true);
    }

    // Outside debug mode, errors are reported at most once every five minutes,
    // and only for responses that carry an error code.
    public static boolean noError(INetRequest request, JsonObject object, boolean showError) {
        long currentTimeMillis = System.currentTimeMillis();
        // In debug mode, or when the caller passes false, showError reaches Methods.noError
        // unchanged.
        if (!DebugManager.isDebugMode() && showError) {
            // lastErrorCheckTime starts at 0, so the first error response is shown. A second one
            // within 300000 ms is still checked but not shown, because only a shown error resets
            // the timestamp.
            if (currentTimeMillis - lastErrorCheckTime > 300000L && object.containsKey("error_code")) {
                showError = true;
                lastErrorCheckTime = currentTimeMillis;
            } else {
                showError = false;
            }
        }
        return Methods.noError(request, object, showError);
    }
}
