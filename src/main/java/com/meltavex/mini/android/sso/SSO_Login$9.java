/*
 * Callback for the app-info request sent by fetchAppInfo. On success it stores the info and page
 * id, then chains a request for the small app icon handled by SSO_Login$9$1. On an error object it
 * posts the failure UI instead.
 */
package com.meltavex.mini.android.sso;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class SSO_Login$9 implements INetResponse {
    final SSO_Login activity;

    SSO_Login$9(SSO_Login loginActivity) {
        activity = loginActivity;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if ((response instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) response;
            // State is written here on the network callback thread; views are only touched later
            // through runOnUiThread.
            if (Methods.noError(request, jsonObject)) {
                activity.isGetInfoFailed = false;
                activity.appInfo = jsonObject;
                activity.pageId = jsonObject.getNum("page_id");
                SSO_Login$9$1 local1 = new SSO_Login$9$1(this);
                // The last argument, 1, is passed through unchanged to sendUrlRequest. The method
                // returns right after, so the failure runnable below is not posted.
                ServiceProvider.sendUrlRequest(jsonObject.getString("app_icon_url_small"), local1, 1);
                return;
            }
            // Reached only for a JSON object rejected by Methods.noError. A response that is not a
            // JsonObject changes nothing, and the loading state stays on screen.
            activity.runOnUiThread(new SSO_Login$9$2(this));
        }
    }
}
