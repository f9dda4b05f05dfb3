/*
 * Shows the notice for error 20001 on the UI thread as a dialog titled from a string resource with
 * one OK button. Both OK and any dismissal lead out of the blog screen.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class BlogContentFragment$13$1$2 implements Runnable {
    final BlogContentFragment$13$1 resultTask;

    BlogContentFragment$13$1$2(BlogContentFragment$13$1 resultTask) {
        this.resultTask = resultTask;
    }

    @Override
    public void run() {
        RenrenConceptDialog dialog = new RenrenConceptDialog$Builder(this.resultTask.response.fragment.getBaseActivity()).setTitle(NewsfeedUtils.getString(2131756477)).setPositiveButton("确定", new BlogContentFragment$13$1$2$1(this)).create();
        // Back cannot close this dialog, so leaving goes through OK or the dismiss listener.
        dialog.setBackCancelable(false);
        dialog.setOnDismissListener(new BlogContentFragment$13$1$2$2(this));
        dialog.show();
    }
}
