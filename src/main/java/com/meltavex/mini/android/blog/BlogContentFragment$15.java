/*
 * Handles a tap on the author area. When isSelfBlog holds, it loads the public service account
 * behind a progress bar; otherwise it opens the author's profile by uid and name.
 */
package com.meltavex.mini.android.blog;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.chat.PublicServiceSettingFragment;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.ui.base.BaseActivity;

class BlogContentFragment$15 implements View.OnClickListener {
    final BlogContentFragment fragment;

    BlogContentFragment$15(BlogContentFragment blogContentFragment) {
        this.fragment = blogContentFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.isSelfBlog()) {
            PublicServiceSettingFragment.loadAccountWithProgress(String.valueOf(this.fragment.uid), (BaseActivity) this.fragment.mActivity, new BlogContentFragment$15$1(this));
            return;
        }
        // The profile opens only when the name is non-empty and the uid is non-zero; otherwise the
        // tap does nothing.
        if (!(this.fragment.name == null || "".equals(this.fragment.name) || this.fragment.uid == 0)) {
            Bundle bundle = new Bundle();
            bundle.putLong("uid", this.fragment.uid);
            bundle.putString("name", this.fragment.name);
            UserFragment2.startProfileWithName(this.fragment.mActivity, this.fragment.uid, this.fragment.name);
        }
    }
}
