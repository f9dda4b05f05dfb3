/*
 * Network callback for the guard request. It rebuilds guestLayout.guardList from the guardInfolist
 * array and records the array length as guardTotal. On every reply it then calls showGuardList,
 * which posts the row rendering.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileGuestLayout$18 implements INetResponse {
    private ProfileGuestLayout guestLayout;

    ProfileGuestLayout$18(ProfileGuestLayout guestLayout) {
        this.guestLayout = guestLayout;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        ProfileGuardAndKnightInfo info;
        JsonObject object;
        if ((jsonValue instanceof JsonObject)) {
            object = (JsonObject) jsonValue;
            if (LiveMethods.noError(iNetRequest, object, false)) {
                JsonArray array = object.getJsonArray("guardInfolist");
                if ((array != null) && (array.size() > 0)) {
                    // The list is cleared only when a non-empty array arrives. A non-object reply,
                    // an error, or a missing or empty array keeps the earlier entries.
                    this.guestLayout.guardList.clear();
                    this.guestLayout.guardTotal = array.size();
                    // guardTotal counts every server entry. The loop adds an entry only while the
                    // list holds five or fewer, so at most six are kept. For example, ten entries
                    // give guardTotal 10 and a six-item list, and entries that fromJson rejects
                    // are skipped.
                    for (int i = 0;
                         (i < this.guestLayout.guardTotal) && (this.guestLayout.guardList.size() <= 5); i++) {
                        object = (JsonObject) array.get(i);
                        info = ProfileGuardAndKnightInfo.fromJson(object);
                        if (info != null) {
                            this.guestLayout.guardList.add(info);
                        }
                    }
                }
            }
        }
        // Runs on every reply, including failures. The posted task does nothing when the list is
        // empty.
        this.guestLayout.showGuardList();
    }
}
