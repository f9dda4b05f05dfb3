/*
 * Click handler for the title-bar back button: it closes the keyboard first, then calls goBack on
 * the base activity.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;

class EditProfileSearchFragment$7 implements View.OnClickListener {
	private EditProfileSearchFragment fragment;

	EditProfileSearchFragment$7(EditProfileSearchFragment editProfileSearchFragment) {
		this.fragment = editProfileSearchFragment;
	}

	@Override
	public void onClick(View v) {
        EditProfileSearchFragment.closeKeyboard(this.fragment);
        this.fragment.getBaseActivity().goBack();
    }
	
}
