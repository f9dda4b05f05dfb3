package com.meltavex.mini.android.live.recorder.liveconnect;

/**
 * An observer for ConnectList
 * customized listener for anchor to deal with all those 'on connect'
 * or 'disconnect' requests
 **/
public interface LiveConnectListAdapter$ConnectRequestI {

	/**
	 * Called for items not marked isPlayer.
	 */
	void onConnectRequest(LiveConnectItem connectItem);

	/**
	 * Called for items already marked isPlayer.
	 */
	void onDisconnectRequest(LiveConnectItem connectItem);
}
