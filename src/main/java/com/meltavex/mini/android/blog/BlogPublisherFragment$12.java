/*
 * Confirm handler of the discard dialog. It copies between savedItems and blogItems through
 * copyBlogItems, and in mode 4 it puts back the stored title and locks the title field against
 * focus and input. It then dismisses the dialog and returns the editor to mode 1.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

final class BlogPublisherFragment$12 implements View.OnClickListener {
    private BlogPublisherFragment fragment;

    BlogPublisherFragment$12(BlogPublisherFragment blogPublisherFragment) {
        this.fragment = blogPublisherFragment;
    }

    @Override
    public final void onClick(View view) {
        BlogPublisherFragment.copyBlogItems(this.fragment, this.fragment.savedItems, this.fragment.blogItems);
        if (this.fragment.editMode == 4) {
            this.fragment.titleEdit.setText(this.fragment.mTitle);
            this.fragment.titleEdit.setFocusableInTouchMode(false);
            this.fragment.titleEdit.setFocusable(false);
            this.fragment.titleEdit.setEnabled(false);
        }
        this.fragment.discardDialog.dismiss();
        this.fragment.editMode = 1;
        this.fragment.updateMode(this.fragment.editMode);
        // In keyboard state 100 the list refresh goes through hideSoftInputAndRefresh; in any
        // other state the adapter is told directly that its data changed.
        if (this.fragment.keyboardState == 100) {
            this.fragment.hideSoftInputAndRefresh();
        } else {
            this.fragment.blogAdapter.notifyDataSetChanged();
        }
    }
}
