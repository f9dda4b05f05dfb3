/*
 * Switches the editor into title editing. It closes any open panel in modes 2 to 4, marks the
 * title as the focus target, enters mode 4, and sets the list to transcript mode 1
 * (TRANSCRIPT_MODE_NORMAL).
 */
package com.meltavex.mini.android.blog;

import android.view.View;

final class BlogPublisherFragment$2 implements View.OnClickListener {
    private BlogPublisherFragment fragment;

    BlogPublisherFragment$2(BlogPublisherFragment blogPublisherFragment) {
        this.fragment = blogPublisherFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.editMode == 2 || this.fragment.editMode == 3 || this.fragment.editMode == 4) {
            this.fragment.hidePanel(false);
        }
        BlogPublisherFragment.setFocusTargetOf(this.fragment, 1);
        this.fragment.editMode = 4;
        this.fragment.updateMode(this.fragment.editMode);
        this.fragment.listView.setTranscriptMode(1);
        // In keyboard state 101 only showSoftInput runs here. The layout listener requests title
        // focus once it sees the keyboard open with focus target 1.
        if (this.fragment.keyboardState == 101) {
            this.fragment.showSoftInput();
            return;
        }
        this.fragment.titleEdit.setFocusable(true);
        this.fragment.titleEdit.setFocusableInTouchMode(true);
        this.fragment.titleEdit.requestFocus();
    }
}
