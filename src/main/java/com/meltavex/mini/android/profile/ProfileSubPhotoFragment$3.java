/*
 * Applies the result of a load or a status change to the screen on the UI thread. It first ends
 * the progress, refresh and footer states, then picks one outcome in this order: either account
 * status, error code 200, no network, no adapter, or a normal list that may be empty. The status
 * and error outcomes each show their own empty view and hide the header and footer.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import android.view.View;

class ProfileSubPhotoFragment$3 implements Runnable {
    private ProfileSubPhotoFragment fragment;

    ProfileSubPhotoFragment$3(ProfileSubPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.isProgressBarShowing()) {
            this.fragment.dismissProgressBar();
        }
        this.fragment.listView.resetHeaderDelayed();
        this.fragment.listView.onLoadComplete();
        if (this.fragment.isRefreshing) {
            this.fragment.isRefreshing = false;
        }
        if (this.fragment.hasMore) {
            this.fragment.listView.setShowFooter();
        } else {
            this.fragment.listView.setShowFooterNoMoreComments();
        }
        // The height is read before the padding reset, and the negative top padding used below
        // slides the header up by its full height.
        int height = this.fragment.headerView.getHeight();
        this.fragment.headerView.setVisibility(View.VISIBLE);
        this.fragment.headerView.setPadding(0, 0, 0, 0);
        if (this.fragment.profileModel != null && this.fragment.profileModel.userStatus == 6) {
            this.fragment.emptyView.show(2131231246, 2131756604);
            this.fragment.headerView.setVisibility(View.GONE);
            this.fragment.headerView.setPadding(0, -height, 0, 0);
            this.fragment.listView.setHideFooter();
        } else if (this.fragment.profileModel != null && this.fragment.profileModel.userStatus == 7) {
            this.fragment.emptyView.show(2131231246, 2131756650);
            this.fragment.headerView.setVisibility(View.GONE);
            this.fragment.headerView.setPadding(0, -height, 0, 0);
            this.fragment.listView.setHideFooter();
        } else if (this.fragment.errorCode == 200) {
            this.fragment.emptyView.show(2131231239, 2131756655);
            this.fragment.headerView.setVisibility(View.GONE);
            this.fragment.headerView.setPadding(0, -height, 0, 0);
            this.fragment.listView.setHideFooter();
        } else if (!Methods.isNetworkAvailable()) {
            // Without network, whatever photos are already held are still pushed to the adapter
            // before the no-network view is shown.
            if (this.fragment.photoAdapter != null) {
                this.fragment.photoAdapter.setData(this.fragment.photoList);
            }
            this.fragment.listView.setHideFooter();
            this.fragment.emptyView.show(2131231242, 2131755550);
        } else if (this.fragment.photoAdapter == null) {
            this.fragment.emptyView.hide();
        } else {
            this.fragment.photoAdapter.setData(this.fragment.photoList);
            // An empty list on the signed-in user's own profile gets a different empty message
            // from an empty list on someone else's.
            if (this.fragment.photoList.size() == 0 && this.fragment.profileModel != null && this.fragment.profileModel.uid == Variables.user_id) {
                this.fragment.emptyView.show(2131231230, 2131756476);
                this.fragment.listView.setHideFooter();
            } else if (this.fragment.photoList.size() == 0) {
                this.fragment.emptyView.show(2131231230, 2131756475);
                this.fragment.listView.setHideFooter();
            } else {
                // Hiding the empty view here undoes any earlier empty state, since this runnable
                // runs after each page.
                this.fragment.emptyView.hide();
            }
        }
    }
}
