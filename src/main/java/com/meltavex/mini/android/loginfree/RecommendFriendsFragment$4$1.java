/*
 * Processes the friend-list reply on the UI thread. For a JSON object that passes Methods.noError,
 * it ends the list refresh and clears the loading flag. It then shows the friends, or shows the
 * empty view when friend_list is missing or empty. For an error reply, it clears loading and
 * either shows a network message in the empty view for codes -99 and -97 or toasts error_msg. The
 * footer is hidden after either branch.
 */
package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RecommendFriendsFragment$4$1 implements Runnable {
    private INetRequest request;
    private JsonValue value;
    final RecommendFriendsFragment$4 parent;

    RecommendFriendsFragment$4$1(RecommendFriendsFragment$4 handler, JsonValue jsonValue, INetRequest iNetRequest) {
        this.parent = handler;
        this.value = jsonValue;
        this.request = iNetRequest;
    }

    @Override
    public void run() {
        // A reply that is not a JSON object skips everything, including clearing loading and
        // hiding the footer.
        if (this.value instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) this.value;
            new StringBuilder("obj =").append(jsonObject.toString());
            if (Methods.noError(this.request, jsonObject)) {
                this.parent.fragment.listView.refreshComplete();
                this.parent.fragment.setLoading(false);
                JsonArray friendList = jsonObject.getJsonArray("friend_list");
                // A null array and an array of size 0 both lead to the empty view.
                if (friendList == null || friendList.size() <= 0) {
                    this.parent.fragment.emptyView.show(2130838154, R.string.quick_register_no_friend_text);
                } else {
                    RecommendFriendsFragment.showFriends(this.parent.fragment, friendList);
                }
            } else {
                this.parent.fragment.setLoading(false);
                long errorCode = jsonObject.getNum("error_code");
                String errorMsg = jsonObject.getString("error_msg");
                // Only these two codes put the message inside the empty view; every other error
                // code is shown as a toast.
                if (errorCode == -99 || errorCode == -97) {
                    this.parent.fragment.emptyView.showMessage("网络不给力，请稍后重试");
                } else {
                    Methods.showToast(errorMsg, false);
                }
            }
            RecommendFriendsFragment.showFooter(this.parent.fragment, false);
        }
    }
}
