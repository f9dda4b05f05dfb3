/*
 * Redraws the visitor badge from stored state. Posted when the newest visitor is older than the
 * last incremental update time.
 */
package com.meltavex.mini.android.friends;

class VisitorRefreshOnTimeRunnable implements Runnable {
    private VisitorCountResponse callback;

    VisitorRefreshOnTimeRunnable(VisitorCountResponse visitorCountResponse) {
        this.callback = visitorCountResponse;
    }

    @Override // java.lang.Runnable
    public void run() {
        PageContentFragment.refreshVisitorBadge(this.callback.fragment);
    }
}
