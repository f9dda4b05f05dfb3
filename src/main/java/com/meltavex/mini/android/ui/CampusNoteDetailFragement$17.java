/*
 * Click handler that discards the chosen comment photo: it empties the path list, hides the photo
 * layout and the clicked view, clears the pending path and restores the add-photo icon.
 */
package com.meltavex.mini.android.ui;

import android.view.View;

import com.meltavex.mini.android.R;

import java.util.ArrayList;

class CampusNoteDetailFragement$17 implements View.OnClickListener{
	private CampusNoteDetailFragement fragment;

	CampusNoteDetailFragement$17(CampusNoteDetailFragement fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.photoPathList.clear();
		fragment.photoPathList = new ArrayList<String>();
		fragment.getPublisherView().hidePhotoLayout();
		v.setVisibility(View.GONE);
		// With pendingReplyText null, the photo button in $15 requests a new photo instead of
		// reopening this layout.
		fragment.pendingReplyText = null;
		fragment.getPublisherView().getPhotoImageView().setImageDrawable(fragment.getActivity().getResources()
				.getDrawable(R.drawable.common_icon_addphoto));
	}
};
