/*
 * Click handler for a password prompt dialog. Null or empty input gets a short toast and leaves
 * the dialog open. Otherwise the password is stored on the fragment, the fragment is refreshed and
 * the dialog is closed.
 */
package com.meltavex.mini.android.comment;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog;

class BaseCommentFragment$11 implements View.OnClickListener {
    private RenrenConceptDialog dialog;
    private BaseCommentFragment fragment;

    BaseCommentFragment$11(BaseCommentFragment fragment, RenrenConceptDialog renrenConceptDialog) {
        this.fragment = fragment;
        this.dialog = renrenConceptDialog;
    }

    @Override
    public void onClick(View view) {
        String password = this.dialog.getInputText();
        // Only null and the empty string are rejected; input made only of spaces passes through as
        // a password.
        if (password == null || "".equals(password)) {
            // The toast is anchored to the top activity, while its text comes from the
            // application's resources.
            Context context = VarComponent.getTopActivity();
            Context applicationContext = RenrenApplication.getContext();
            Toast.makeText(context, applicationContext.getResources().getString(R.string.ui_need_input_correct_password), Toast.LENGTH_SHORT).show();
            return;
        }
        // The password must be stored before the refresh runs, since the refresh follows from
        // entering it.
        this.fragment.setPassword(password);
        this.fragment.refresh();
        this.dialog.dismiss();
    }
}
