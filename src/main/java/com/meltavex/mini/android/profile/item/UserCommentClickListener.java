/*
 * Logs click event "7" to statistics, then opens the comment screen for the status's origin user,
 * passing that user's name and id, the origin status id and the user source.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.StatusCommentFragment;

class UserCommentClickListener implements View.OnClickListener {
	private ProfileStatus status;
	
	UserCommentClickListener(ProfileStatus ths) {
		status = ths;
	}
	
	public void onClick(View view) {
		StatisticsManager.logClick("7");
        StatusCommentFragment.startFromUser(VarComponent.getCurrentActivity(), status.mItem.getOriginUserName(), status.mItem.getOriginUserId(), status.mItem.getOriginStatusId(), BaseCommentFragment.SOURCE_USER);
    }
}
