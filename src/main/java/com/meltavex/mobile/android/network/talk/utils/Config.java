/*
 * Holds process-wide network addresses for the talk connection as mutable statics. The static
 * block seeds the URLs from the default host and HTTP port, then runs updateAddress, which
 * recomputes the direct URLs. On a WAP mobile network, updateAddress points sendUrl and talkUrl at
 * the system proxy instead. Because updateAddress queries the connectivity service through
 * SystemService, loading this class needs TalkManager's context to be available.
 */
package com.meltavex.mobile.android.network.talk.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;

public final class Config {

	public static int socketPort = 25553;

	public static int httpPort = 80;
	
	public static boolean usingWapProxy = false;

	private static boolean debugEnabled = false;

	private static int maxRetries = 40;

	private static int retryDelay = 20;

	public static String HOST_NAME = TalkNamespace.TALK_HOST;

	public static String sendUrl;

	public static String talkUrl;

	public static String currentHost;

	private static String baseSendUrl;

	private static String baseTalkUrl;

	static {
		HOST_NAME = TalkNamespace.TALK_HOST;
		sendUrl = "http://" + HOST_NAME + ":" + httpPort + "/send";
		talkUrl = "http://" + HOST_NAME + ":" + httpPort + "/talk";
		currentHost = HOST_NAME;
		baseSendUrl = sendUrl;
		baseTalkUrl = talkUrl;
		applyDefaultAddress();
	}

	/**
	 * Reapplies the current HOST_NAME, httpPort and socketPort, which also refreshes the WAP proxy
	 * choice for the current network.
	 */
	public static void applyDefaultAddress() {
		updateAddress(HOST_NAME, httpPort, socketPort);
	}

	public static boolean isDebugEnabled() {
		return debugEnabled;
	}

	public static void setDebugEnabled(boolean debugEnabled) {
		Config.debugEnabled = debugEnabled;
	}

	public static void updateAddress(String newhost, int httpPort,
			int socketPort) {
		HOST_NAME = newhost;

		Config.httpPort = httpPort;
		Config.socketPort = socketPort;
		currentHost = newhost;
		baseTalkUrl = "http://" + HOST_NAME + ":"
				+ Config.httpPort + "/talk";
		baseSendUrl = "http://" + HOST_NAME + ":"
				+ Config.httpPort + "/send";
		//如果在WAP网络,额外配置
		NetworkInfo networkInfo = SystemService.getConnectivityManager().getNetworkInfo(
		        ConnectivityManager.TYPE_MOBILE);
		// WAP is detected only when the mobile network's extra info equals cmwap, 3gwap or uniwap,
		// ignoring case; the proxy URLs keep the /talk and /send paths but leave out HOST_NAME and
		// httpPort.
		if (networkInfo != null
				&& ("cmwap".equalsIgnoreCase(networkInfo.getExtraInfo())||"3gwap".equalsIgnoreCase(networkInfo.getExtraInfo())||"uniwap".equalsIgnoreCase(networkInfo.getExtraInfo()))) {
		    //wap
		    String host=Proxy.getDefaultHost();
		    int port=Proxy.getDefaultPort();
		    // An empty proxy host falls back to a fixed address and a negative port falls back to
		    // 80, so a reported port of -1 becomes 80.
		    if (TextUtils.isEmpty(host)){
		        host="10.0.0.172";
		    }
		    if (port<0){
		        port=80;
		    }
		    String address="http://"+host+":"+port;
		    talkUrl=address+"/talk";
		    sendUrl=address+"/send";
		    usingWapProxy=true;
		} else {
		    talkUrl=baseTalkUrl;
		    sendUrl=baseSendUrl;
		    usingWapProxy=false;
		}

	}
}
