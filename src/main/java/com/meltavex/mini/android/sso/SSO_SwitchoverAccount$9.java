/*
 * Handles a JSON network response for the account-switch activity: a non-object value is ignored;
 * an object that Methods.noError accepts is stored on the activity with its page id, then the
 * small-icon URL is requested with a nested handler; a rejected object leads to a nested runnable
 * posted to the UI thread.
 */
package com.meltavex.mini.android.sso;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class SSO_SwitchoverAccount$9 implements INetResponse {
    final SSO_SwitchoverAccount activity;

    SSO_SwitchoverAccount$9(SSO_SwitchoverAccount account) {
        this.activity = account;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(request, jsonObject)) {
                this.activity.appInfo = jsonObject;
                this.activity.pageId = jsonObject.getNum("page_id");
                SSO_SwitchoverAccount$9$1 iconResponse = new SSO_SwitchoverAccount$9$1(this);
                ServiceProvider.sendHttpRequest(jsonObject.getString("app_icon_url_small"), iconResponse, 1);//获取应用图标
                // Returning here keeps the accepted case from also running the error path below.
                return;
            }
            // Reached only when Methods.noError rejects the object.
            this.activity.runOnUiThread(new SSO_SwitchoverAccount$9$2(this));
        }
    }
}
