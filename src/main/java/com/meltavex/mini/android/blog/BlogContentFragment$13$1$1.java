/*
 * Builds and shows the password prompt on the UI thread after a detail request fails with 20701 or
 * 20003. OK retries the request with the entered text, and cancel leaves the screen.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class BlogContentFragment$13$1$1 implements Runnable {
    final BlogContentFragment$13$1 resultTask;

    BlogContentFragment$13$1$1(BlogContentFragment$13$1 resultTask) {
        this.resultTask = resultTask;
    }

    @Override
    public void run() {
        RenrenConceptDialog dialog = new RenrenConceptDialog$Builder(this.resultTask.response.fragment.mActivity).create();
        dialog.getInputView().setInputType(129);
        dialog.setTitle("请输入密码");
        dialog.setInputContent("", "", 2131231226);
        // Both listeners keep this task so they can reach the fragment and the original request's
        // ids through resultTask.response.
        dialog.setPositiveButton("确定", new BlogContentFragment$13$1$1$1(this, dialog));
        dialog.setNegativeButton("取消", new BlogContentFragment$13$1$1$2(this));
        dialog.show();
    }
}
