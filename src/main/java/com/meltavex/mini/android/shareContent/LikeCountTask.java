/*
 * Runs on the UI thread after LikeResponseListener sees a successful comment post. It raises the
 * fragment's comment count by one and rebuilds the mini publisher with the new counts.
 */
package com.meltavex.mini.android.shareContent;

class LikeCountTask implements Runnable {
    private LikeResponseListener killer;
    
    LikeCountTask(LikeResponseListener listener) {
	killer=listener;
    }


    @Override
    public void run() {
	killer.fragment.commentCount++;
	killer.fragment.setPublisherMode(killer.fragment.createMiniPublisher(
		killer.fragment.commentCount, killer.fragment.shareCount));
    }
}
