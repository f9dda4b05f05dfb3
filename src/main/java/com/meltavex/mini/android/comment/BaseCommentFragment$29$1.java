/*
 * Button handler for the error dialog: pressing it leaves the screen through the activity's
 * goBack.
 */
package com.meltavex.mini.android.comment;

import android.view.View;

class BaseCommentFragment$29$1 implements View.OnClickListener {
    private BaseCommentFragment$29 dialogTask;

    BaseCommentFragment$29$1(BaseCommentFragment$29 baseCommentFragment$29) {
        this.dialogTask = baseCommentFragment$29;
    }

    @Override
    public void onClick(View view) {
        this.dialogTask.fragment.getBaseActivity().goBack();
    }
}
