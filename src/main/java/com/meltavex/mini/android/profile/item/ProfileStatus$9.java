/*
 * Footer listener, created anew on each getFooterListener call, that opens the status comment
 * screen for the whole feed item on the default tab.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.StatusCommentFragment;

class ProfileStatus$9 implements View.OnClickListener {
    private ProfileStatus status;

    ProfileStatus$9(ProfileStatus status) {
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        // The last argument is true only when the clicked view is comment_content, so clicks on
        // other views pass false.
        StatusCommentFragment.startWithFeedItem(VarComponent.getCurrentActivity(), this.status.mItem, this.status.getTimeString().toString(), BaseCommentFragment.TAB_DEFAULT, view.getId() == R.id.comment_content);
    }
}
