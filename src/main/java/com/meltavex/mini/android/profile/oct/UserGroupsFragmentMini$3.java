/*
 * Marks the shown profile as a fan when a broadcast arrives. It hides the follow button, shows the
 * second icon, sets profile.isFan, and refreshes the detail menu helper, creating it first if it
 * is absent.
 */
package com.meltavex.mini.android.profile.oct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.profile.ProfileDetailMenuHelper;

class UserGroupsFragmentMini$3 extends BroadcastReceiver
{
    private UserGroupsFragmentMini fragment;
    
    UserGroupsFragmentMini$3(final UserGroupsFragmentMini fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Any non-null intent triggers the update. Its action and extras are not read here, so the
        // filter the receiver is registered with decides which broadcasts count.
        if (intent != null) {
            // INVISIBLE keeps the button's layout space, unlike the GONE used by the follow
            // handlers.
            this.fragment.followActionButton.setVisibility(View.INVISIBLE);
            this.fragment.iconTwo.setVisibility(View.VISIBLE);
            this.fragment.profile.isFan = true;
            if (this.fragment.detailMenuHelper == null) {
                this.fragment.detailMenuHelper = new ProfileDetailMenuHelper(this.fragment.getBaseActivity(), this.fragment.profile, this.fragment.isOwnProfile, this.fragment);
            }
            this.fragment.detailMenuHelper.updateProfile(this.fragment.profile);
            this.fragment.detailMenuHelper.adapter.notifyDataSetChanged();
        }
    }
}
