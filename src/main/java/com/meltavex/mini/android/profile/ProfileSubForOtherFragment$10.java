/*
 * Finishes a load cycle on the fragment. It stops the list's refresh and load-more indicators,
 * hides the progress bar, shows the content, and marks the profile header as loaded. With no
 * network it shows the empty or error view and hides the footer without asking for data, and
 * otherwise it clears the content padding and requests the feed. In both cases any adapters
 * present are told to redraw.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import android.view.View;

final class ProfileSubForOtherFragment$10 implements Runnable {
    private ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$10(ProfileSubForOtherFragment profileSubForOtherFragment) {
        this.fragment = profileSubForOtherFragment;
    }

    @Override
    public final void run() {
        // The refresh listener is optional, and when set it is told that refreshing is over by
        // passing false.
        if (this.fragment.refreshListener != null) {
            this.fragment.refreshListener.onRefresh(false);
        }
        this.fragment.dismissProgressBar();
        this.fragment.listView.refreshComplete();
        this.fragment.listView.loadMoreComplete();
        this.fragment.listView.refreshComplete();
        this.fragment.listView.loadMoreComplete();
        this.fragment.contentLayout.getHeight();
        this.fragment.contentLayout.setVisibility(View.VISIBLE);
        if (this.fragment.profileHeader != null) {
            this.fragment.profileHeader.setDataLoaded(true);
        }
        // When offline, requestFeed is never called, and after hiding the footer the error view is
        // shown with two resource ids.
        if (!Methods.isNetworkAvailable()) {
            this.fragment.listView.setHideFooter();
            this.fragment.listView.setHideFooter();
            this.fragment.setFooterVisible(false);
            this.fragment.emptyErrorView.show(2131231242, 2131755550);
            if (this.fragment.feedAdapter != null) {
                this.fragment.feedAdapter.notifyDataSetChanged();
            }
            // Each adapter may be null, so each is notified only if it exists.
            if (this.fragment.profileAdapter != null) {
                this.fragment.profileAdapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        // Content padding is reset to zero before the feed request on the online path.
        this.fragment.contentLayout.setPadding(0, 0, 0, 0);
        this.fragment.requestFeed();
        if (this.fragment.feedAdapter != null) {
            this.fragment.feedAdapter.notifyDataSetChanged();
        }
        if (this.fragment.profileAdapter != null) {
            this.fragment.profileAdapter.notifyDataSetChanged();
        }
    }
}
