/*
 * Error-path step of VisitorCountResponse. When noError rejects the response, it reads the stored
 * visitor number and redraws the visitor badge from stored state.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;

class VisitorErrorRefreshRunnable implements Runnable {
    private VisitorCountResponse callback;

    VisitorErrorRefreshRunnable(VisitorCountResponse visitorCountResponse) {
        this.callback = visitorCountResponse;
    }

    @Override // java.lang.Runnable
    public void run() {
        VisitorIncSyncUtil.getVisitorNum();
        PageContentFragment.refreshVisitorBadge(this.callback.fragment);
    }
}
