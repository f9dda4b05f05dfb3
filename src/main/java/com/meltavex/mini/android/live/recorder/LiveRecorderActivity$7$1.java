/*
 * Fills the audience model with room data on the UI thread and opens the personal info dialog for
 * it. It uses the activity's liveRoomInfo, liveDialogHelper and commentManager.
 */
package com.meltavex.mini.android.live.recorder;

class LiveRecorderActivity$7$1 implements Runnable {
    private LiveRecorderActivity$7 response;

    LiveRecorderActivity$7$1(LiveRecorderActivity$7 response) {
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.response.model.liveRoomId = this.response.activity.liveRoomInfo.id;
        // Fan level and fan score are fixed at 1 and 567; they are not taken from any response.
        this.response.model.fanLevel = 1;
        this.response.model.fanScore = 567;
        this.response.model.wealthIconUrl = this.response.activity.liveRoomInfo.wealthIconUrl;
        this.response.model.honorLogo = this.response.activity.liveRoomInfo.coverImgUrl;
        this.response.model.remark = this.response.activity.liveRoomInfo.title;
        this.response.activity.liveDialogHelper.showPersonalInfoDialog(this.response.activity, null, this.response.model, this.response.activity.commentManager, null);
    }
}
