/*
 * Launches the share-photo comment screen from the feed footer. It passes the item, its formatted
 * time string, and a type derived from sourceType, where 1 becomes 0 and anything else becomes 1.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.shareContent.SharePhotoCommentFragment;

class ProfileSharePhoto$12 implements View.OnClickListener {
    private ProfileSharePhoto photo;

    ProfileSharePhoto$12(ProfileSharePhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        int type = this.photo.mItem.sourceType == 1 ? 0 : 1;
        // The last argument is true only when the tapped view is the comment-count text. This lets
        // one listener instance serve both that text and the other footer views.
        SharePhotoCommentFragment.launchFromFeedItem(VarComponent.getTopActivity(), this.photo.mItem, this.photo.getTimeString().toString(), BaseCommentFragment.TAB_DEFAULT, type, view.getId() == R.id.feed_share_photo_comment_count_txt);
    }
}
