/*
 * Opens the photo comment screen for this feed item, with the newsfeed as its source, when the
 * item is not expanded.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.photo.PhotoCommentFragment;
import com.meltavex.mini.android.service.VarComponent;

class NewsfeedUserHeadPhotoUpdate$6 implements OnClickListener {
    private NewsfeedUserHeadPhotoUpdate headPhotoUpdate;

    NewsfeedUserHeadPhotoUpdate$6(NewsfeedUserHeadPhotoUpdate newsfeedUserHeadPhotoUpdate) {
        this.headPhotoUpdate = newsfeedUserHeadPhotoUpdate;
    }

    @Override
    public void onClick(View v) {
        if (!this.headPhotoUpdate.mIsExpanded) {
            boolean isShowInput = false;
            int id = v.getId();
            // Only a view with this exact id opens the screen with the input field shown. A tap on
            // any other view gets isShowInput false.
            if (id == 2131297107) {
                isShowInput = true;
            }
            // The time string is converted to a plain String here, because getTimeString does not
            // return one directly.
            PhotoCommentFragment.startFromNewsfeed(VarComponent.getTopActivity(), this.headPhotoUpdate.mItem, this.headPhotoUpdate.getTimeString().toString(), BaseCommentFragment.SOURCE_NEWSFEED, isShowInput);
        }
    }
}
