/*
 * Runs on the UI thread after a like change on the comment screen. It adjusts the like navigator's
 * total count and the current user's own like count, then refreshes the adapter, the fragment and
 * the publisher's like state.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.like.LikeUser;

class CommentLikeUiUpdate implements Runnable {
    private boolean liked;
    private BaseCommentFragment$CommentLikeUiUpdater updater;

    CommentLikeUiUpdate(BaseCommentFragment$CommentLikeUiUpdater baseCommentFragment$CommentLikeUiUpdater, boolean liked) {
        this.updater = baseCommentFragment$CommentLikeUiUpdater;
        this.liked = liked;
    }

    @Override // java.lang.Runnable
    public void run() {
        LikeUser user;
        int i;
        // A like adds one to both counts. For example, a total of 10 with a self count of 3
        // becomes 11 and 4.
        if (this.liked) {
            this.updater.fragment.likeNav.count++;
            user = this.updater.fragment.likeNav.getSelfLikeUser();
            i = user.likeCount + 1;
        } else {
            // An unlike removes all of the user's own likes at once. For example, a total of 10
            // with a self count of 3 becomes 7 and 0.
            this.updater.fragment.likeNav.count -= this.updater.fragment.likeNav.getSelfLikeUser().likeCount;
            user = this.updater.fragment.likeNav.getSelfLikeUser();
            i = 0;
        }
        user.likeCount = i;
        // The refreshes run only after both counts are written, so the list, the fragment and the
        // publisher all see the same numbers.
        this.updater.fragment.likeNav.adapter.notifyDataSetChanged();
        this.updater.fragment.onDataUpdated(this.updater.fragment.likeNav);
        this.updater.fragment.getPublisher().updateLikeState();
    }
}
