/*
 * Runs on the UI thread after a successful live-room load: binds the parsed data to the views,
 * clears loading and, on the first page only, ends the pull-to-refresh.
 */
package com.meltavex.mini.android.comment;

class LiveVideoCommentFragment$2$2 implements Runnable {
    private LiveVideoCommentFragment$2 response;

    LiveVideoCommentFragment$2$2(LiveVideoCommentFragment$2 response) {
        this.response = response;
    }

    @Override
    public void run() {
        LiveVideoCommentFragment.bindViewDataOf(this.response.fragment);
        this.response.fragment.setLoading(false);
        if (this.response.fragment.isFirstPage) {
            this.response.fragment.listView.onRefreshComplete();
        }
    }
}
