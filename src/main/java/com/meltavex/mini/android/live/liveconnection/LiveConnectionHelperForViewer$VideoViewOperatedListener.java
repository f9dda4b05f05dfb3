/*
 * Callbacks from the viewer helper to its owner on call start and end, connect-view taps and
 * audience selection.
 */
package com.meltavex.mini.android.live.liveconnection;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;

public interface LiveConnectionHelperForViewer$VideoViewOperatedListener {
    void onConnectStarted();

    void onConnectEnded();

    void onConnectViewClicked();

    void onAudienceSelected(LiveRoomAudienceModel liveRoomAudienceModel);
}
