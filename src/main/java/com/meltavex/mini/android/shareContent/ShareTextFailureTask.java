package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.android.publisher.InputPublisherFragment;

/**
 * Ends the input publisher's publish (its progress) on the UI thread after a comment fails.
 */
class ShareTextFailureTask implements Runnable {
   
    ShareTextFailureTask(ShareTextResponseListener l) {
    }
    
    @Override
    public void run() {
	InputPublisherFragment.markFinishMySelf();
    }
    
}
