package com.meltavex.mini.android.news;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RewardNewsFragment$1 extends Handler {
	private RewardNewsFragment fragment;

	RewardNewsFragment$1(RewardNewsFragment fragment, Looper looper) {
		super(looper);
	}

		@Override
		public void handleMessage(Message msg) {
			// Runs on the main looper; msg.obj must be a NotificationInfo. Code 2 marks the item's
			// source read by sourceId and type. The other two codes mark the single item read
			// (true) or unread (false). Other codes are ignored.
			switch (msg.what) {
			case 2:
				NotificationInfo notInfo = ((NotificationInfo) msg.obj);
				LocalNewsHelper.getInstance().markSourceRead(
						notInfo.getNewsItem().sourceId,
						notInfo.getNewsItem().type);
				break;
			case 2131300130:
				notInfo = ((NotificationInfo) msg.obj);
				LocalNewsHelper.getInstance().setNewsRead(
						notInfo.getNewsItem(), true);
				break;
			case 2131300131:
				notInfo = ((NotificationInfo) msg.obj);
				LocalNewsHelper.getInstance().setNewsRead(
						notInfo.getNewsItem(), false);
				break;

			default:
				break;
			}
		}
}
