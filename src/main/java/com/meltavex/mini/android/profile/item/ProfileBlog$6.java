/*
 * Header click handler, built once by getHeaderListener and then reused for every header click. It
 * shows the same confirmation message as ProfileBlog$5. Confirming runs ProfileBlog$6$1, which
 * deletes the parent's blog, and the negative button gets no listener.
 */
package com.meltavex.mini.android.profile.item;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog;

class ProfileBlog$6 implements View.OnClickListener {
    final ProfileBlog blog;

    ProfileBlog$6(ProfileBlog profileBlog) {
        this.blog = profileBlog;
    }

    @Override
    public void onClick(View view) {
        new RenrenConceptDialog$Builder(VarComponent.getFallbackActivity()).setMessage("你的好友将无法看到此条新鲜事\n确认删除?").setPositiveButton(RenrenApplication.getContext().getResources().getString(2131755662), new ProfileBlog$6$1(this)).setNegativeButton(RenrenApplication.getContext().getResources().getString(2131755650), null).create().show();
    }
}
