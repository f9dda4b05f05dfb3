/*
 * Handles the server's reply to a blacklist removal request, on the UI thread. If the JSON reply
 * signals an error, it refreshes the list and shows the server's error_msg. When result equals 1,
 * it drops the friend from the adapter's list in place, refreshes the list and shows a toast that
 * begins with the friend's name. It then tells the change listener whether the list is now empty.
 * Any other reply only refreshes the list.
 */
package com.meltavex.mini.android.friends.blacklist;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BlackListFriendAdapter$5$1 implements Runnable {
    private BlackListFriendAdapter$5 response;
    private JsonValue value;
    private INetRequest request;

    BlackListFriendAdapter$5$1(BlackListFriendAdapter$5 response, JsonValue value, INetRequest request) {
        this.response = response;
        this.value = value;
        this.request = request;
    }

    @Override
    public void run() {
        // A null reply, or one that is not a JSON object, skips straight to the plain refresh at
        // the end.
        if (this.value != null && this.value instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) this.value;
            if (!Methods.noError(request, jsonObject)) {
                response.adapter.notifyDataSetChanged();
                Methods.showToast(jsonObject.getString("error_msg"), true);
                return;
            }
            // A result of 1 means the friend was removed from the blacklist
            if ((int) jsonObject.getNum("result") == 1) {
                response.adapter.friendModes.remove(response.mode);
                response.adapter.setFriendModes(response.adapter.friendModes);
                response.adapter.notifyDataSetChanged();
                Methods.showToast(response.mode.getName() + "\u4ece\u9ed1\u540d\u5355\u79fb\u9664\u6210\u529f", true);
                if (response.adapter.friendModes == null || response.adapter.friendModes != null && response.adapter.friendModes.size() == 0) {
                    response.adapter.changeListener.onEmptyStateChanged(true);
                    return;
                }
                response.adapter.changeListener.onEmptyStateChanged(false);
                return;
            }
        }
        response.adapter.notifyDataSetChanged();
    }
}
