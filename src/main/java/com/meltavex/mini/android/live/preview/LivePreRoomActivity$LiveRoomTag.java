package com.meltavex.mini.android.live.preview;

/**
 * Holds one parsed tag: id and title come from the server, and state is 0 or 1 for unselected or
 * selected.
 */
class LivePreRoomActivity$LiveRoomTag {
    private long serialNumber;
    private LivePreRoomActivity activity;
    public int id;
    int state;
    public String title;

    private LivePreRoomActivity$LiveRoomTag() {
    }

    LivePreRoomActivity$LiveRoomTag(LivePreRoomActivity activity, byte unused) {
        this();
    }
}
