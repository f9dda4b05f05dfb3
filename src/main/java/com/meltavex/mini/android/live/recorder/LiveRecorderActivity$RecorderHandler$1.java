/*
 * Implements UnPunishI: onUnPunish shows the friend-left toast and stops the link with a server
 * report through the activity's agoraController.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.pkgame.UnPunishI;

class LiveRecorderActivity$RecorderHandler$1 implements UnPunishI {
    private LiveRecorderActivity$RecorderHandler handler;
    private LiveRecorderActivity activity;

    LiveRecorderActivity$RecorderHandler$1(LiveRecorderActivity$RecorderHandler handler, LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnPunish() {
        this.activity.agoraController.notifyFriendLeft();
    }
}
