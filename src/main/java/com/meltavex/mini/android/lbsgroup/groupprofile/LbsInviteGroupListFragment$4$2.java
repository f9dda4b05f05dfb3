/*
 * Runs on the UI thread when the groups response reports an error. A general error shows the error
 * view and marks the refresh as failed with a message. Any other error only ends the refresh, and
 * shows the empty message if no groups are held.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LbsInviteGroupListFragment$4$2 implements Runnable {
    private JsonValue response;
    private LbsInviteGroupListFragment$4 owner;

    LbsInviteGroupListFragment$4$2(LbsInviteGroupListFragment$4 owner, JsonValue jsonValue) {
        this.owner = owner;
        this.response = jsonValue;
    }

    @Override
    public void run() {
        // The cast holds because the caller creates this runnable only for a JsonObject response.
        if (Methods.isGeneralError((JsonObject) this.response)) {
            this.owner.fragment.errorView.showAndLogSize();
            this.owner.fragment.listView.refreshError(RenrenApplication.getContext().getResources().getString(2131756355));
            return;
        }
        this.owner.fragment.showNormalBar();
        this.owner.fragment.listView.refreshComplete();
        if (this.owner.fragment.groupItems.size() == 0) {
            this.owner.fragment.errorView.show(2131231235, 2131756127);
        }
    }
}
