/*
 * Click handler shared by the live entry layout and the live status text: logs an operation event,
 * then launches the profile's live page for userId with a null third argument.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class ProfileHeaderLayout$5 implements View.OnClickListener {
    private ProfileHeaderLayout layout;

    ProfileHeaderLayout$5(ProfileHeaderLayout profileHeaderLayout) {
        this.layout = profileHeaderLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        OpLog.forKey("Hp").setAction("Af").submit();
        ProfileLiveFragment.launch(this.layout.mContext, this.layout.userId, null);
    }
}
