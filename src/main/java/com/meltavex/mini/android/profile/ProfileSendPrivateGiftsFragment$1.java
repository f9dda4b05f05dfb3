/*
 * Click handler for the fragment's send button that navigates back through the host activity's
 * goBack.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileSendPrivateGiftsFragment$1 implements View.OnClickListener {
	private ProfileSendPrivateGiftsFragment mFragment;

	ProfileSendPrivateGiftsFragment$1(ProfileSendPrivateGiftsFragment fragment) {
		this.mFragment = fragment;
	}

	@Override
	public void onClick(View view) {
		mFragment.getHostActivity().goBack();
	}
}
