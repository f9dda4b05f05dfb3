/*
 * Applies the page-unfollow reply on the application handler. Result 1 clears isPageFollowed,
 * resets the follow button's text and tag and rebuilds the menu; other results show a failure
 * toast.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;

class MenuHelper$12$1
        implements Runnable {
    private MenuHelper$12 owner;
    private INetRequest request;
    private JsonObject response;

    MenuHelper$12$1(MenuHelper$12 callback, INetRequest request, JsonObject response) {
        owner = callback;
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        // Without a UserFragment2 the reply is ignored.
        if (owner.owner.userFragment == null) {
            return;
        }
        if (Methods.noError(request, response)) {
            if (response.getNum("result") == 1L) {
                Methods.showToast("取消关注成功", false);
                owner.owner.profileModel.isPageFollowed = false;
                owner.owner.userFragment.followButton.setText("关注");
                // Tag 2 marks the unfollowed state; MenuHelper$10$1 sets tag 5 on follow.
                owner.owner.userFragment.followButton.setTag(2);
                owner.owner.userFragment.followButtonLayout.setTag(2);
                owner.owner.userFragment.applyOperationStyle(owner.owner.userFragment.followButton);
                // With isPageFollowed now false, refreshMenu adds label 2131756627 for the page.
                owner.owner.refreshMenu(owner.owner.profileModel);
                owner.owner.menuAdapter.notifyDataSetChanged();
                owner.owner.userFragment.bindViews();
            } else {
                Methods.showToast(owner.owner.getString(2131756658), false);
            }
        } else {
            MenuHelper.showErrorToast(owner.owner, response, owner.owner.getString(2131756658));
        }
        // Runs after every branch past the null check, closing the dialog opened by code 24.
        owner.owner.userFragment.dismissProgressDialog();
    }
}
