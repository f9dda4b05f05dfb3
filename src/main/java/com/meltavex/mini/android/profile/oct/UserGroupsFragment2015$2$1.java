/*
 * UI-thread step that shows or hides the arena_info_ll sign-in banner based on the sign-in info.
 * It cancels the fragment's refresh timer whenever the banner is hidden.
 */
package com.meltavex.mini.android.profile.oct;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newuser.bean.SignInInfo;

class UserGroupsFragment2015$2$1 implements Runnable {
    final UserGroupsFragment2015$2 parent;
    private SignInInfo signInInfo;

    UserGroupsFragment2015$2$1(UserGroupsFragment2015$2 parent, SignInInfo signInVo) {
        this.parent = parent;
        this.signInInfo = signInVo;
    }

    @Override
    public void run() {
        // Register days outside 0 to 7, such as -1 or 8, hide the banner and stop the pending
        // end-of-day refresh.
        if (this.signInInfo.registerDays < 0
                || this.signInInfo.registerDays > 7) {
            this.parent.fragment.rootView.findViewById(
                    R.id.arena_info_ll).setVisibility(View.GONE);
            if (this.parent.fragment.timer != null) {
                this.parent.fragment.timer.cancel();
                return;
            }
            return;
        } else if (this.signInInfo.registerDays != 7
                || !this.signInInfo.signedToday) {
            // Days 0 to 6, or day 7 not yet signed, show the banner with a click handler. For
            // example, day 3 shows it.
            this.parent.fragment.rootView.findViewById(
                    R.id.arena_info_ll).setVisibility(View.VISIBLE);
            this.parent.fragment.rootView.findViewById(
                    R.id.arena_info_ll).setOnClickListener(
                    new UserGroupsFragment2015$2$1$1(this));
            return;
        } else {
            // Only day 7 with today already signed reaches here, and it hides the banner as the
            // out-of-range case does.
            this.parent.fragment.rootView.findViewById(
                    R.id.arena_info_ll).setVisibility(View.GONE);
            if (this.parent.fragment.timer != null) {
                this.parent.fragment.timer.cancel();
                return;
            }
            return;
        }
    }
}
