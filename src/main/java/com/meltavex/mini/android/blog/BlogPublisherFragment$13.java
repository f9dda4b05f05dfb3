/*
 * Click listener that only dismisses the fragment's discard dialog, leaving the items, mode and
 * title as they are.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

final class BlogPublisherFragment$13 implements View.OnClickListener {
    private BlogPublisherFragment fragment;

    BlogPublisherFragment$13(BlogPublisherFragment blogPublisherFragment) {
        this.fragment = blogPublisherFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.discardDialog.dismiss();
    }
}
