/*
 * Click handler bound to the guardian button in inflateGuardSection: logs an operation event and
 * starts the guardian page with userId stored under the user_id key of a Bundle; mContext must be
 * an Activity for the cast to succeed.
 */
package com.meltavex.mini.android.profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.profile.guard.GuardianFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;

class ProfileHeaderLayout$17 implements View.OnClickListener {
    private ProfileHeaderLayout layout;

    ProfileHeaderLayout$17(ProfileHeaderLayout profileHeaderLayout) {
        this.layout = profileHeaderLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        OpLog.forKey("Dk").setAction("Ba").submit();
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", this.layout.userId);
        GuardianFragment.start((Activity) this.layout.mContext, bundle);
    }
}
