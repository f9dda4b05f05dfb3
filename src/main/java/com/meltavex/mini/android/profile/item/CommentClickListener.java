/*
 * Marks the status item with action type 2, then hands the click on to the status's shared detail
 * click listener.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

class CommentClickListener implements View.OnClickListener {

	private ProfileStatus status;
	
	CommentClickListener(ProfileStatus ths) {
		status = ths;
	}
	public void onClick(View view) {
		status.mItem.setActionType(2);
		status.getDetailClickListener().onClick(view);
	}
}
