/*
 * Receives the relation state for the feed's author and hands it to NewsfeedRelationUiUpdate on
 * the UI thread. The button views are only changed there.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.newsfeed.NewsfeedRelationUtil;

class NewsfeedRelationCallback implements NewsfeedRelationUtil.onRelationResponse {
    final BaseCommentFragment fragment;

    NewsfeedRelationCallback(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }

    @Override // com.meltavex.mini.android.newsfeed.NewsfeedRelationUtil.onRelationResponse
    public final void onRelationResult(int i) {
        this.fragment.runOnUiThread(new NewsfeedRelationUiUpdate(this, i));
    }
}
