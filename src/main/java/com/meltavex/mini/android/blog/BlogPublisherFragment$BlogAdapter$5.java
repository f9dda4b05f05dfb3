/*
 * Per-row click listener that selects that row's item and opens the item menu. In modes 2 to 4 it
 * first calls hidePanel with false. It then stores the clicked view's window Y, the item and the
 * position on the fragment before showItemMenu runs.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

final class BlogPublisherFragment$BlogAdapter$5 implements View.OnClickListener {
    private BlogPublisherFragment$BlogAdapter adapter;
    private BlogItem item;
    private int position;

    BlogPublisherFragment$BlogAdapter$5(BlogPublisherFragment$BlogAdapter blogPublisherFragment$BlogAdapter, BlogItem blogItem, int position) {
        this.adapter = blogPublisherFragment$BlogAdapter;
        this.item = blogItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.fragment.editMode == 2 || this.adapter.fragment.editMode == 3 || this.adapter.fragment.editMode == 4) {
            this.adapter.fragment.hidePanel(false);
        }
        // getLocationInWindow fills x at index 0 and y at index 1; only y is kept.
        int[] iArr = new int[2];
        view.getLocationInWindow(iArr);
        this.adapter.fragment.clickedY = iArr[1];
        this.adapter.fragment.selectedItem = this.item;
        this.adapter.fragment.selectedPosition = this.position;
        this.adapter.fragment.showItemMenu();
    }
}
