/*
 * Gives RoomUserService$EnterRoomResponse empty final bodies for five failure and replay
 * callbacks, so subclasses cannot override them and those events are ignored.
 */
package com.meltavex.mini.android.live.service;

import android.os.Bundle;

public abstract class RoomService implements
		RoomUserService$EnterRoomResponse {

	@Override
	public final void onNetworkFailure() {
	}

	@Override
	public final void onNoPlayUrl() {
	}

	@Override
	public final void onFailure(String msg) {
	}

	@Override
	public final void onServerError(String msg) {
	}

	@Override
	public final void onEnterReplay(Bundle bundle) {
	}

}
