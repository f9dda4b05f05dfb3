/*
 * Delete action, added by onContentReady only for items the viewer owns, that asks before
 * deleting. It shows a dialog with a fixed message over the fallback activity. The positive button
 * runs ProfileBlog$5$1, and the negative button gets a null listener, so this code attaches
 * nothing further to it.
 */
package com.meltavex.mini.android.profile.item;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog;

class ProfileBlog$5 implements View.OnClickListener {
    final ProfileBlog blog;

    ProfileBlog$5(ProfileBlog profileBlog) {
        this.blog = profileBlog;
    }

    @Override
    public void onClick(View view) {
        new RenrenConceptDialog$Builder(VarComponent.getFallbackActivity()).setMessage("你的好友将无法看到此条新鲜事\n确认删除?").setPositiveButton(RenrenApplication.getContext().getResources().getString(2131755662), new ProfileBlog$5$1(this)).setNegativeButton(RenrenApplication.getContext().getResources().getString(2131755650), null).create().show();
    }
}
