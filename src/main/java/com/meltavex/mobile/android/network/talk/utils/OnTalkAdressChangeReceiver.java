/*
 * Listens for a broadcast carrying a new talk host and ports. When these differ from Config's
 * current values, it applies them through Config.updateAddress and restarts ConnectionManager so
 * the connection uses the new address.
 */
package com.meltavex.mobile.android.network.talk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mobile.android.network.talk.messagecenter.ConnectionManager;

public class OnTalkAdressChangeReceiver extends
		BroadcastReceiver {
	public static final String TALK_CONFIG_ACTION = "com.meltavex.mobile.android.network.talk.TALK_CONFIG_ACTION";
	private static String talkConfigAction = TALK_CONFIG_ACTION;

	@Override
	public void onReceive(Context context, Intent intent) {
		String configAction = intent.getAction();
		if (talkConfigAction.equals(configAction)) {
			Bundle bundle = intent.getExtras();
			String newHostName = bundle
					.getString(OnTalkAdressChangeReceiver.KEY.TALK_HOST
							.name());
			// Bundle.getInt returns 0 for a missing key, so an absent port counts as a change
			// unless the current port is also 0.
			int httpPort = bundle
					.getInt(OnTalkAdressChangeReceiver.KEY.TALK_HTTP_PORT
							.name());
			int socketPort = bundle
					.getInt(OnTalkAdressChangeReceiver.KEY.TALK_SOCKET_PORT
							.name());
			boolean fireChange = (!Config.HOST_NAME.equals(newHostName)||Config.httpPort!=httpPort||Config.socketPort!=socketPort);
			// An empty host is ignored even if the ports changed; stop runs before start so the
			// old connection is ended before the new one begins.
			if (!TextUtils.isEmpty(newHostName) && fireChange) {
				Config.updateAddress(newHostName, httpPort,
						socketPort);
				ConnectionManager.stop();
				ConnectionManager.start();
			}
		}
	}

	public static enum KEY {
		TALK_HOST, TALK_HTTP_PORT, TALK_SOCKET_PORT
	}
}
