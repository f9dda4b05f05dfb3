/*
 * Fills the fragment's empty view with an image and message chosen by pageType. Page types 0, 1
 * and 2 each have their own drawable resource and text, and any other value leaves the view
 * unchanged.
 */
package com.meltavex.mini.android.friends;

class EmptyViewMessageRunnable implements Runnable {
    private PageContentFragment fragment;

    EmptyViewMessageRunnable(PageContentFragment pageContentFragment) {
        this.fragment = pageContentFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        switch (this.fragment.pageType) {
            case 0:
                this.fragment.emptyErrorView.showImageMessageNoClick(2131231233, "\u8fd8\u6ca1\u6709\u5173\u6ce8\u4efb\u4f55\u516c\u5171\u4e3b\u9875");
                return;
            case 1:
                this.fragment.emptyErrorView.showImageMessageNoClick(2131231235, "\u8fd8\u6ca1\u6709\u5173\u6ce8\u4efb\u4f55\u4eba\u54e6~");
                return;
            case 2:
                this.fragment.emptyErrorView.showImageMessageNoClick(2131232956, "\u8fd8\u6ca1\u6709\u4efb\u4f55\u4eba\u5173\u6ce8\u6211\u54e6~");
                return;
            // Unknown page types return without touching the empty view.
            default:
                return;
        }
    }
}
