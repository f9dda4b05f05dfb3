/*
 * Click listener for a photo row that works only in mode 1. When the photo menu popup is closed,
 * it sizes the popup from the given width and height and centers it horizontally on a wider item.
 * It picks a vertical offset from the row's window Y, shows the popup below the holder's anchor
 * view, and records the selection. When the popup is already showing, the click only calls
 * hideSoftInput.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

final class BlogPublisherFragment$BlogAdapter$6 implements View.OnClickListener {
    private BlogPublisherFragment$BlogAdapter adapter;
    private BlogPublisherFragment$BlogAdapter$ViewHolder holder;
    private int height;
    private BlogItem item;
    private int position;
    private int width;
    private int itemWidth;
    private int itemHeight;

    BlogPublisherFragment$BlogAdapter$6(BlogPublisherFragment$BlogAdapter blogPublisherFragment$BlogAdapter, int width, int height, int itemWidth, int itemHeight, BlogPublisherFragment$BlogAdapter$ViewHolder blogPublisherFragment$BlogAdapter$ViewHolder, BlogItem blogItem, int position) {
        this.adapter = blogPublisherFragment$BlogAdapter;
        this.width = width;
        this.height = height;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.holder = blogPublisherFragment$BlogAdapter$ViewHolder;
        this.item = blogItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.fragment.editMode == 1) {
            int[] iArr = new int[2];
            view.getLocationInWindow(iArr);
            int i = iArr[1];
            if (!this.adapter.fragment.photoMenuPopup.isShowing()) {
                this.adapter.fragment.photoMenuPopup.setContentView(this.adapter.fragment.photoMenuView);
                this.adapter.fragment.photoMenuPopup.setBackgroundDrawable(null);
                this.adapter.fragment.photoMenuPopup.setWidth(this.width);
                this.adapter.fragment.photoMenuPopup.setHeight(this.height);
                // center the popup over the visible part of the item
                int i2 = this.itemWidth > this.width ? (this.itemWidth - this.width) / 2 : 0;
                int i3;
                // A negative Y means the row's top lies above the window's top edge, and i3 is
                // then the row height still inside the window. Example: i -100, itemHeight 500 and
                // height 200 give i3 400, so i becomes -(400 - 100) = -300.
                if (i < 0) {
                    i3 = i + this.itemHeight;
                    if (i3 > this.height) {
                        i = -(i3 - (i3 - this.height) / 2);
                    } else {
                        i = (i + this.itemHeight) * -1;
                    }
                } else {
                    // Example: a 500 high row with a 200 high popup gives i3 150, i 350 and a
                    // final offset of -350; a row no taller than the popup gets -itemHeight.
                    if (this.itemHeight > this.height) {
                        i3 = (this.itemHeight - this.height) / 2;
                        i = this.itemHeight - i3;
                    } else {
                        i = this.itemHeight;
                    }
                    i = i * -1;
                }
                this.adapter.fragment.photoMenuPopup.showAsDropDown(this.holder.anchorView, i2, i);
                // The selection is recorded only on the path that opens the popup.
                this.adapter.fragment.selectedItem = this.item;
                this.adapter.fragment.selectedPosition = this.position;
                return;
            }
            this.adapter.fragment.hideSoftInput();
        }
    }
}
