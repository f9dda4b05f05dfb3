/*
 * Dismiss listener for the error dialog: it navigates back only while the fragment's attached flag
 * is true, so a dismissal after the fragment has gone does not navigate.
 */
package com.meltavex.mini.android.comment;

import android.content.DialogInterface;

class BaseCommentFragment$29$2 implements DialogInterface.OnDismissListener {
    private BaseCommentFragment$29 dialogTask;

    BaseCommentFragment$29$2(BaseCommentFragment$29 baseCommentFragment$29) {
        this.dialogTask = baseCommentFragment$29;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.dialogTask.fragment.attached) {
            this.dialogTask.fragment.getBaseActivity().goBack();
        }
    }
}
