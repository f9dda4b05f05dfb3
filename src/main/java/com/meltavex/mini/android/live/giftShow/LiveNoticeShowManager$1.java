/*
 * Tick for the top queue: whatever thread runs it, it passes the real work to the activity's UI
 * thread, where the views are changed.
 */
package com.meltavex.mini.android.live.giftShow;

import java.util.TimerTask;

class LiveNoticeShowManager$1 extends TimerTask {
	LiveNoticeShowManager$1(LiveNoticeShowManager liveNoticeShowManager) {
		manager = liveNoticeShowManager;
	}
	
	final LiveNoticeShowManager manager;

	@Override
	public void run() {
    	manager.activity.runOnUiThread( new LiveNoticeShowManager$1$1(this) );	        	
    }
}
