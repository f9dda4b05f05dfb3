/*
 * A Handler on the main looper that takes messages whose obj is a NotificationInfo and updates
 * read state through LocalNewsHelper. Code 2 marks the item's source read by source id and type,
 * and the two other codes set the item's read flag to false or true.
 */
package com.meltavex.mini.android.news;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class NotifyNewsFragment$1 extends Handler {
	private NotifyNewsFragment fragment;

	NotifyNewsFragment$1(NotifyNewsFragment fragment, Looper mainLooper) {
		super(mainLooper);
	}

	@Override
	public void handleMessage(Message msg) {

		// Messages with any other what value are ignored.
		switch (msg.what) {
		case 2:
			NotificationInfo info = (NotificationInfo) msg.obj;
			LocalNewsHelper.getInstance().markSourceRead(
					info.getNewsItem().sourceId, info.getNewsItem().type);
			break;

		case 2131300131:
			NotificationInfo invisibleInfo = (NotificationInfo) msg.obj;
			LocalNewsHelper.getInstance().setNewsRead(
					invisibleInfo.getNewsItem(), false);
			break;

		case 2131300130:
			NotificationInfo visibleInfo = (NotificationInfo) msg.obj;
			LocalNewsHelper.getInstance().setNewsRead(
					visibleInfo.getNewsItem(), true);
			break;
		}
	}
}
