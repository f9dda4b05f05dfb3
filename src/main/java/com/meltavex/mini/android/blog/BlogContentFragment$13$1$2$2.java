/*
 * Leaves the blog screen when the error 20001 notice is dismissed. The check on attached means
 * goBack is skipped once the fragment has been detached.
 */
package com.meltavex.mini.android.blog;

import android.content.DialogInterface;

class BlogContentFragment$13$1$2$2 implements DialogInterface.OnDismissListener {
    private BlogContentFragment$13$1$2 noticeTask;

    BlogContentFragment$13$1$2$2(BlogContentFragment$13$1$2 noticeTask) {
        this.noticeTask = noticeTask;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.noticeTask.resultTask.response.fragment.attached) {
            this.noticeTask.resultTask.response.fragment.getBaseActivity().goBack();
        }
    }
}
