package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.android.publisher.InputPublisherFragment;

/**
 * Hides the input publisher's progress on the UI thread after a comment succeeds.
 */
class ShareTextRefreshTask implements Runnable {
   
    ShareTextRefreshTask(ShareTextResponseListener l) {
    }
    
    @Override
    public void run() {
	InputPublisherFragment.hideProgress();
    }
    
}
