/*
 * Click listener that closes the fragment's panel by calling hidePanel with true, the same
 * argument the drag handler uses.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

final class BlogPublisherFragment$17 implements View.OnClickListener {
    private BlogPublisherFragment fragment;

    BlogPublisherFragment$17(BlogPublisherFragment blogPublisherFragment) {
        this.fragment = blogPublisherFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.hidePanel(true);
    }
}
