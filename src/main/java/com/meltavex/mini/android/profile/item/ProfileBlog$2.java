/*
 * Click handler for the comment-count text. When the item's privacy code is 4 and the viewer is
 * not its owner, it only shows a toast. Otherwise it sets the item's click source to 2 and passes
 * the click to the event's refresh listener.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

class ProfileBlog$2 implements View.OnClickListener {
    private ProfileBlog blog;

    ProfileBlog$2(ProfileBlog profileBlog) {
        this.blog = profileBlog;
    }

    @Override
    public void onClick(View view) {
        boolean z = this.blog.mItem.getPrivacy() == 4;
        boolean z2 = this.blog.mItem.isOwner;
        if (z && !z2) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755269), false);
        } else {
            this.blog.mItem.setClickFrom(2);
            this.blog.getRefreshListener().onClick(view);
        }
    }
}
