/*
 * Opens the photo's comment screen on the comment tab for photoId and its owner; setupShareViews
 * installs a single instance on both the description and the content view.
 */
package com.meltavex.mini.android.shareContent;

import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.photo.PhotoCommentFragment;
import com.meltavex.mini.android.service.VarComponent;

class SharePhotoCommentFragment$4 implements View.OnClickListener {
    private SharePhotoCommentFragment fragment;

    SharePhotoCommentFragment$4(SharePhotoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PhotoCommentFragment.startWithIds(VarComponent.getTopActivity(), fragment.getFromName(),
                fragment.getFromId(),
                fragment.photoId,
                BaseCommentFragment.TAB_COMMENT);
    }
}
