/*
 * Click listener that returns to the previous screen by calling goBack on the fragment's base
 * activity.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

class BlogContentFragment$21 implements View.OnClickListener {
    private BlogContentFragment fragment;

    BlogContentFragment$21(BlogContentFragment blogContentFragment) {
        this.fragment = blogContentFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getBaseActivity().goBack();
    }
}
