/*
 * Cancel listener for a dialog: cancelling dismisses the dialog and navigates back only when the
 * host activity is a BaseActivity; for any other host the dialog just closes.
 */
package com.meltavex.mini.android.comment;

import android.content.DialogInterface;

import com.meltavex.mini.android.ui.base.BaseActivity;

class BaseCommentFragment$13 implements DialogInterface.OnCancelListener {
    private BaseCommentFragment fragment;

    BaseCommentFragment$13(BaseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        if (this.fragment.mActivity instanceof BaseActivity) {
            ((BaseActivity) this.fragment.mActivity).goBack();
        }
    }
}
