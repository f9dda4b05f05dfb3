/*
 * UI-thread runnable that redraws the live-VIP entry after a profile load. It sets the label from
 * the fragment's pendingCount, loads the VIP logo, and shows or hides the gift-ticket red bubble.
 */
package com.meltavex.mini.android.profile.oct;

import android.view.View;

class UserGroupsFragment2015$9$1 implements Runnable {
	private long redBubbleTime;
	private UserGroupsFragment2015$9 callback;

	UserGroupsFragment2015$9$1(UserGroupsFragment2015$9 callback, long redBubbleTime) {
		this.callback = callback;
		 this.redBubbleTime = redBubbleTime;
	}

	@Override
	public void run() {
		this.callback.fragment.refreshLiveVipView();
		// pendingCount holds the liveVipState that $9 copied. Values 0, 1 and 2 each choose a
		// label; any other value leaves the text as it was.
		if(this.callback.fragment.pendingCount == 0) {
			this.callback.fragment.liveVipText.setText("开通直播会员");
		} else {
			if(this.callback.fragment.pendingCount == 1) {
				this.callback.fragment.liveVipText.setText("我的直播会员");
			} else if(this.callback.fragment.pendingCount == 2) {
				this.callback.fragment.liveVipText.setText("激活直播会员");
			}
		}

		this.callback.fragment.userAvatarImage.loadImage(this.callback.fragment.profileModel.liveVipLogo);
		// The bubble shows only for type 1 with a nonzero ticket id that differs from the value
		// RedBubbleUtil returned. For example, type 1, id 42 and a stored value of 42 hides it.
		if(this.callback.fragment.redBubbleType == 1 && this.callback.fragment.redBubbleId != 0L && this.redBubbleTime != this.callback.fragment.redBubbleId) {
			this.callback.fragment.giftTicketBubble.setVisibility(View.VISIBLE);
		} else {
			this.callback.fragment.giftTicketBubble.setVisibility(View.GONE);
		}

	}
}
