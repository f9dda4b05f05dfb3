/*
 * Click handler bound to the guard list button in inflateGuardSection: logs an operation event and
 * opens the guard list for userId, which requires mContext to be an Activity because of the cast.
 */
package com.meltavex.mini.android.profile;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.profile.guard.GuardListFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;

class ProfileHeaderLayout$16 implements View.OnClickListener {
    private ProfileHeaderLayout layout;

    ProfileHeaderLayout$16(ProfileHeaderLayout profileHeaderLayout) {
        this.layout = profileHeaderLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        OpLog.forKey("Dk").setAction("Ab").submit();
        GuardListFragment.show((Activity) this.layout.mContext, this.layout.userId);
    }
}
