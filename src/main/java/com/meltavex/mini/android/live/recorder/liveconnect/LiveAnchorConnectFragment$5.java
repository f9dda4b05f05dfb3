/*
 * Passes the connect list's two row events to the fragment: a connect tap goes to requestConnect
 * and a disconnect tap goes to disconnectItem, so the list rows hold no request logic.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

class LiveAnchorConnectFragment$5 implements LiveConnectListAdapter$ConnectRequestI {
    private LiveAnchorConnectFragment fragment;

    LiveAnchorConnectFragment$5(LiveAnchorConnectFragment liveAnchorConnectFragment) {
        this.fragment = liveAnchorConnectFragment;
    }

    @Override
    public final void onConnectRequest(LiveConnectItem liveConnectItem) {
        this.fragment.requestConnect(liveConnectItem);
    }

    @Override
    public final void onDisconnectRequest(LiveConnectItem liveConnectItem) {
        this.fragment.disconnectItem(liveConnectItem);
    }
}
