/*
 * Shows a friend-list load error on the UI thread. A general error puts the network-abnormal tip
 * into the list view; any other error shows errorMessage as a toast.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class ShiledFriendListFragement$7 implements Runnable {
    private ShiledFriendListFragement fragment;
    private JsonObject errorObject;
    private String errorMessage;

    ShiledFriendListFragement$7 (ShiledFriendListFragement fragement, JsonObject object, String msg) {
        fragment = fragement;
        errorObject = object;
        errorMessage = msg;
    }

    @Override
    public void run() {
        if (Methods.isGeneralError(errorObject)) {
            this.fragment.layoutHolder.friendListView.showErrorTip(fragment.getResources()
                    .getString(R.string.network_abnormal_refresh));
        } else {
            Methods.showToast(errorMessage, false);
        }

        if (!fragment.isRefreshing) {
            Methods.isGeneralError(this.errorObject);
        }

        // The full-screen error view appears only when no friends are listed, so a list already on
        // screen stays visible after a failed refresh.
        if (fragment.friendAdapter.getCount() == 0) {
            fragment.emptyErrorView.showAndLogSize();
        }
    }
}
