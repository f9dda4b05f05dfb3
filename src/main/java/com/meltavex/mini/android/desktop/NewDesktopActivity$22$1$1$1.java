package com.meltavex.mini.android.desktop;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Receives the reply to the stardust request sent from the new-user gift dialog. It casts the
 * reply to JsonObject and puts its JSON text after a label in a local builder, with no effect on
 * the app.
 */
class NewDesktopActivity$22$1$1$1 implements INetResponse {
    private NewDesktopActivity$22$1$1 clickOwner;

    NewDesktopActivity$22$1$1$1(NewDesktopActivity$22$1$1 neteaseGiveStarOnClick) {
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue result) {
        // A reply that is not a JSON object throws ClassCastException here.
        JsonObject jsonObject = (JsonObject) result;
        new StringBuilder("giveStarDustToUsersSatisfy: ").append(jsonObject.toJsonString());
    }
}
