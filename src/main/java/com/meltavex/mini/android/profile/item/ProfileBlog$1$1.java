/*
 * Handles the confirm button of the dialog that ProfileBlog$1 builds with createPasswordDialog.
 * Empty input only shows a toast and returns before dismiss, so this code leaves the dialog up;
 * otherwise it hides the keyboard, dismisses the dialog and opens comments or content, following
 * the parent listener's showComments flag.
 */
package com.meltavex.mini.android.profile.item;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.utils.Methods;

class ProfileBlog$1$1 implements View.OnClickListener {
    private RenrenConceptDialog dialog;
    private ProfileBlog$1 parent;

    ProfileBlog$1$1(ProfileBlog$1 profileBlog$1, RenrenConceptDialog renrenConceptDialog) {
        this.parent = profileBlog$1;
        this.dialog = renrenConceptDialog;
    }

    @Override
    public void onClick(View view) {
        String input = this.dialog.getInputText();
        if (TextUtils.isEmpty(input)) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755273), false);
            return;
        }
        Methods.hideKeyboard(this.dialog.getInputView());
        this.dialog.dismiss();
        if (this.parent.showComments) {
            ProfileBlog.showComment(this.parent.blog, view, input);
        } else {
            // Mode 1 with the typed text, where the direct path in ProfileBlog$1 uses mode 0 and
            // null.
            ProfileBlog.showContent(this.parent.blog, 1, input);
        }
    }
}
