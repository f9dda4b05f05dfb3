/*
 * Network callback that rebuilds the fragment's adInfos list from an encrypted response. After
 * decryption, entries are used only when the decrypted object's result is 1. Each entry's inner
 * "data" object is converted by access$7900 before being added.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.monitor.utils.SecureKit;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserGroupsFragment2015$16 implements INetResponse {
    private UserGroupsFragment2015 fragment;

    UserGroupsFragment2015$16(UserGroupsFragment2015 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest,
                                 JsonValue jsonValue) {
        // The payload sits under "data" as an encoded, encrypted string that is decrypted with
        // NewsfeedInsertUtil.encryptKey and then parsed as JSON.
        if (jsonValue != null
                && (jsonValue instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (jsonObject.containsKey("data")) {
                JsonObject decrypted = JsonObject.parse(new String(SecureKit.decrypt(
                        SecureKit.decode(jsonObject.getString("data")),
                        NewsfeedInsertUtil.encryptKey.getBytes())));
                // A missing "result" defaults to 0, so such payloads are ignored like any result
                // other than 1.
                if (decrypted.optNum("result", 0L) == 1L) {
                    JsonArray dataArray = decrypted.getJsonArray("data");
                    JsonObject[] jsonObjectArr = new JsonObject[dataArray
                            .size()];
                    dataArray.copyTo(jsonObjectArr);
                    // The list is cleared only when at least one entry arrived, so an empty array
                    // keeps the previously loaded ads instead of wiping them.
                    if (jsonObjectArr.length > 0) {
                        this.fragment.adInfos.clear();
                        // Order is kept: the n-th array element becomes the n-th ad.
                        for (JsonObject jsonObject2 : jsonObjectArr) {
                            this.fragment.adInfos.add(UserGroupsFragment2015.access$7900(this.fragment, jsonObject2
                                    .getJsonObject("data")));
                        }
                    }
                }
            }
        }
    }
}
