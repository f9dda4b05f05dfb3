/*
 * Applies a failed album request on the UI thread. It dismisses the loading dialog and re-binds
 * whatever albums the fragment already holds. It then chooses between a blank footer error, a
 * bad-network footer message, a no-photo message and the generic empty view. It clears the
 * fragment's first-load flag at the end, so later failures can show the network message.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.R;

class ProfileAlbumFragmentV2$1$2 implements Runnable {
    private ProfileAlbumFragmentV2$1 owner;
    private int errorCode;

    ProfileAlbumFragmentV2$1$2(ProfileAlbumFragmentV2$1 owner, int i) {
        this.owner = owner;
        this.errorCode = i;
    }

    @Override
    public void run() {
        if (this.owner.owner.progressDialog.isShowing()) {
            this.owner.owner.progressDialog.dismiss();
        }
        this.owner.owner.adapter.setAlbums(this.owner.owner.albumList);
        // Error codes 200 and 20006 get a footer error with empty text here, and the no-photo
        // message below instead of the generic empty view.
        if (this.errorCode == 200 || this.errorCode == 20006) {
            this.owner.owner.listView.showFooterError("");
        } else if (this.owner.hasError && !this.owner.owner.isFirstLoad) {
            this.owner.owner.listView.showFooterError(this.owner.owner.getBaseActivity().getResources().getString(R.string.Network_common_network_badnetwork));
        }
        this.owner.owner.listView.loadMoreComplete();
        // A non-null empty list shows an empty state and hides the footer. Otherwise the albums
        // already held stay visible with the footer shown.
        if (this.owner.owner.albumList != null && this.owner.owner.albumList.size() == 0) {
            if (this.errorCode == 200 || this.errorCode == 20006) {
                this.owner.owner.emptyErrorView.showDrawableMessage(this.owner.owner.getResources().getDrawable(R.drawable.common_no_photo_icon), this.owner.owner.getResources().getString(R.string.album_no_photo_tips));
            } else {
                ProfileAlbumFragmentV2.showEmptyViewOf(this.owner.owner);
            }
            this.owner.owner.listView.setHideFooter();
        } else {
            this.owner.owner.hideEmptyView();
            this.owner.owner.listView.setShowFooter();
            this.owner.owner.listView.isLoadingMore = false;
        }
        this.owner.owner.isFirstLoad = false;
    }
}
