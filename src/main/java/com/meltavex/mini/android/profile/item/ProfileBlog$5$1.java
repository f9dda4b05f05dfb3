/*
 * Positive-button handler of the ProfileBlog$5 confirmation; a click sends the delete request for
 * the parent's blog through ProfileBlog.requestDelete.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

class ProfileBlog$5$1 implements View.OnClickListener {
    private ProfileBlog$5 parent;

    ProfileBlog$5$1(ProfileBlog$5 profileBlog$5) {
        this.parent = profileBlog$5;
    }

    @Override
    public void onClick(View view) {
        ProfileBlog.requestDelete(this.parent.blog);
    }
}
