/*
 * Click listener that forces the fragment's bar visible through setBarVisible(true), whatever
 * state the bar is in.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

class BlogContentFragment$18 implements View.OnClickListener {
    private BlogContentFragment fragment;

    BlogContentFragment$18(BlogContentFragment blogContentFragment) {
        this.fragment = blogContentFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.setBarVisible(true);
    }
}
