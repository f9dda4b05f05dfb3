/*
 * Network callback for the knight request. It rebuilds guestLayout.knightList from the
 * guardInfolist array of the reply and stores the array length in knightTotal. After every reply
 * it calls showKnightList to post the row rendering.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileGuestLayout$19
        implements INetResponse {
    private ProfileGuestLayout guestLayout;

    ProfileGuestLayout$19(ProfileGuestLayout guestLayout) {
        this.guestLayout = guestLayout;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        int i;

        ProfileGuardAndKnightInfo info;
        JsonObject object;
        if ((jsonValue instanceof JsonObject)) {
            object = (JsonObject) jsonValue;
            if (LiveMethods.noError(iNetRequest, object, false)) {
                JsonArray array = object.getJsonArray("guardInfolist");
                if ((array != null) && (array.size() > 0)) {
                    // The clear happens only for a non-empty array. Errors, other value types or
                    // empty arrays leave the previous knights in place.
                    this.guestLayout.knightList.clear();
                    this.guestLayout.knightTotal = array.size();
                    // knightTotal keeps the full server count. The list grows only while its size
                    // is five or fewer, so it stops at six items. For example, eight entries give
                    // knightTotal 8 and six kept items, fewer if fromJson returns null for some.
                    for (i = 0;
                         (i < this.guestLayout.knightTotal) && (this.guestLayout.knightList.size() <= 5); i++) {
                        object = (JsonObject) array.get(i);
                        info = ProfileGuardAndKnightInfo.fromJson(object);
                        if (info != null) {
                            this.guestLayout.knightList.add(info);
                        }
                    }
                }
            }
        }
        // Called whatever the reply was. An empty knightList makes the posted task a no-op.
        this.guestLayout.showKnightList();
    }
}
