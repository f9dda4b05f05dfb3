/*
 * Logs an operation event when the account id text is long-pressed, returning false so the long
 * press is not consumed.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class ProfileHeaderLayout$1 implements View.OnLongClickListener {
    private ProfileHeaderLayout layout;

    ProfileHeaderLayout$1(ProfileHeaderLayout profileHeaderLayout) {
    }

    @Override
    public boolean onLongClick(View view) {
        OpLog.forKey("Hp").setAction("Ab").submit();
        return false;
    }
}
