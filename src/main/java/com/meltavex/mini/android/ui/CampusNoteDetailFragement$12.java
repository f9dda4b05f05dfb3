/*
 * Click handler that acts only when the fragment came from the newsfeed: if the post's user is the
 * signed-in user, it pushes the homepage transfer screen, and anyone else gets a toast.
 */
package com.meltavex.mini.android.ui;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.CampusVariables;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class CampusNoteDetailFragement$12 implements View.OnClickListener {
    private CampusNoteDetailFragement fragment;

	CampusNoteDetailFragement$12(CampusNoteDetailFragement fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// equals is called on fragment.from, so it must be non-null here; any other origin makes
		// the click do nothing.
		if (fragment.from.equals("newsfeed")) {

			if (fragment.postItem.getUserId() != Variables.user_id) {
				Methods.showToast(fragment.getActivity().getString(
						R.string.campusfeed_homepage_transfer_only_old_user),
						false);

			} else {
				Bundle arg = new Bundle();
				// The transfer screen is told it was not opened from a tab.
				arg.putBoolean("is_from_tab", false);
				fragment.activity.pushFragment(
						CampusHomepageTransferFragment.class, arg, null);

			}

		}
	}
};
