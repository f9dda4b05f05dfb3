/*
 * Redraws the visitor badge from stored state. Posted when the response parses to no visitors.
 */
package com.meltavex.mini.android.friends;

class VisitorRefreshNoListRunnable implements Runnable {
    private VisitorCountResponse callback;

    VisitorRefreshNoListRunnable(VisitorCountResponse visitorCountResponse) {
        this.callback = visitorCountResponse;
    }

    @Override // java.lang.Runnable
    public void run() {
        PageContentFragment.refreshVisitorBadge(this.callback.fragment);
    }
}
