/*
 * Runs on the UI thread once the relation status is set. It fills the audience model with the
 * current room's id, host id, host name and title, plus the fixed values fromType 1 and sourceType
 * 567. It then opens the personal info dialog for that model, together with the activity's comment
 * manager.
 */
package com.meltavex.mini.android.live.recorder;

class LiveRecorderActivity$6$1 implements Runnable {
    private LiveRecorderActivity$6 relationResponse;

    LiveRecorderActivity$6$1(LiveRecorderActivity$6 relationResponse) {
        this.relationResponse = relationResponse;
    }

    @Override
    public void run() {
        this.relationResponse.model.roomId = this.relationResponse.activity.liveRoomInfo.id;
        this.relationResponse.model.fromType = 1;
        this.relationResponse.model.sourceType = 567;
        this.relationResponse.model.hostUserId = this.relationResponse.activity.liveRoomInfo.playerId;
        this.relationResponse.model.hostName = this.relationResponse.activity.liveRoomInfo.hostName;
        this.relationResponse.model.roomTitle = this.relationResponse.activity.liveRoomInfo.title;
        this.relationResponse.activity.liveDialogHelper.showPersonalInfoDialog(this.relationResponse.activity, null, this.relationResponse.model, this.relationResponse.activity.commentManager, null);
    }
}
