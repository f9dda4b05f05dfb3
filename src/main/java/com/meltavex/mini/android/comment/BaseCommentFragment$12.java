/*
 * Click handler for the dialog's other button: it closes the dialog, then leaves the screen
 * through the host activity's goBack.
 */
package com.meltavex.mini.android.comment;

import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;

class BaseCommentFragment$12 implements View.OnClickListener {
    private RenrenConceptDialog dialog;
    private BaseCommentFragment fragment;

    BaseCommentFragment$12(BaseCommentFragment fragment, RenrenConceptDialog renrenConceptDialog) {
        this.fragment = fragment;
        this.dialog = renrenConceptDialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissal comes first; the unchecked cast that follows requires mActivity to be a
        // BaseActivity.
        this.dialog.dismiss();
        ((BaseActivity) this.fragment.mActivity).goBack();
    }
}
