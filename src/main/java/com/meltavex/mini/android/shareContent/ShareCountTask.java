/*
 * Runs on the UI thread after a successful share. It sets the share count to the publisher's count
 * plus one, writes it back and reapplies the same publisher instead of building a new one.
 */
package com.meltavex.mini.android.shareContent;

class ShareCountTask implements Runnable {
    private ShareForwardResponseListener killer;
    ShareCountTask(ShareForwardResponseListener l) {
	killer=l;
    }
    @Override
    public void run() {
	killer.handler.fragment.shareCount = killer.handler.fragment.miniPublisherMode.getShareCount() + 1;
	killer.handler.fragment.miniPublisherMode.setShareCount(killer.handler.fragment.shareCount);
	killer.handler.fragment.setPublisherMode(killer.handler.fragment.miniPublisherMode);
    }
}
