/*
 * Declares a dialog reference field and a private constructor taking that dialog.
 */
package com.meltavex.mini.android.live;

public class LiveRoomLeaveDialog$Binder {
    private LiveRoomLeaveDialog dialog;

    private LiveRoomLeaveDialog$Binder(LiveRoomLeaveDialog liveRoomLeaveDialog) {
    }
}
