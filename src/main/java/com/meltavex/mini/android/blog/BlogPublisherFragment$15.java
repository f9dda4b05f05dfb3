/*
 * Click listener that forwards every click straight to the fragment's onConfirmClick, with no mode
 * or state checks of its own.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

final class BlogPublisherFragment$15 implements View.OnClickListener {
    private BlogPublisherFragment fragment;

    BlogPublisherFragment$15(BlogPublisherFragment blogPublisherFragment) {
        this.fragment = blogPublisherFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onConfirmClick();
    }
}
