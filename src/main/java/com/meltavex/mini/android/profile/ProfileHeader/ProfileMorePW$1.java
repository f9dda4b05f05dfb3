/*
 * Click listener for the cancel view that only dismisses the popup, without notifying the
 * more-click listener.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.view.View;

class ProfileMorePW$1 implements View.OnClickListener {
    private ProfileMorePW popupWindow;

    ProfileMorePW$1(ProfileMorePW popupWindow) {
	this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
	popupWindow.dismiss();
    }
}
