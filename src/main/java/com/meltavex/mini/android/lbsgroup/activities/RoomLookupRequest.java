/*
 * Database request posted by openFromRoomId. dbOperation fetches the Room through Room.loadOrSave,
 * and onDbOperationFinishInUI then starts the detail fragment in a terminal activity or in the
 * calling one, depending on isInTerminal.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.content.Context;

import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

final class RoomLookupRequest extends DBInUiRequest {

	private boolean isInTerminal;
	private ActivityDataWapper wrapper;
	private String source;
	private Context context;

	RoomLookupRequest(Long roomId, boolean isInTerminal, Context context,
			ActivityDataWapper wrapper, String source) {
		super(roomId);
		this.isInTerminal = isInTerminal;
		this.context = context;
		this.wrapper = wrapper;
		this.source = source;
	}

	private void handleRoom(Room room) {
		// A null room starts nothing and shows nothing.
		if (room != null) {
			if (isInTerminal) {
				LbsGroupActivityDetailFragment.startDetailInTerminal(context, room, wrapper, source);
			} else {
				LbsGroupActivityDetailFragment.startDetailActivity(context, room, wrapper, source);

			}
		}
	}

	@Override
	public void onDbOperationFinishInUI(Object param, Object result) {
		handleRoom((Room) result);
	}

	@Override
	public Object dbOperation(Object arg) {
		return queryRoom((Long) arg);
	}

	private static Room queryRoom(Long roomId) {
		// The id is passed in its decimal string form.
		return Room.loadOrSave(String.valueOf(roomId), null);
	}
	
}
