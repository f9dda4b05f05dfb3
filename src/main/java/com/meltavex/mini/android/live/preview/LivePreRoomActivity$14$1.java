/*
 * Runs on the UI thread and passes the activity and room key held by its LivePreRoomActivity$14
 * response to LivePreRoomActivity.onLiveRoomCreated.
 */
package com.meltavex.mini.android.live.preview;

class LivePreRoomActivity$14$1 implements Runnable {
    private LivePreRoomActivity$14 response;

    LivePreRoomActivity$14$1(LivePreRoomActivity$14 response) {
        this.response = response;
    }

    @Override
    public void run() {
        LivePreRoomActivity.onLiveRoomCreated(this.response.activity, this.response.roomKey);
    }
}
