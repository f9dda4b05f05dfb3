/*
 * Callback for the app-icon request started by SSO_Login$9. It keeps the icon bytes when they form
 * a valid image, then always moves on to showing the app info. A failed icon therefore never
 * blocks the screen.
 */
package com.meltavex.mini.android.sso;

import android.graphics.Bitmap;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class SSO_Login$9$1 implements INetResponse {
    final SSO_Login$9 owner;

    SSO_Login$9$1(SSO_Login$9 param9) {
        owner = param9;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if ((response instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) response;
            if (Methods.noError(request, jsonObject)) {
                // The response is read from the "img" field; a missing field leaves appIconBytes
                // unchanged.
                byte[] bytes = jsonObject.getBytes("img");
                if (bytes != null) {
                    // keep the icon bytes only when they decode to a bitmap
                    Bitmap bitmap = Methods.decodeBitmapSafely(owner.activity, bytes);
                    if (bitmap != null) {
                        owner.activity.appIconBytes = bytes;
                    }
                }
            }
        }
        // Posted regardless of the icon outcome, so the result layout appears even without an
        // icon.
        owner.activity.runOnUiThread(new SSO_Login$9$1$1(this));
    }
}
