/*
 * Shows a friend-list load error on the UI thread. onErrorResponse builds it with the error JSON
 * and that JSON's error_msg.
 */
package com.meltavex.mini.android.friends.blacklist;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class AddToBlackListFragment$7 implements Runnable {
    private JsonObject errorJson;
    private AddToBlackListFragment fragment;
    private String errorMessage;

    AddToBlackListFragment$7(AddToBlackListFragment addToBlackListFragment, JsonObject jsonObject, String str) {
        this.fragment = addToBlackListFragment;
        this.errorJson = jsonObject;
        this.errorMessage = str;
    }

    @Override
    public void run() {
        // A general error becomes a tip inside the list view. Any other error is shown as a toast
        // of the server message.
        if (Methods.isGeneralError(this.errorJson)) {
            this.fragment.layoutHolder.friendListView.showErrorTip(this.fragment.getResources().getString(2131756355));
        } else {
            Methods.showToast(this.errorMessage, false);
        }
        if (!this.fragment.refreshing) {
            Methods.isGeneralError(this.errorJson);
        }
        // The full error view appears only when the list has no rows at all.
        if (this.fragment.friendAdapter.getCount() == 0) {
            this.fragment.emptyErrorView.showAndLogSize();
        }
    }
}
