package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.android.publisher.InputPublisherFragment;

/**
 * Hides the input publisher's progress on the UI thread after a comment fails.
 */
class ShareTextFailureTask implements Runnable {
   
    ShareTextFailureTask(ShareTextResponseListener l) {
    }
    
    @Override
    public void run() {
	InputPublisherFragment.hideProgress();
    }
    
}
