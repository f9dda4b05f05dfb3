package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.android.publisher.InputPublisherFragment;

/**
 * Ends the input publisher's publish (its progress) on the UI thread after a comment succeeds.
 */
class ShareTextRefreshTask implements Runnable {
   
    ShareTextRefreshTask(ShareTextResponseListener l) {
    }
    
    @Override
    public void run() {
	InputPublisherFragment.markFinishMySelf();
    }
    
}
