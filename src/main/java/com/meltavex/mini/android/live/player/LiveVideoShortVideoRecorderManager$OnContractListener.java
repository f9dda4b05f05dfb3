/*
 * Callbacks that the manager fires from updateUI and from the close button.
 */
package com.meltavex.mini.android.live.player;

public interface LiveVideoShortVideoRecorderManager$OnContractListener {

    public void onEnterPreRecorder();
    public void onQuitRecorder();
    public void onCloseClicked();
}
