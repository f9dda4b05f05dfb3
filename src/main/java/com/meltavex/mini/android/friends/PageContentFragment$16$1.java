/*
 * Turns the visitor badge on. VisitorCountResponse posts it when the newest visitor is recent and
 * has a head image.
 */
package com.meltavex.mini.android.friends;

class VisitorCountShowRunnable implements Runnable {
    private VisitorCountResponse callback;

    VisitorCountShowRunnable(VisitorCountResponse visitorCountResponse) {
        this.callback = visitorCountResponse;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.fragment.updateVisitorBadge(true);
    }
}
