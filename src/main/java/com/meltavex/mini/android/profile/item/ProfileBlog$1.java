/*
 * Opens a blog item's comment page when showComments is true, and its content page otherwise. It
 * is shared by title, more and footer clicks. An item with privacy code 4 and a passwordState
 * other than 1 first gets the createPasswordDialog dialog, whose confirm handler ProfileBlog$1$1
 * opens the page with the typed text. Every other item opens directly with mode 0 and no text.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog;

class ProfileBlog$1 implements View.OnClickListener {
    final ProfileBlog blog;
    final boolean showComments;

    ProfileBlog$1(ProfileBlog profileBlog, boolean z) {
        this.blog = profileBlog;
        this.showComments = z;
    }

    @Override
    public void onClick(View view) {
        // Example: privacy 4 with passwordState 1 skips the dialog, as does any privacy other than
        // 4.
        if (this.blog.mItem.getPrivacy() != 4 || this.blog.mItem.passwordState == 1) {
            if (this.showComments) {
                ProfileBlog.showComment(this.blog, view, null);
            } else {
                ProfileBlog.showContent(this.blog, 0, null);
            }
        } else {
            RenrenConceptDialog createPasswordDialog = ProfileBlog.createPasswordDialog(VarComponent.getFallbackActivity());
            createPasswordDialog.setConfirmButton("确定", new ProfileBlog$1$1(this, createPasswordDialog));
            createPasswordDialog.show();
        }
    }
}
