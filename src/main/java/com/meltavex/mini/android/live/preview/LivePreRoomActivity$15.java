/*
 * Runnable that calls LivePreRoomActivity.onLiveRoomCreated with a stored activity and room key,
 * without depending on any network response.
 */
package com.meltavex.mini.android.live.preview;

class LivePreRoomActivity$15 implements Runnable {
    private String roomKey;
    private LivePreRoomActivity activity;

    LivePreRoomActivity$15(LivePreRoomActivity activity, String roomKey) {
        this.activity = activity;
        this.roomKey = roomKey;
    }

    @Override
    public void run() {
        LivePreRoomActivity.onLiveRoomCreated(this.activity, this.roomKey);
    }
}
