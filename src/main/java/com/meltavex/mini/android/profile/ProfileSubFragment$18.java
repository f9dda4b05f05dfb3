/*
 * Broadcast receiver that redraws the profile lists by notifying both adapters on any broadcast it
 * receives; both adapters must be non-null when it fires.
 */
package com.meltavex.mini.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProfileSubFragment$18 extends BroadcastReceiver {
    private ProfileSubFragment fragment;

    ProfileSubFragment$18(ProfileSubFragment profileSubFragment) {
        this.fragment = profileSubFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.fragment.newsfeedAdapter.notifyDataSetChanged();
        this.fragment.profileAdapter.notifyDataSetChanged();
    }
}
