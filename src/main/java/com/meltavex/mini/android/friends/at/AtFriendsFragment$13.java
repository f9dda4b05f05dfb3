/*
 * Shows a load error on the UI thread. handleError builds it from the response JSON and its
 * error_msg.
 */
package com.meltavex.mini.android.friends.at;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class AtFriendsFragment$13 implements Runnable {
    private String message;
    private JsonObject errorJson;
    private AtFriendsFragment fragment;

    AtFriendsFragment$13(AtFriendsFragment atFriendsFragment, JsonObject jsonObject, String str) {
        this.fragment = atFriendsFragment;
        this.errorJson = jsonObject;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A general error puts the pull-down list into its error state with a fixed resource
        // string. Any other error shows the server message as a toast.
        if (Methods.isGeneralError(this.errorJson)) {
            this.fragment.layoutHolder.friendListView.refreshError(this.fragment.getResources().getString(2131756355));
        } else {
            Methods.showToast(this.message, false);
        }
        if (!this.fragment.forceRefresh) {
            Methods.isGeneralError(this.errorJson);
        }
    }
}
