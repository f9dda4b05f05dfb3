/*
 * Error-path counterpart of LiveVideoCommentFragment$2$2: clears loading and ends the first-page
 * refresh without rebinding, so earlier view data stays.
 */
package com.meltavex.mini.android.comment;

class LiveVideoCommentFragment$2$3 implements Runnable {
    private LiveVideoCommentFragment$2 response;

    LiveVideoCommentFragment$2$3(LiveVideoCommentFragment$2 response) {
        this.response = response;
    }

    @Override
    public void run() {
        this.response.fragment.setLoading(false);
        if (this.response.fragment.isFirstPage) {
            this.response.fragment.listView.onRefreshComplete();
        }
    }
}
