/*
 * Page listener for the photo grid that loads adjacent pages. Reaching the top calls
 * loadAdjacentPage(0) only when isPageBeforeStart and isPageAfterFirst agree, the previous page is
 * nonzero and the first visible position is under 7. Reaching the bottom calls loadAdjacentPage(1)
 * when isPageBeyondEnd accepts the last visible position and the next page is nonzero and passes
 * isPageWithinCount.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.view.HeaderGridView$PageListener;

class PhotosNew$23 implements HeaderGridView$PageListener {
    private PhotosNew activity;

    PhotosNew$23(PhotosNew photosnew) {
        activity = photosnew;
    }

    @Override
    public final void onScrollToTop() {
        if (this.activity.isPageBeforeStart(this.activity.photoGrid.getFirstVisiblePosition()) && this.activity.dataHolder.previousPage != 0 && PhotosNew.isPageAfterFirst(this.activity.dataHolder.previousPage) && this.activity.photoGrid.getFirstVisiblePosition() < 7) {
            this.activity.loadAdjacentPage(0);
        }
    }

    @Override
    public final void onScrollToBottom() {
        if (this.activity.isPageBeyondEnd(this.activity.photoGrid.getLastVisiblePosition()) && this.activity.dataHolder.nextPage != 0 && this.activity.isPageWithinCount(this.activity.dataHolder.nextPage)) {
            this.activity.loadAdjacentPage(1);
        }
    }
}
