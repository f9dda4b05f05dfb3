/*
 * Callback that receives the confirmed level as a decimal string.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

public interface LiveRecorderConnectLevelSetDialog$ISetLevelDialog {
    void onLevelSet(String level);
}
