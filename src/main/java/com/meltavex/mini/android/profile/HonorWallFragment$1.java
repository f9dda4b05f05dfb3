/*
 * Handles the honor-medal list response. An error response posts nothing, and neither does one
 * with no honor_medal_list, so the progress bar stays up. Otherwise the handler records has_next
 * and merges the parsed models into the fragment's honorList. On a refresh it clears the list
 * first, then pads the list with empty models up to minItemCount. It then posts
 * HonorWallFragment$1$1 to the application handler to refresh the list view. honorList is shared
 * with the adapter, which reads it while drawing rows.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

// 解析荣誉勋章列表，不足最少数量时用空模型补齐，然后在主线程刷新列表
class HonorWallFragment$1 implements INetResponse {
    final HonorWallFragment fragment;

    HonorWallFragment$1(HonorWallFragment honorwallfragment) {
        fragment = honorwallfragment;
    }

    @Override
    public final void onResponse(INetRequest inetrequest, JsonValue jsonvalue) {
        JsonObject jsonobject = (JsonObject) jsonvalue;
        if (Methods.noError(inetrequest, jsonobject)) {
            JsonArray jsonarray = jsonobject.getJsonArray("honor_medal_list");
            long l = jsonobject.getNum("has_next");
            // Only a has_next of exactly 1 sets loadFlag; any other value clears it.
            fragment.loadFlag = l == 1L;
            if (jsonarray != null) {
                // An empty load-more page leaves honorList as it was but still posts the UI update;
                // an empty refresh page falls through so the old items are cleared.
                if (jsonarray.size() == 0 && !fragment.isRefresh) {
                    RenrenApplication.getApplicationHandler().post(new HonorWallFragment$1$1(this));
                    return;
                }
                // On a refresh the old items are dropped before the new page is added; on
                // load-more the page is appended after the existing items.
                if (fragment.isRefresh && fragment.honorList != null) {
                    fragment.honorList.clear();
                }
                JsonObject ajsonobject[] = new JsonObject[jsonarray.size()];
                jsonarray.copyTo(ajsonobject);
                JsonObject ajsonobject1[] = ajsonobject;
                int i = ajsonobject1.length;
                for (int j = 0; j < i; j++) {
                    JsonObject jsonobject1 = ajsonobject1[j];
                    // Null entries and entries that fromJson returns null for are skipped, so the
                    // list can grow by fewer items than the page holds.
                    if (jsonobject1 != null) {
                        ProfileHonorModel profilehonormodel = ProfileHonorModel.fromJson(jsonobject1);
                        if (profilehonormodel != null) {
                            fragment.honorList.add(profilehonormodel);
                        }
                    }
                }

                // Padding example: with minItemCount 10 and 4 parsed medals, 6 empty models are
                // added, giving 10 items, which the adapter draws as ceil(10 / 3) = 4 rows.
                if (fragment.honorList != null && fragment.honorList.size() < fragment.minItemCount) {
                    for (int k = fragment.honorList.size(); k < fragment.minItemCount; k++) {
                        ProfileHonorModel profilehonormodel1 = new ProfileHonorModel();
                        fragment.honorList.add(profilehonormodel1);
                    }

                }
                RenrenApplication.getApplicationHandler().post(new HonorWallFragment$1$1(this));
            }
        }
    }
}
