/*
 * Broadcast receiver that ignores the intent's contents and just makes both of the fragment's
 * adapters redraw their rows.
 */
package com.meltavex.mini.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ProfileSubForOtherFragment$14 extends BroadcastReceiver {
    private ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$14(ProfileSubForOtherFragment profileSubForOtherFragment) {
        this.fragment = profileSubForOtherFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Both adapters are used without a null check, so both must exist when this broadcast
        // arrives.
        this.fragment.feedAdapter.notifyDataSetChanged();
        this.fragment.profileAdapter.notifyDataSetChanged();
    }
}
