/*
 * Raises the fragment's comment count by one on the UI thread, without rebuilding the mini
 * publisher.
 */
package com.meltavex.mini.android.shareContent;

class ShareTextCountTask implements Runnable {
    
    private ShareTextResponseListener killer;
    ShareTextCountTask(ShareTextResponseListener l) {
	killer=l;
    }
    
    @Override
    public void run() {
	killer.handler.fragment.commentCount++;
    }
}
