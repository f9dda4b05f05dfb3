/*
 * Runnable posted through runOnUiThread by ApplyFriendsControlFragment$1 for the
 * setFriendRequestConfig reply. A JSON object that passes Methods.noError and has result 1 redraws
 * the option icons. An error shows the object's error_msg as a toast, and any value that is not an
 * object is ignored.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ApplyFriendsControlFragment$1$1 implements Runnable {
    private ApplyFriendsControlFragment$1 listener;
    private JsonValue value;
    private INetRequest request;

    ApplyFriendsControlFragment$1$1(ApplyFriendsControlFragment$1 listener, JsonValue value, INetRequest request) {
        this.listener = listener;
        this.value = value;
        this.request = request;
    }

    @Override
    public void run() {
        if (value != null && (value instanceof JsonObject)) {
            JsonObject object = (JsonObject) value;
            if (Methods.noError(request, object)) {
                // requestMode was already set in onClick, so this only redraws the icons to match;
                // a result other than 1 leaves them as they were.
                if (((int) object.getNum("result")) == 1) {
                    listener.fragment.updateOptionIcons();
                }
            } else {
                Methods.showToast(object.getString("error_msg"), true);
            }
        }
    }
}
