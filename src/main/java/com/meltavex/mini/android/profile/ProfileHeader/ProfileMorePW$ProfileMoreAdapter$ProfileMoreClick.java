/*
 * Per-row click listener that maps the row's label through menuIconIds, reports that value to the
 * popup's listener, then dismisses the popup.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.view.View;

class ProfileMorePW$ProfileMoreAdapter$ProfileMoreClick implements
	View.OnClickListener {
    private ProfileMorePW$ProfileMoreAdapter adapter;
    private int position;

    ProfileMorePW$ProfileMoreAdapter$ProfileMoreClick(ProfileMorePW$ProfileMoreAdapter adapter,
	    int position) {
	this.adapter = adapter;
	this.position = position;
    }

    @Override
    public void onClick(View view) {
	// The label is read at click time, so it reflects the list as it is then.
	String s = (String) adapter.items.get(position);
	// The popup's listener must be set before a click; if it is missing, or the label has no
	// menuIconIds entry, this throws NullPointerException.
	adapter.popupWindow.listener
		.onMoreClick(Profile2018TitleBarOperationHelper.menuIconIds
			.get(s).intValue());
	adapter.popupWindow.dismiss();
    }
}
