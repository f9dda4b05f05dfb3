/*
 * Positive-button handler of the ProfileBlog$6 confirmation; a click sends the delete request for
 * the parent's blog through ProfileBlog.requestDelete.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

class ProfileBlog$6$1 implements View.OnClickListener {
    private ProfileBlog$6 parent;

    ProfileBlog$6$1(ProfileBlog$6 profileBlog$6) {
        this.parent = profileBlog$6;
    }

    @Override
    public void onClick(View view) {
        ProfileBlog.requestDelete(this.parent.blog);
    }
}
