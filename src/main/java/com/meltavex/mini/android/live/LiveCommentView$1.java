/*
 * Delayed hide task for LiveCommentView; the view keeps one instance so removeCallbacks can cancel
 * it.
 */
package com.meltavex.mini.android.live;

class LiveCommentView$1 implements Runnable {
    private LiveCommentView commentView;

    LiveCommentView$1(LiveCommentView commentView) {
        this.commentView = commentView;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.commentView.hide();
    }
}
