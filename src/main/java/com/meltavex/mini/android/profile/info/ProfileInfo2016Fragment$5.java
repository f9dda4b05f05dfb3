/*
 * Receives a broadcast carrying a user id and a new name. When the id matches the profile the
 * owning fragment shows, it writes the name into that profile and sends message 105 to the
 * fragment's handler.
 */
package com.meltavex.mini.android.profile.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProfileInfo2016Fragment$5 extends BroadcastReceiver {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$5(ProfileInfo2016Fragment profileInfo2016Fragment) {
        this.fragment = profileInfo2016Fragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing "uid" extra gives -1, which matches only a profile whose uid is itself -1.
        long longExtra = intent.getLongExtra("uid", -1L);
        String stringExtra = intent.getStringExtra("changeName");
        if (this.fragment.profileModel != null && longExtra == this.fragment.profileModel.uid) {
            if (this.fragment.profileModel != null) {
                this.fragment.profileModel.user_name = stringExtra;
            }
            if (this.fragment.mHandler != null) {
                this.fragment.mHandler.sendEmptyMessage(105);
            }
        }
    }
}
