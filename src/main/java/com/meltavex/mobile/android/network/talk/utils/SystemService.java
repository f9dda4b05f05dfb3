/*
 * Lazily fetches and caches the AlarmManager and ConnectivityManager from TalkManager's context;
 * the first call to each getter needs that context, and later calls return the cached instance.
 */
package com.meltavex.mobile.android.network.talk.utils;

import android.app.AlarmManager;
import android.content.Context;
import android.net.ConnectivityManager;

import com.meltavex.mobile.android.network.talk.TalkManager;

public final class SystemService
{

	private static ConnectivityManager connectivityManager;

	private static AlarmManager alarmManager;

	public static AlarmManager getAlarmManager(){
		if (alarmManager == null) {
			alarmManager = (AlarmManager) TalkManager.INSTANCE
					.getContext().getSystemService(
							Context.ALARM_SERVICE);
		}
		return alarmManager;
	}
	
	
	public static ConnectivityManager getConnectivityManager()
	{
		if (connectivityManager == null)
		{
			connectivityManager = (ConnectivityManager) TalkManager.INSTANCE
					.getContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
		}
		return connectivityManager;
	}

}
