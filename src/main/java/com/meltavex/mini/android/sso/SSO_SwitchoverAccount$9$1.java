package com.meltavex.mini.android.sso;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Icon reply: keeps the bytes when they decode, then shows the app info on the UI thread.
 */
class SSO_SwitchoverAccount$9$1 implements INetResponse {
    final SSO_SwitchoverAccount$9 owner;

    SSO_SwitchoverAccount$9$1(SSO_SwitchoverAccount$9 owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue value) {
        if (value instanceof JsonObject && Methods.noError(request, (JsonObject) value)) {
            byte[] bytes = ((JsonObject) value).getBytes("img");
            if (bytes != null && Methods.decodeBitmapSafely(owner.activity, bytes) != null) {
                owner.activity.appIconBytes = bytes;
            }
        }
        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                owner.activity.showAppInfo();
            }
        });
    }
}
