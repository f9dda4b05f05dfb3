/*
 * Posted by updateMuteLabel; relabels the mute button as muted when the audience ranking is 1,
 * otherwise as mute.
 */
package com.meltavex.mini.android.live.manager;

class ManagerDialog$1 implements Runnable {
    private ManagerDialog dialog;

    ManagerDialog$1(ManagerDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        String muteButtonMessage = dialog.audienceModel.ranking == 1 ? "已禁言" : "禁言";
        dialog.muteButton.setText(muteButtonMessage);
    }
}
