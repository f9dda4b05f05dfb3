/*
 * Click listener for the first row of the publish-failed dialog. It only dismisses that dialog and
 * leaves the request model alone.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

final class BlogPublisherFragment$7$1$1 implements View.OnClickListener {
    private BlogPublisherFragment$7$1 task;

    BlogPublisherFragment$7$1$1(BlogPublisherFragment$7$1 showDialogTask) {
        this.task = showDialogTask;
    }

    @Override
    public final void onClick(View view) {
        this.task.listener.blogFragment.failedDialog.dismiss();
    }
}
