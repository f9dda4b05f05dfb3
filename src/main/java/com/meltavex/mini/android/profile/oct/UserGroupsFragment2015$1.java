/*
 * Divider callback that links the fragment's status view to the live VIP layout. The status view
 * takes the given visibility, and the VIP layout's top margin is set from that same value.
 */
package com.meltavex.mini.android.profile.oct;

import android.widget.LinearLayout;

import com.meltavex.mini.android.profile.ProfileViewStubUtils$UpdateDivider;
import com.meltavex.mini.android.utils.Methods;

class UserGroupsFragment2015$1 implements ProfileViewStubUtils$UpdateDivider {
    private UserGroupsFragment2015 fragment;
    private LinearLayout.LayoutParams params;

    UserGroupsFragment2015$1(UserGroupsFragment2015 fragment, LinearLayout.LayoutParams params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public final void setTopDividerVisibility(int i) {
    }

    @Override
    public final void setBottomDividerVisibility(int i) {
        this.fragment.statusView.setVisibility(i);
        LinearLayout.LayoutParams layoutParams = this.params;
        // Visibility 0 (View.VISIBLE) gives no margin. Any other value, such as View.GONE, gives 5
        // dp converted to pixels.
        int dpToPx = i == 0 ? 0 : Methods.dpToPx(5);
        layoutParams.topMargin = dpToPx;
        this.fragment.liveVipLayout.setLayoutParams(this.params);
    }
}
