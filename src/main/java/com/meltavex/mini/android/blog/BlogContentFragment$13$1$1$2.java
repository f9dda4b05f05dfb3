/*
 * Handles cancel on the password prompt by leaving the blog screen through the activity's goBack,
 * without asking for the blog again.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

import com.meltavex.mini.android.ui.base.BaseActivity;

class BlogContentFragment$13$1$1$2 implements View.OnClickListener {
    private BlogContentFragment$13$1$1 promptTask;

    BlogContentFragment$13$1$1$2(BlogContentFragment$13$1$1 promptTask) {
        this.promptTask = promptTask;
    }

    @Override
    public void onClick(View view) {
        ((BaseActivity) this.promptTask.resultTask.response.fragment.mActivity).goBack();
    }
}
