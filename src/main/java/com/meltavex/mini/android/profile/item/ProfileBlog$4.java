/*
 * Report action that onContentReady adds for every blog item. For privacy code 99 it starts a
 * share with priority 1, the source and actor ids and a pair of title strings. Any other code gets
 * a toast.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;

class ProfileBlog$4 implements View.OnClickListener {
    private ProfileBlog blog;

    ProfileBlog$4(ProfileBlog profileBlog) {
        this.blog = profileBlog;
    }

    @Override
    public void onClick(View view) {
        if (!(this.blog.mItem.getPrivacy() == 99)) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755271), false);
        } else {
            this.blog.startShare(VarComponent.getTopActivity(), 1, this.blog.mItem.getSourceId(), this.blog.mItem.getActorId(), RenrenApplication.getContext().getResources().getString(2131755236), RenrenApplication.getContext().getResources().getString(2131757209));
        }
    }
}
