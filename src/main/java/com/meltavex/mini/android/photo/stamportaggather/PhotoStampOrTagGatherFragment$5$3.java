/*
 * UI-thread step that applies one parsed page of photos to the hot or all adapter after the list
 * request succeeds. It reads isFirstPage and clearList back from the owning response callback. It
 * caps the hot list's maximum count when a page comes back short, then replaces or appends the
 * adapter's images and refreshes the empty view.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import java.util.List;

class PhotoStampOrTagGatherFragment$5$3 implements Runnable {
    private PhotoStampOrTagGatherFragment$5 callback;
    private boolean isHotTab;
    private List photoList;

    PhotoStampOrTagGatherFragment$5$3(PhotoStampOrTagGatherFragment$5 photoStampOrTagGatherFragment$5, boolean isHotTab, List photoList) {
        this.callback = photoStampOrTagGatherFragment$5;
        this.isHotTab = isHotTab;
        this.photoList = photoList;
    }

    @Override
    public void run() {
        // Stops if the host activity is null or finishing, because the views below belong to a
        // screen that is going away.
        if (this.callback.fragment.getHostActivity() == null || this.callback.fragment.getHostActivity().isFinishing()) {
            return;
        }
        this.callback.fragment.dismissProgressBar();
        if (this.callback.isFirstPage) {
            this.callback.fragment.mainListView.refreshComplete();
        }
        // A short page means the hot list has no more items
        if (this.isHotTab && this.photoList.size() < this.callback.fragment.pageSize) {
            if (this.callback.isFirstPage) {
                this.callback.fragment.hotMaxCount = this.photoList.size();
            } else {
                // Example: with a pageSize of 20, 40 images already in hotAdapter and a page of 7,
                // hotMaxCount becomes 47.
                this.callback.fragment.hotMaxCount = this.callback.fragment.hotAdapter.getImageCount() + this.photoList.size();
            }
        }
        // With clearList the page replaces the adapter's images; otherwise the header is updated
        // first and the page is added after the existing images.
        if (this.callback.clearList) {
            this.callback.fragment.mainListView.loadMoreComplete();
            if (this.isHotTab) {
                this.callback.fragment.hotAdapter.setImages(this.photoList);
            } else {
                this.callback.fragment.allAdapter.setImages(this.photoList);
            }
        } else {
            this.callback.fragment.updateHeader();
            if (this.isHotTab) {
                this.callback.fragment.hotAdapter.appendImages(this.photoList);
            } else {
                this.callback.fragment.allAdapter.appendImages(this.photoList);
            }
        }
        this.callback.fragment.updateEmptyView();
    }
}
