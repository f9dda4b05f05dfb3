/*
 * Handles a drag past the pager's first or last page by asking the activity for more photos. It
 * requests a head page, requestPage(0), when isPageWithinCount(i) holds and firstPage passes
 * isPageAfterFirst. Otherwise it requests a tail page, requestPage(1), when i is near the last
 * page and lastPage is within the photo count.
 */
package com.meltavex.mini.android.photo;

class RenrenPhotoActivity$11 implements RenrenPhotoBaseViewPager$IOnFirstOrLastPageDragedListener {
    private RenrenPhotoActivity activity;

    RenrenPhotoActivity$11(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public final void onFirstOrLastPageDragged(int i) {
        boolean mU;
        if (RenrenPhotoActivity.isPageWithinCount(i)) {
            mU = RenrenPhotoActivity.isPageAfterFirst(this.activity.dataHolder.firstPage);
            if (mU) {
                StringBuilder stringBuilder = new StringBuilder("in to head = ");
                stringBuilder.append(i);
                this.activity.requestPage(0);
            }
            // Once i passes isPageWithinCount, the tail check is skipped even if no head load was
            // made.
            return;
        }
        mU = this.activity.isNearLastPage(i);
        if (mU && this.activity.isWithinPhotosCount(this.activity.dataHolder.lastPage)) {
            StringBuilder stringBuilder = new StringBuilder("in to tail = ");
            stringBuilder.append(i);
            this.activity.requestPage(1);
        }
    }
}
