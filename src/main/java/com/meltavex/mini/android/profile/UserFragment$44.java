/*
 * Item click listener that starts a cover photo upload when the first row is tapped on the user's
 * own profile.
 */
package com.meltavex.mini.android.profile;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.utils.Methods;

class UserFragment$44 implements AdapterView.OnItemClickListener {
	private UserFragment owner;

	UserFragment$44(UserFragment fragment) {
		owner = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Other rows, or any row on someone else's profile, are ignored.
		if (position == 0 && owner.isOwnProfile) {
			Methods.hideSoftInput();
			owner.hidePublisher();
			// The upload is marked with 304 before the gallery opens for the cover.
			owner.profileUpload.markUploadFromCover(304);
			owner.profileUpload.openGalleryForCover();
			owner.listView.setSelection(position);
		}
	}
}
