/*
 * Runnable that ends a refresh and chooses what the profile list shows next. It resets the refresh
 * and loading state on both list views and shows the header. It then shows a network error, a
 * status or permission message, or starts the next feed page through loadFeedPage. Pages with
 * isOwnerPage, isMyCollection, isMassOrg or isSelf set load whenever the network is up; other
 * users' pages need access, a non-zero pageSize and a visible header. Each non-null adapter is
 * notified at the end of every path.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.utils.Methods;

class ProfileSubFragment$12 implements Runnable {
    private ProfileSubFragment fragment;

    ProfileSubFragment$12(ProfileSubFragment profileSubFragment) {
        this.fragment = profileSubFragment;
    }

    @Override
    public void run() {
        if (this.fragment.refreshListener != null) {
            this.fragment.refreshListener.onRefresh(false);
        }
        this.fragment.dismissProgressBar();
        // isLoaded is set true here; the scroll listener later overwrites it for each video row it
        // checks.
        this.fragment.isLoaded = true;
        this.fragment.listView.refreshComplete();
        this.fragment.listView.notifyLoadMoreComplete();
        this.fragment.profileListView.finishRefreshLater();
        this.fragment.profileListView.clearLoadingFlag();
        this.fragment.headerView.getHeight();
        this.fragment.headerView.setVisibility(View.VISIBLE);
        if (this.fragment.profileFragment != null) {
            this.fragment.profileFragment.setRefreshComplete(true);
        }
        // Without network the footers are hidden, paging is reported as finished and an error view
        // is shown, and the method returns before any feed load.
        if (!Methods.isNetworkAvailable()) {
            this.fragment.listView.setHideFooter();
            this.fragment.profileListView.setHideFooter();
            this.fragment.postRefreshDone(false);
            this.fragment.emptyErrorView.show(2131231242, 2131755550);
            if (this.fragment.newsfeedAdapter != null) {
                this.fragment.newsfeedAdapter.notifyDataSetChanged();
            }
            if (this.fragment.profileAdapter != null) {
                this.fragment.profileAdapter.notifyDataSetChanged();
            }
            return;
        }
        // Someone else's page goes through status and permission checks before any load.
        if (!this.fragment.isOwnerPage && !this.fragment.isMyCollection && !this.fragment.isMassOrg && !this.fragment.isSelf) {
            // userStatus 6 and userStatus 7 each show their own message and stop paging.
            if (this.fragment.profileModel != null && this.fragment.profileModel.userStatus == 6) {
                this.fragment.postRefreshDone(false);
                this.fragment.emptyErrorView.show(2131231246, 2131756604);
                this.fragment.emptyErrorView.show(2131231246, 2131756604);
            } else if (this.fragment.profileModel != null && this.fragment.profileModel.userStatus == 7) {
                this.fragment.emptyErrorView.show(2131231246, 2131756650);
                this.fragment.postRefreshDone(false);
            } else if ((this.fragment.profileModel == null || this.fragment.profileModel.hasRight || this.fragment.relationStatus == RelationStatus.DOUBLE_WATCH)
                    && this.fragment.pageSize != 0 && !this.fragment.isHeaderHidden) {
                this.fragment.loadFeedPage();
            } else {
                this.fragment.emptyErrorView.show(2131231239, 2131756655);
                this.fragment.postRefreshDone(false);
            }
        } else {
            // Own pages clear the header padding before loading.
            this.fragment.headerView.setPadding(0, 0, 0, 0);
            this.fragment.loadFeedPage();
        }
        // Every path that passed the network check pushes the relation status to the header.
        if (this.fragment.headerLayout != null) {
            this.fragment.headerLayout.setRelationStatus(this.fragment.relationStatus);
        }
        if (this.fragment.newsfeedAdapter != null) {
            this.fragment.newsfeedAdapter.notifyDataSetChanged();
        }
        if (this.fragment.profileAdapter != null) {
            this.fragment.profileAdapter.notifyDataSetChanged();
        }
    }
}
