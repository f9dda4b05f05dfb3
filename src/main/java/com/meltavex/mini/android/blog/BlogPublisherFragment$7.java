/*
 * Queue status listener for the blog request. On success it dismisses a showing failed dialog and
 * finishes the host activity; on failure it posts the dialog task to the UI thread. Queued,
 * sending and removed events are ignored.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$NewFeedStatusListener;

final class BlogPublisherFragment$7 implements QueueCommend$NewFeedStatusListener {
    final BlogPublisherFragment blogFragment;

    BlogPublisherFragment$7(BlogPublisherFragment blogPublisherFragment) {
        this.blogFragment = blogPublisherFragment;
    }

    @Override
    public final void onQueued(BaseRequestModel<?> baseRequestModel) {
    }

    @Override
    public final void onSending(BaseRequestModel<?> baseRequestModel) {
    }

    @Override
    public final void onSucceeded(BaseRequestModel<?> baseRequestModel) {
        // failedDialog stays null until the first failure builds it, hence the null check before
        // isShowing.
        if (this.blogFragment.failedDialog != null && this.blogFragment.failedDialog.isShowing()) {
            this.blogFragment.failedDialog.dismiss();
        }
        this.blogFragment.getHostActivity().finish();
    }

    @Override
    public final void onFailed(BaseRequestModel<?> baseRequestModel) {
        this.blogFragment.runOnUiThread(new BlogPublisherFragment$7$1(this));
    }

    @Override
    public final void onRemoved(BaseRequestModel<?> baseRequestModel) {
    }
}
