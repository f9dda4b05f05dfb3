/*
 * Drives the live-call screen from two kinds of messages, holding the presenter only weakly so
 * that queued messages do not keep it alive. A PrivateChatUserState payload updates a one-shot
 * low-balance warning and resets the seconds counter from useTime. What 1 starts, and what 2
 * continues, a tick that shows the duration, adds a second and reposts itself every 1000 ms.
 */
package com.meltavex.mini.android.privatechat.v1;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.privatechat.PrivateChatUserState;

import java.lang.ref.WeakReference;

class PrivateChatLivePresenter_v1$LiveHandler extends Handler {
	private WeakReference<PrivateChatLivePresenter_v1> presenterRef;
	private int time = 0;
	private boolean canWarn = true;

	public PrivateChatLivePresenter_v1$LiveHandler(PrivateChatLivePresenter_v1 presenter) {
		presenterRef = new WeakReference<>(presenter);
	}

	@Override
	public void handleMessage(Message msg) {
		PrivateChatLivePresenter_v1 presenter = presenterRef.get();
		if (presenter == null) {
			return;
		}
		PrivateChatLiveActivity_v1 activity = presenter.getActivity();
		if (msg.obj instanceof PrivateChatUserState) {
			PrivateChatUserState state = (PrivateChatUserState) msg.obj;
			// canWarn latches, so the hint shows once each time remainTime drops to 2 or below,
			// and only after it has risen above 2 can it show again.
			if (state.remainTime <= 2 && canWarn) {
				activity.showHint("对方额不足2分钟", true, false);
				canWarn = false;
			} else if (state.remainTime > 2){
				canWarn = true;
			}
			switch (state.status) {
				case 1:
					// 统计时间
					time = (int) (state.useTime / 1000L);
					break;
				case 2:
					activity.showHint("用户已退出连线", true, true);
					break;
				default:
					break;
			}
			return;
		}
		switch (msg.what) {
			case 1:
				sendEmptyMessage(2);
				break;
			case 2:
				activity.showDuration(time);
				time++;
				sendEmptyMessageDelayed(2, 1000);
				break;
		}
	}
}
