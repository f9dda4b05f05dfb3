/*
 * Runs on the UI thread after a visitor login broadcast to bring the room online for the newly
 * logged-in user. It starts the talk connection if it is down. Then, at most once per
 * visitorManager, it registers the room info receiver, sends five requests as one batch, adds the
 * user to the room and refreshes gift, star dust and treasure box state. The like button listener
 * is reattached on every run that gets past the room check.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.messagecenter.ConnectionManager;

class BaseLiveRoomFragment$15$1 implements Runnable {

	private BaseLiveRoomFragment$15 receiver;

	BaseLiveRoomFragment$15$1(BaseLiveRoomFragment$15 baseliveroomfragment$15) {
		receiver = baseliveroomfragment$15;
	}

	@Override
	public void run() {
		// Without room info there is no room id or player id to request with, so nothing runs, not
		// even the like listener.
		if (receiver.fragment.roomInfo == null) {
			return;
		}
		Methods.logInfo("liveDebug", " - 未登录广播loginOrRegisterReceiver");
		if (!ConnectionManager.isConnected()) {
			TalkManager.INSTANCE.startTalkConnection();
		}
		if (receiver.fragment.roomInfo != null
				&& receiver.fragment.visitorManager != null
				&& !receiver.fragment.visitorManager.hasAddedRoomUser) {
			// The flag is set before any request goes out, so a repeated login broadcast skips
			// this block instead of sending the batch again.
			receiver.fragment.visitorManager.hasAddedRoomUser = true;
			Methods.logInfo("liveDebug", " - addRoomUserOrReplay");
			receiver.fragment.registerRoomInfoReceiver();
			INetRequest ainetrequest[] = new INetRequest[5];
			ainetrequest[0] = receiver.fragment.buildRoomRequest(true);
			ainetrequest[1] = receiver.fragment.buildGiftListRequest(true);
			ainetrequest[2] = receiver.fragment.sendAudienceRequest(
					receiver.fragment.audienceModel, true);
			ainetrequest[3] = ServiceProvider.getClientConfig(true,
					"gift_batch_count_list", null,
					receiver.fragment.batchCountResponse);
			ainetrequest[4] = ServiceProvider.getPlayerLoverGift(true,
					receiver.fragment.listResponse,
					receiver.fragment.roomInfo.playerId);

			ServiceProvider.sendBatchRequests(ainetrequest);
			receiver.fragment.requestAddRoomUser(Variables.user_id,
					receiver.fragment.roomInfo.id);
			if (receiver.fragment.giftShowManager != null) {
				receiver.fragment.giftShowManager.resetTick(true);
			}
			if (receiver.fragment.starDustUtils != null) {
				receiver.fragment.starDustUtils.checkDailyReset(false);
			}
			if (receiver.fragment.treasureBoxHelper != null
					&& SettingManager.getInstance().isTreasureBoxEnabled()) {
				receiver.fragment.treasureBoxHelper.requestFreeTreasureBox();
			}
		}
		if (receiver.fragment.likeTouchListener != null) {
			receiver.fragment.likeButton
					.setOnTouchListener(receiver.fragment.likeTouchListener);
		}
	}
}
