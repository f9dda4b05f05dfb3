/*
 * Runnable posted through runOnUiThread for the getFriendRequestConfig reply. On success it copies
 * req_friend_cnf into requestMode and redraws the icons. An error shows error_msg as a toast, and
 * values that are not objects are ignored.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ApplyFriendsControlFragment$3$1 implements Runnable {
    private ApplyFriendsControlFragment$3 listener;
    private JsonValue value;
    private INetRequest request;

    ApplyFriendsControlFragment$3$1(ApplyFriendsControlFragment$3 listener, JsonValue value, INetRequest request) {
        this.listener = listener;
        this.value = value;
        this.request = request;
    }

    @Override
    public void run() {
        if (value != null && (value instanceof JsonObject)) {
            JsonObject object = (JsonObject) value;
            if (Methods.noError(request, object)) {
                // A value other than 3 or 99 is stored but selects neither option in
                // updateOptionIcons.
                listener.fragment.requestMode = (int) object.getNum("req_friend_cnf");
                listener.fragment.updateOptionIcons();
            } else {
                Methods.showToast(object.getString("error_msg"), true);
            }
        }
    }
}
