/*
 * Click listener that dismisses the save-draft dialog, saves the draft, and only then finishes the
 * activity.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

final class BlogPublisherFragment$8 implements View.OnClickListener {
    private BlogPublisherFragment fragment;

    BlogPublisherFragment$8(BlogPublisherFragment blogPublisherFragment) {
        this.fragment = blogPublisherFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.saveDraftDialog.dismiss();
        this.fragment.saveDraft();
        this.fragment.activity.finish();
    }
}
