/*
 * Applies a successful album page to the screen after the response handler has merged it into the
 * fragment's album list. It copies that list into the adapter, closes the loading dialog, and sets
 * the footer and the refresh or load-more state. When nothing is left to show, it shows an
 * empty-photo message instead. It reaches the fragment through the response handler's owner field.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class ProfileAlbumFragmentV2$1$1 implements Runnable {
    private ProfileAlbumFragmentV2$1 owner;
    /**
     * True when the fragment still has more pages than it has received so far.
     */
    private boolean isShownMore;
    /**
     * True when the reply was for page one or carried no page, meaning the list was replaced
     * rather than appended to.
     */
    private boolean isRefresh;

    ProfileAlbumFragmentV2$1$1(ProfileAlbumFragmentV2$1 owner, boolean z, boolean z2) {
        this.owner = owner;
        this.isShownMore = z;
        this.isRefresh = z2;
    }

    @Override
    public void run() {
        new StringBuilder("isShownMore is ").append(this.isShownMore).append(", isRefresh is ").append(this.isRefresh);
        this.owner.owner.adapter.setAlbums(this.owner.owner.albumList);
        if (this.owner.owner.progressDialog.isShowing()) {
            this.owner.owner.progressDialog.dismiss();
        }
        if (this.isShownMore) {
            this.owner.owner.listView.setFooterViewBackground(0);
            this.owner.owner.listView.setShowFooter();
            this.owner.owner.listView.isLoadingMore = false;
        } else {
            this.owner.owner.listView.setHideFooter();
            // The no-more toast only follows a load-more. After a refresh, a short list is simply
            // the whole list.
            if (!this.isRefresh) {
                Methods.showToast("没有更多啦", false);
            }
        }
        if (this.isRefresh) {
            this.owner.owner.listView.refreshComplete();
        } else {
            this.owner.owner.listView.loadMoreComplete();
        }
        // Checked last so that an empty result overrides the footer state set above and hides the
        // footer again.
        if (this.owner.owner.albumList == null || this.owner.owner.albumList.size() == 0) {
            this.owner.owner.emptyErrorView.showDrawableMessage(this.owner.owner.getResources().getDrawable(R.drawable.photo_empty), this.owner.owner.getResources().getString(R.string.empty_photo_hint));
            this.owner.owner.listView.setHideFooter();
        }
    }
}
