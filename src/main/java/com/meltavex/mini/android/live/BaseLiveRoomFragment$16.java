/*
 * Tracks connectivity changes by reading the Wi-Fi (type 1) and mobile (type 0) network states and
 * choosing one of three cases. With Wi-Fi down and mobile up, or with Wi-Fi up, playback resumes
 * if a network error was showing, and the connection helper is told the network is available. With
 * both down it shows a hint, schedules a network check, stops the video and notifies the helper. A
 * missing Wi-Fi info means nothing happens; a missing mobile info leaves only the Wi-Fi-connected
 * case.
 */
package com.meltavex.mini.android.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meltavex.mini.android.live.player.PlayerStopAndResumeControl;
import com.meltavex.mini.android.utils.Methods;

class BaseLiveRoomFragment$16 extends BroadcastReceiver {

	private BaseLiveRoomFragment fragment;

	BaseLiveRoomFragment$16(BaseLiveRoomFragment baseliveroomfragment) {
		super();
		fragment = baseliveroomfragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean flag = false;
		NetworkInfo.State state = null;
		NetworkInfo.State state1 = null;
		ConnectivityManager connectivitymanager = (ConnectivityManager) context
				.getSystemService("connectivity");
		NetworkInfo networkinfo = connectivitymanager
				.getNetworkInfo(1);
		NetworkInfo networkinfo1 = connectivitymanager
				.getNetworkInfo(0);
		if (networkinfo != null) {
			state1 = networkinfo.getState();
		}
		if (networkinfo1 != null) {
			state = networkinfo1.getState();
		}
		if (state1 != null
				&& state != null
				&& NetworkInfo.State.CONNECTED != state1
				&& NetworkInfo.State.CONNECTED == state) {
			if (fragment.dialogHelper != null
					&& fragment.dialogHelper.hasNetworkError()) {
				PlayerStopAndResumeControl.INSTANCE.resumeVideoForNetError(
						fragment, fragment.playerManager);
			}
			if (fragment.connectionHelper != null) {
				fragment.connectionHelper.onNetAvailable();
			}
		} else if (state1 != null
				&& state != null
				&& NetworkInfo.State.CONNECTED != state1
				&& NetworkInfo.State.CONNECTED != state) {
			fragment.showHintToast(fragment.getResources().getString(
					2131756252));
			// A VODRoomFragment that is not a LiveRoomFragment sets flag, so the check is
			// scheduled with mode 2; any other fragment uses mode 1.
			if (!(fragment instanceof LiveRoomFragment)
					&& fragment instanceof VODRoomFragment) {
				flag = true;
			}
			if (fragment.dialogHelper != null) {
				fragment.dialogHelper.scheduleNetworkCheck(fragment.liveActivity,
						fragment, flag != true ? 1 : 2);
				PlayerStopAndResumeControl.INSTANCE
						.stopVideoForNetError(fragment.playerManager);
			}
			if (fragment.connectionHelper != null) {
				fragment.connectionHelper.onNetUnavailable();
			}
		} else if (state1 != null
				&& NetworkInfo.State.CONNECTED == state1) {
			// The success toast appears only when Wi-Fi returns while a network error is shown.
			if (fragment.dialogHelper != null
					&& fragment.dialogHelper.hasNetworkError()) {
				Methods.showToast("无线网络连接成功!", true);
				PlayerStopAndResumeControl.INSTANCE.resumeVideoForNetError(
						fragment, fragment.playerManager);
			}
			if (fragment.connectionHelper != null) {
				fragment.connectionHelper.onNetAvailable();
			}
		}
	}
}
