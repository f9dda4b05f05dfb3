/*
 * Runs on the application handler with the unfollow reply. On result 1 it clears isFollowing,
 * rebuilds the menu and swaps the fragment's buttons. Otherwise it shows an error.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;

class ProfileDetailMenuHelper$7$1 implements Runnable {
    private ProfileDetailMenuHelper$7 owner;
    private INetRequest request;
    private JsonObject response;

    ProfileDetailMenuHelper$7$1(ProfileDetailMenuHelper$7 owner, INetRequest request, JsonObject response) {
        this.owner = owner;
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        // Nothing happens once the fragment is gone.
        if (this.owner.helper.userGroupsFragment != null) {
            if (Methods.checkResponse(this.request, this.response)) {
                if (this.response.getNum("result") == 1) {
                    Methods.showToast("取消关注成功", false);
                    this.owner.helper.profileModel.isFollowing = false;
                    // In follow mode, with isFollowing now false, the rebuilt menu reads "view
                    // details" then "follow".
                    this.owner.helper.updateProfile(this.owner.helper.profileModel);
                    this.owner.helper.adapter.notifyDataSetChanged();
                    // The follow action button is re-enabled and shown, and the chat button is
                    // hidden, so the profile offers following again.
                    this.owner.helper.userGroupsFragment.followActionButton.setEnabled(true);
                    this.owner.helper.userGroupsFragment.followActionButton.setVisibility(View.VISIBLE);
                    this.owner.helper.userGroupsFragment.chatButton.setVisibility(View.GONE);
                    return;
                }
                Methods.showToast(this.owner.helper.getString(R.string.profile_unfollow_failed), false);
                return;
            }
            // For a rejected response, the server's error_msg is preferred. The unfollow-failed
            // resource is the fallback.
            if (this.response != null) {
                String errMsg = this.response.getString("error_msg");
                if (errMsg != null) {
                    Methods.showToast(errMsg, false);
                } else if (!TextUtils.isEmpty(this.owner.helper.getString(R.string.profile_unfollow_failed))) {
                    Methods.showToast(this.owner.helper.getString(R.string.profile_unfollow_failed), false);
                }
            }
        }
    }
}
