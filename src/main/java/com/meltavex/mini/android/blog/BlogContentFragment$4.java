/*
 * Click listener for the share menu entry; it only calls the fragment's onClickMenuFeedShare,
 * which does the work.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

class BlogContentFragment$4 implements View.OnClickListener {
    private BlogContentFragment fragment;

    BlogContentFragment$4(BlogContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        fragment.onClickMenuFeedShare();
    }
}
