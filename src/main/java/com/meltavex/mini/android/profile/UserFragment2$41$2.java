/*
 * Applies a successful profile reply on the UI thread. In page mode it fills the page info and
 * posts message 3. Otherwise it parses the user model; a userStatus of 6 or 7 hides the progress
 * indicator and shows the empty view with a text for that status instead of posting message 3.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonObject;

class UserFragment2$41$2 implements Runnable {
    private UserFragment2$41 owner;
    private JsonObject json;

    UserFragment2$41$2(UserFragment2$41 owner, JsonObject json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        // Set first so that later emotion replies, which check this flag, are applied.
        owner.fragment.isPageLoaded = true;
        if (owner.fragment.isPage) {
            ProfileDataHelper.fillPageInfo(json, owner.fragment.profileModel);
            owner.fragment.mHandler.sendEmptyMessage(3);
            return;
        }
        owner.fragment.profileDataHelper.parseModel(json, owner.fragment.profileModel);

        if (6 == owner.fragment.profileModel.userStatus) {
            owner.fragment.hideProgress();
            owner.fragment.emptyView.show(2131231228, 2131756604);
        } else if (7 == owner.fragment.profileModel.userStatus) {
            owner.fragment.hideProgress();
            owner.fragment.emptyView.show(2131231228, 2131756650);
        } else {
            owner.fragment.mHandler.sendEmptyMessage(3);
        }
    }
}
