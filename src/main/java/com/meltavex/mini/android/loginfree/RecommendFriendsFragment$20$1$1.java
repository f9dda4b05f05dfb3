/*
 * Handles the retry button of the registration dialog: it shows the fragment's progress through
 * showProgress and then calls retry, reaching the fragment through the result task's handler.
 */
package com.meltavex.mini.android.loginfree;

import android.content.DialogInterface;

class RecommendFriendsFragment$20$1$1 implements DialogInterface.OnClickListener {
    private RecommendFriendsFragment$20$1 resultTask;

    RecommendFriendsFragment$20$1$1(RecommendFriendsFragment$20$1 task) {
        this.resultTask = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RecommendFriendsFragment.showProgress(this.resultTask.responseHandler.fragment, true);
        RecommendFriendsFragment.retry(this.resultTask.responseHandler.fragment);
    }
}
