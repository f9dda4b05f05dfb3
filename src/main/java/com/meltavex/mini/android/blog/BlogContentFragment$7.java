/*
 * Click listener for the return-to-top menu entry; it only calls the fragment's
 * onClickMenuReturnTop, which does the work.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

class BlogContentFragment$7 implements View.OnClickListener {
    private BlogContentFragment fragment;

    BlogContentFragment$7(BlogContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        fragment.onClickMenuReturnTop();
    }
}
