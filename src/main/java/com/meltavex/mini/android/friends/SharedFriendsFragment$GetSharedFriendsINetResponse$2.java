/*
 * A UI-thread task for a failed shared-friends reply: if Methods.isNetworkError judges the JSON to
 * be a network failure it shows the fragment's network-error view, otherwise it toasts the
 * server's error_msg text.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class SharedFriendsFragment$GetSharedFriendsINetResponse$2 implements Runnable {
    /**
     * Captured on the response thread so that run can use them later on the UI thread.
     */
    private String errorMsg;
    private JsonObject jsonObject;
    private SharedFriendsFragment$GetSharedFriendsINetResponse response;

    SharedFriendsFragment$GetSharedFriendsINetResponse$2(
            SharedFriendsFragment$GetSharedFriendsINetResponse getSharedFriendsINetResponse,
            JsonObject jsonObject, String errorMessage) {
        this.response = getSharedFriendsINetResponse;
        this.jsonObject = jsonObject;
        this.errorMsg = errorMessage;
    }

    @Override
    public void run() {
        if (Methods.isNetworkError(this.jsonObject)) {
            this.response.fragment.emptyErrorView.showNetError();
        } else {
            Methods.showToast(this.errorMsg, false);
        }
        if (!this.response.fragment.refreshing) {
            Methods.isNetworkError(this.jsonObject);
        }
    }
}
