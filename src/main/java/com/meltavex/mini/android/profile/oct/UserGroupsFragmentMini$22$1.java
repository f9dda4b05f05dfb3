/*
 * Runs on the application handler after a follow-state request returns, and brings the fragment's
 * follow and chat buttons, the profile's isFollowed flag and the detail menu in line with the
 * outcome. UserGroupsFragmentMini$22 builds it with the request and the parsed reply. It reads
 * that parent's action type and its success and failure messages. A type of 0 and a non-zero type
 * lead to mirrored button states.
 */
package com.meltavex.mini.android.profile.oct;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.profile.ProfileDetailMenuHelper;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;

class UserGroupsFragmentMini$22$1 implements Runnable {
    private UserGroupsFragmentMini$22 parent;
    private INetRequest request;
    private JsonObject result;
    
    UserGroupsFragmentMini$22$1(final UserGroupsFragmentMini$22 parent, final INetRequest request, final JsonObject result) {
        this.parent = parent;
        this.request = request;
        this.result = result;
    }
    
    @Override
    public void run() {
        // Methods.noError checks the request and the reply together. A reply that passes but whose
        // result is not 1 falls through with no toast, no broadcast and no view change.
        if (Methods.noError(this.request, this.result)) {
            if (this.result.getLong("result") == 1L) {
                Methods.showToast(this.parent.successIndicator, false);
                // The broadcast carries the profile uid and the action type to receivers of
                // FOLLOW_CHANGED_ACTION. It is sent before the local views change.
                final Intent intent = new Intent(UserGroupsFragmentMini.FOLLOW_CHANGED_ACTION);
                intent.putExtra("uid", this.parent.fragment.profile.uid);
                intent.putExtra("type", this.parent.type);
                this.parent.fragment.getBaseActivity().sendBroadcast(intent);
                // Type 0 leaves the profile unfollowed: the follow button is shown and enabled,
                // and chat is hidden. Any other type marks the profile followed and shows chat in
                // place of the follow button.
                if (this.parent.type == 0) {
                    this.parent.fragment.followActionButton.setEnabled(true);
                    this.parent.fragment.followActionButton.setVisibility(View.VISIBLE);
                    this.parent.fragment.chatButton.setVisibility(View.GONE);
                    this.parent.fragment.profile.isFollowed = false;
                }
                else {
                    this.parent.fragment.followActionButton.setEnabled(false);
                    this.parent.fragment.followActionButton.setVisibility(View.GONE);
                    this.parent.fragment.chatButton.setVisibility(View.VISIBLE);
                    this.parent.fragment.profile.isFollowed = true;
                }
                // The helper is created here if it does not yet exist. updateProfile then hands it
                // the changed isFollowed flag, and notifyDataSetChanged redraws its list.
                if (this.parent.fragment.detailMenuHelper == null) {
                    this.parent.fragment.detailMenuHelper = new ProfileDetailMenuHelper(this.parent.fragment.getBaseActivity(), this.parent.fragment.profile, this.parent.fragment.isOwnProfile, this.parent.fragment);
                }
                this.parent.fragment.detailMenuHelper.updateProfile(this.parent.fragment.profile);
                this.parent.fragment.detailMenuHelper.adapter.notifyDataSetChanged();
            }
        }
        else {
            // On failure each type gets the button layout opposite to its success layout. The
            // profile flag is left unchanged and only the failure message is shown.
            if (this.parent.type == 0) {
                this.parent.fragment.followActionButton.setEnabled(false);
                this.parent.fragment.followActionButton.setVisibility(View.GONE);
                this.parent.fragment.chatButton.setVisibility(View.VISIBLE);
            }
            else {
                this.parent.fragment.followActionButton.setEnabled(true);
                this.parent.fragment.followActionButton.setVisibility(View.VISIBLE);
                this.parent.fragment.chatButton.setVisibility(View.GONE);
            }
            Methods.showToast(this.parent.failureIndicator, false);
        }
    }
}
