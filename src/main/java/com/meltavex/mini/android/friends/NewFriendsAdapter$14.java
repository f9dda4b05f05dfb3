/*
 * Response handler for the server news removal started by removeNewsById. Nothing from the
 * response reaches the adapter or the caller, so a failed removal is not reported.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class NewFriendsAdapter$14
        implements INetResponse {
    @Override
    public final void onResponse(
            INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            new StringBuilder("removeNewsResponse obj = ")
                    .append(jsonValue.toJsonString());
            ((JsonObject) jsonValue)
                    .getNum("error_code");
        }
    }
}
