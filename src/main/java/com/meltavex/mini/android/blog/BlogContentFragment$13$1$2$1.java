/*
 * Handles OK on the notice shown for error 20001 by calling goBack to leave the blog screen.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

class BlogContentFragment$13$1$2$1 implements View.OnClickListener {
    private BlogContentFragment$13$1$2 noticeTask;

    BlogContentFragment$13$1$2$1(BlogContentFragment$13$1$2 noticeTask) {
        this.noticeTask = noticeTask;
    }

    @Override
    public void onClick(View view) {
        this.noticeTask.resultTask.response.fragment.getBaseActivity().goBack();
    }
}
