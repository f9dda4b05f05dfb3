/*
 * On the UI thread, takes the first entry of the manager's top queue and, unless it is already
 * flagged, flags it, counts it, removes it and adds it to the top view.
 */
package com.meltavex.mini.android.live.giftShow;

class LiveNoticeShowManager$1$1 implements Runnable {
	LiveNoticeShowManager$1$1(LiveNoticeShowManager$1 liveNoticeShowManager$1) {
		owner = liveNoticeShowManager$1;
	}
	private LiveNoticeShowManager$1 owner;
	
	@Override
	public void run() {
		if (owner.manager.topQueue != null && owner.manager.topQueue.size() > 0) {
 			LiveNoticeData data = owner.manager.topQueue.get(0);
 		// An already flagged head entry is left where it is, and this run shows nothing.
 		if (!data.hasExtra) {
				data.hasExtra = true;
				owner.manager.topShownCount++;
				owner.manager.topQueue.remove(data);
				owner.manager.topView.addNotice(data, 0, owner.manager);
			}
		}
	}
}
