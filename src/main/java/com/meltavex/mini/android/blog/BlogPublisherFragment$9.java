/*
 * Click listener that dismisses the save-draft dialog and finishes the activity without calling
 * saveDraft.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

final class BlogPublisherFragment$9 implements View.OnClickListener {
    private BlogPublisherFragment fragment;

    BlogPublisherFragment$9(BlogPublisherFragment blogPublisherFragment) {
        this.fragment = blogPublisherFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.saveDraftDialog.dismiss();
        this.fragment.activity.finish();
    }
}
