/*
 * Handles OK on the password prompt. A non-null entry asks for the blog detail again with the
 * original source id, owner id and text plus the password, stores the password on the fragment and
 * closes the dialog.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog;

class BlogContentFragment$13$1$1$1 implements View.OnClickListener {
    private BlogContentFragment$13$1$1 promptTask;
    private RenrenConceptDialog dialog;

    BlogContentFragment$13$1$1$1(BlogContentFragment$13$1$1 promptTask, RenrenConceptDialog renrenConceptDialog) {
        this.promptTask = promptTask;
        this.dialog = renrenConceptDialog;
    }

    @Override
    public void onClick(View view) {
        String password = this.dialog.getInputText();
        // A null entry leaves the dialog open and sends nothing.
        if (password != null) {
            this.promptTask.resultTask.response.fragment.requestDetail(this.promptTask.resultTask.response.sourceId, this.promptTask.resultTask.response.ownerId, this.promptTask.resultTask.response.text, password);
            this.promptTask.resultTask.response.fragment.accessPassword = password;
            this.dialog.dismiss();
        }
    }
}
