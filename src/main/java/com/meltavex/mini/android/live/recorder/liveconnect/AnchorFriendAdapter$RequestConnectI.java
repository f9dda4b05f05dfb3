package com.meltavex.mini.android.live.recorder.liveconnect;

/**
 * Callback for a request to connect with a listed friend.
 */
public interface AnchorFriendAdapter$RequestConnectI {
    /**
     * Called with the whole item from the tapped row.
     */
    void onRequestConnect(LiveConnectItem userId);
}
