/*
 * Opens the comment screen for this status item, passing its title text and the item source. The
 * last argument is true only when the clicked view is the status content view, which tells that
 * click apart from others.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.StatusCommentFragment;

class ItemCommentClickListener implements android.view.View.OnClickListener {

	private ProfileStatus status;
	
	ItemCommentClickListener(ProfileStatus ths) {
		status = ths;
	}
	
	public void onClick(View view) {
        StatusCommentFragment.startFromItem(VarComponent.getRootActivity(),
                status.mItem, status.mItem.getTitleText().toString(),
                BaseCommentFragment.SOURCE_ITEM, view.getId() == R.id.item_status_content);
    }

}
