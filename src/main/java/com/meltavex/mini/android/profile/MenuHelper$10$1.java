/*
 * Runs the page-follow result that MenuHelper$10 received, on the application handler. When the
 * server returns result 1, it marks the page followed, turns the follow button to its followed
 * state and rebuilds the menu; any other result shows a failure toast.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;

class MenuHelper$10$1
        implements Runnable {
    private MenuHelper$10 owner;
    private INetRequest request;
    private JsonObject response;

    MenuHelper$10$1(MenuHelper$10 callback, INetRequest request, JsonObject response) {
        owner = callback;
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        // Without a UserFragment2 there is no button to update, so the result is dropped.
        if (this.owner.owner.userFragment == null) {
            return;
        }
        if (Methods.noError(request, response, false)) {
            if (response.getNum("result") == 1L) {
                Methods.showToast(this.owner.owner.getString(2131755275), false);
                this.owner.owner.profileModel.isPageFollowed = true;
                this.owner.owner.userFragment.followButton.setText("已关注");
                // Tag 5 on both views goes with the followed text; MenuHelper$12$1 sets tag 2 for
                // the unfollowed state.
                this.owner.owner.userFragment.followButton.setTag(5);
                this.owner.owner.userFragment.followButtonLayout.setTag(5);
                this.owner.owner.userFragment.applyOperationStyle(owner.owner.userFragment.followButton);
                this.owner.owner.refreshMenu(this.owner.owner.profileModel);
                this.owner.owner.menuAdapter.notifyDataSetChanged();
                this.owner.owner.userFragment.bindViews();
                // Announces the new fan with the page uid as the pageId extra.
                MenuHelper.broadcastBecomePageFan(this.owner.owner);
            } else {
                Methods.showToast(this.owner.owner.getString(2131755278), false);
            }
        } else {
            MenuHelper.showErrorToast(this.owner.owner, this.response, this.owner.owner.getString(2131755278));
        }
        // Reached on every branch past the null check, so the dialog opened by code 24 is closed.
        this.owner.owner.userFragment.dismissProgressDialog();
    }
}
