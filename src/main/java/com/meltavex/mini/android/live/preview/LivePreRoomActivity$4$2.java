/*
 * Error-path runnable posted to the UI thread by LivePreRoomActivity$4; it sets the activity's
 * tagsLoaded flag back to false.
 */
package com.meltavex.mini.android.live.preview;

class LivePreRoomActivity$4$2 implements Runnable {
    private LivePreRoomActivity$4 parent;

    LivePreRoomActivity$4$2(LivePreRoomActivity$4 parent) {
        this.parent = parent;
    }

    public void run() {
        this.parent.activity.tagsLoaded.set(false);
    }
}
