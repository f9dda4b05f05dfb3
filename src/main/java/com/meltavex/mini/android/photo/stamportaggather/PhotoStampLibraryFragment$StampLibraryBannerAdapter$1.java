/*
 * Click handler for one banner item. It cancels the pending auto-advance, submits an Ad op-log
 * event, and then either opens the banner's link in a web view or, when the link is empty, opens
 * the gather screen for the banner's chartId and name with mode 2.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

class PhotoStampLibraryFragment$StampLibraryBannerAdapter$1 implements View.OnClickListener {
    private PhotoStampLibraryFragment$StampLibraryBannerAdapter adapter;
    private Object item;

    PhotoStampLibraryFragment$StampLibraryBannerAdapter$1(PhotoStampLibraryFragment$StampLibraryBannerAdapter photoStampLibraryFragment$StampLibraryBannerAdapter, Object item) {
        this.adapter = photoStampLibraryFragment$StampLibraryBannerAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Cancelling the pending runnable stops the pager from advancing once the banner is
        // clicked.
        this.adapter.fragment.bannerHandler.removeCallbacks(this.adapter.fragment.bannerRunnable);
        OpLog.forKey("Ad").submit();
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the chart
        // screen.
        if (TextUtils.isEmpty(((PhotoStampLibraryFragment$StampLibraryBannerData) this.item).link)) {
            PhotoStampOrTagGatherFragment.startGather(this.adapter.fragment.getBaseActivity(), ((PhotoStampLibraryFragment$StampLibraryBannerData) this.item).chartId, ((PhotoStampLibraryFragment$StampLibraryBannerData) this.item).name, 2);
        } else {
            BaseWebViewFragment.openUrl(this.adapter.fragment.getBaseActivity(), null, ((PhotoStampLibraryFragment$StampLibraryBannerData) this.item).link);
        }
    }
}
