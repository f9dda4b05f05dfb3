/*
 * Click listener that createPublisherMode installs as the publisher's default click listener. It
 * only shows a toast: the fragment's deletedMessage when isDeleted is set, otherwise the
 * comment_repost_delete string resource.
 */
package com.meltavex.mini.android.comment;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

final class ShareCampusPostCommentFragment$2 implements View.OnClickListener {
    private ShareCampusPostCommentFragment fragment;

    ShareCampusPostCommentFragment$2(ShareCampusPostCommentFragment shareCampusPostCommentFragment) {
        this.fragment = shareCampusPostCommentFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.isDeleted) {
            Methods.showToast(this.fragment.deletedMessage, false);
        } else {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.comment_repost_delete), false);
        }
    }
}
