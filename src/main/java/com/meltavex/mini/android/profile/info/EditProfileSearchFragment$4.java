/*
 * Click handler for the title-bar done button: it closes the keyboard and, if schoolName is set (a
 * list item was tapped), returns the name and id to the calling activity and finishes it.
 */
package com.meltavex.mini.android.profile.info;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class EditProfileSearchFragment$4 implements View.OnClickListener {
	private EditProfileSearchFragment fragment;

	EditProfileSearchFragment$4(EditProfileSearchFragment editProfileSearchFragment) {
		this.fragment = editProfileSearchFragment;
	}

	@Override
	public void onClick(View v) {
        EditProfileSearchFragment.closeKeyboard(fragment);
        // A null or empty schoolName leaves the screen open with the keyboard closed.
        if (!TextUtils.isEmpty(this.fragment.schoolName)) {
            Intent intent = new Intent();
            intent.putExtra("schoolName", this.fragment.schoolName);
            intent.putExtra("schoolId", this.fragment.schoolId);
            this.fragment.getActivity().setResult(733,intent);
            this.fragment.getActivity().finish();
        }
    }
}
