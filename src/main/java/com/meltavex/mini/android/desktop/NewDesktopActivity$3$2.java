/*
 * Runnable that passes the desktop activity's context, reached through the enclosing object, to
 * ProfileEditGuardHelper.prepare.
 */
package com.meltavex.mini.android.desktop;

import android.content.Context;

import com.meltavex.mini.android.profile.ProfileEditGuardHelper;

class NewDesktopActivity$3$2 implements Runnable {
    private NewDesktopActivity$3 outer;

    NewDesktopActivity$3$2(NewDesktopActivity$3 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // mContext is read when run() executes, not at construction, so the value current at that
        // moment is used.
        Context context = this.outer.activity.mContext;
        ProfileEditGuardHelper.prepare(context);
    }
}
