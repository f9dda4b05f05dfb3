/*
 * Click listener that asks the fragment to show its save-draft dialog, passing a fixed prompt
 * string unchanged.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

final class BlogPublisherFragment$14 implements View.OnClickListener {
    private BlogPublisherFragment fragment;

    BlogPublisherFragment$14(BlogPublisherFragment blogPublisherFragment) {
        this.fragment = blogPublisherFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showSaveDraftDialog("是否需要保存草稿？");
    }
}
