/*
 * Receives the guard list response and moves parsing onto the main thread. It then refills the
 * owner's two lists from the guardInfolist array and asks the owner to redraw. Entries at array
 * index 0 to 3 feed the top slots and later entries feed the list rows; a response that is not a
 * JSON object is ignored.
 */
package com.meltavex.mini.android.profile.guard;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class GuardianListUtil$4 implements INetResponse {
    private GuardianListUtil owner;

    GuardianListUtil$4(GuardianListUtil guardianlistutil) {
        this.owner = guardianlistutil;
    }

    @Override
    public final void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
        // The lists are the adapters' data, which the lists read on the main thread: they change there too.
        RenrenApplication.getApplicationHandler().post(() -> parse(iNetRequest, jsonValue));
    }

    private void parse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (LiveMethods.noError(iNetRequest, jsonObject, false)) {
                JsonArray array = jsonObject.getJsonArray("guardInfolist");
                this.owner.clearData();
                if (array != null && array.size() > 0) {
                    for (int i = 0; i < array.size(); i++) {
                        KnightDataMode mode = KnightDataMode.fromJson((JsonObject) array.get(i));
                        // The split goes by array index, not by the number of entries kept: if
                        // fromJson returns null for index 1, the top gets three knights and index
                        // 4 still goes to the list.
                        if (mode != null) {
                            // 前4个放入顶部，其余放入列表
                            if (i < 4) {
                                this.owner.topKnights.add(mode);
                            } else {
                                this.owner.listItems.add(mode);
                            }
                        }
                    }
                }
                this.owner.postRefreshUi();
                return;
            }
            // On an error reply the old data stays, the views are redrawn anyway and a toast is
            // shown.
            this.owner.postRefreshUi();
            Methods.showToast("服务器异常，稍后再试", true);
        }
    }
}
