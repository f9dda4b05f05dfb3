/*
 * Title-bar click handler that opens the profile type menu below the title bar, or shows a
 * permission toast when the page is restricted.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class ProfileSubFragment$17 implements View.OnClickListener {
    private ProfileSubFragment fragment;

    ProfileSubFragment$17(ProfileSubFragment profileSubFragment) {
        this.fragment = profileSubFragment;
    }

    @Override
    public void onClick(View view) {
        // The menu opens when hasRight is anything but 1, on one's own page, or for a special user
        // id; only hasRight 1 on another ordinary user is blocked.
        if (this.fragment.hasRight != 1 || this.fragment.isSelf || Methods.isSpecialUserId(this.fragment.userId)) {
            this.fragment.profileTypeMenu.showBelow(this.fragment.titleBarView);
        } else {
            Methods.showToast("对不起主人设置了权限", false);
        }
    }
}
