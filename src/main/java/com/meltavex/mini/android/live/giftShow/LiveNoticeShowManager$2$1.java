/*
 * On the UI thread, takes the first entry of the manager's bottom queue and, unless it is already
 * flagged, flags it, counts it, removes it and adds it to the bottom view.
 */
package com.meltavex.mini.android.live.giftShow;

class LiveNoticeShowManager$2$1 implements Runnable {
	private final LiveNoticeShowManager$2 owner;
	LiveNoticeShowManager$2$1(LiveNoticeShowManager$2 owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		if (owner.manager.bottomQueue != null && owner.manager.bottomQueue.size() > 0) {
 			LiveNoticeData data = owner.manager.bottomQueue.get(0);
 			// An already flagged head entry is left where it is, and this run shows nothing.
 			if (!data.hasExtra) {
				data.hasExtra = true;
				owner.manager.bottomShownCount++;
				owner.manager.bottomQueue.remove(data);
				owner.manager.bottomView.addNotice(data, 0, owner.manager);
			}
		}
	}
}
