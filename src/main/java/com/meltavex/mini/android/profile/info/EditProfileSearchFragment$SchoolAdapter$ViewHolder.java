/*
 * Holds a row's name TextView, stored as that row's tag, so recycled rows skip findViewById.
 */
package com.meltavex.mini.android.profile.info;

import android.widget.TextView;

class EditProfileSearchFragment$SchoolAdapter$ViewHolder {
	TextView nameView;
	private EditProfileSearchFragment$SchoolAdapter adapter;

	EditProfileSearchFragment$SchoolAdapter$ViewHolder(EditProfileSearchFragment$SchoolAdapter editProfileSearchFragment$SchoolAdapter) {
	}
}
