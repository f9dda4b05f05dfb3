/*
 * Redraws the visitor badge from stored state. Posted when the newest visitor has no head image
 * URL.
 */
package com.meltavex.mini.android.friends;

class VisitorRefreshRunnable implements Runnable {
    private VisitorCountResponse callback;

    VisitorRefreshRunnable(VisitorCountResponse visitorCountResponse) {
        this.callback = visitorCountResponse;
    }

    @Override // java.lang.Runnable
    public void run() {
        PageContentFragment.refreshVisitorBadge(this.callback.fragment);
    }
}
