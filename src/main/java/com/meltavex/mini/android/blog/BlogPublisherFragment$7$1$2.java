/*
 * Click listener for the failed dialog's second row. When a request model exists, it re-queues the
 * model on a new thread, and in every case it dismisses the dialog.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

final class BlogPublisherFragment$7$1$2 implements View.OnClickListener {
    final BlogPublisherFragment$7$1 task;

    BlogPublisherFragment$7$1$2(BlogPublisherFragment$7$1 showDialogTask) {
        this.task = showDialogTask;
    }

    @Override
    public final void onClick(View view) {
        if (this.task.listener.blogFragment.blogRequestModel != null) {
            new Thread(new BlogPublisherFragment$7$1$2$1(this)).start();
        }
        this.task.listener.blogFragment.failedDialog.dismiss();
    }
}
