/*
 * Opens the comment screen for the item's first photo when the feed's more control is tapped. If
 * the owning event is currently expanded, the tap is ignored.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.photo.PhotoCommentFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;

class ProfileSharePhoto$10 implements View.OnClickListener {
    private ProfileSharePhoto photo;

    ProfileSharePhoto$10(ProfileSharePhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        boolean expanded;
        expanded = this.photo.mIsExpanded;
        // An expanded event returns before the statistics call, so the log entry and the
        // navigation always happen together or not at all.
        if (expanded) {
            return;
        }
        StatisticsManager.logFeedToDetail("5");
        // Only the first photo id is used, so the photo-id array needs at least one entry.
        PhotoCommentFragment.startWithIds(VarComponent.getTopActivity(), this.photo.mItem.getOwnerName(), this.photo.mItem.getOwnerId(), this.photo.mItem.getPhotoIds()[0], BaseCommentFragment.TAB_COMMENT);
    }
}
