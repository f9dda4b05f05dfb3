/*
 * Runs on the UI thread when a photo-page response carries an error. It dismisses the progress
 * dialog, rebinds the current feedItems and reports the error to the list footer. Codes 200 and
 * 20006 are reported with an empty message and, on an empty list, show a no-data icon. Other codes
 * get the no-data tip only if the handler has flagged an error and the first load is over, and an
 * empty list falls back to the shared empty-state view.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.R;

class ProfilePhotoFragment$2$2 implements Runnable {
    private ProfilePhotoFragment$2 outer;
    private int errorCode;

    ProfilePhotoFragment$2$2(ProfilePhotoFragment$2 outer, int errorCode) {
        this.outer = outer;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (this.outer.fragment.progressDialog.isShowing())
            this.outer.fragment.progressDialog.dismiss();
        this.outer.fragment.photoAdapter.setItems(this.outer.fragment.feedItems);
        if ((this.errorCode == 200) || (this.errorCode == 20006)) {
            this.outer.fragment.listView.onLoadError(this.errorCode, "");
        } else if (this.outer.hasError && !this.outer.fragment.isFirstLoad) {
            this.outer.fragment.listView.onLoadError(this.errorCode, this.outer.fragment.getBaseActivity().getResources().getString(R.string.common_nodata_error_tip));
        }
        this.outer.fragment.listView.notifyLoadMoreComplete();
        // A null feedItems fails this test and takes the content branch, so the empty views appear
        // only for a list that exists and has no items.
        if ((this.outer.fragment.feedItems != null) && (this.outer.fragment.feedItems.size() == 0)) {
            if ((this.errorCode == 200) || (this.errorCode == 20006)) {
                this.outer.fragment.emptyErrorView.show(R.drawable.common_list_no_wanzhuan_icon, R.string.common_no_data);
            } else {
                ProfilePhotoFragment.showEmptyViewOnUi(this.outer.fragment);
            }
            this.outer.fragment.listView.setHideFooter();
        } else {
            this.outer.fragment.showContent();
            this.outer.fragment.listView.setShowFooter();
            this.outer.fragment.listView.isLoadingMore = false;
        }
        // Ends the first-load phase, so the next error with another code gets the no-data tip in
        // the footer.
        ProfilePhotoFragment.clearFirstLoad(this.outer.fragment, false);
    }
}
