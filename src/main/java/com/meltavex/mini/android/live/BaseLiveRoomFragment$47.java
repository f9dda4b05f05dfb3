/*
 * Click listener that sends a report of the current live room through ServiceProvider, using room
 * and host details from the fragment and user details from global variables.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;

class BaseLiveRoomFragment$47 implements View.OnClickListener {
	private BaseLiveRoomFragment liveRoomFragment;
	BaseLiveRoomFragment$47(BaseLiveRoomFragment fragment) {
		liveRoomFragment =fragment;
	}

	@Override
	public void onClick(View v) {
		// Dialog type 11 sends the alternate report content, and every other type sends the
		// regular content. The ids are narrowed to int, and roomInfo must be non-null when the
		// click happens.
		ServiceProvider.reportLiveRoom(liveRoomFragment.reportRequestTag, (int) liveRoomFragment.roomInfo.id, liveRoomFragment.dialogType, liveRoomFragment.roomCode,
				liveRoomFragment.dialogType == 11 ? liveRoomFragment.roomInfo.alternateReportContent
						: liveRoomFragment.roomInfo.reportContent,
				(int) Variables.user_id, Variables.user_name, liveRoomFragment.roomInfo.reportExtra, liveRoomFragment.roomInfo.title,"",
				(int) liveRoomFragment.roomInfo.playerId, liveRoomFragment.roomInfo.hostName);
	}

}
