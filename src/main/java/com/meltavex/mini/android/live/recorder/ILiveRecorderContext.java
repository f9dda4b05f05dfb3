/*
 * Supplies a recorder with its configuration, the surface to preview on, and the current room's
 * details.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.SurfaceView;

import com.meltavex.mini.android.live.LiveRoomInfo;

public interface ILiveRecorderContext {

    public LiveRecorderConfig getRecorderConfig();

    public SurfaceView getPreviewView();

    LiveRoomInfo getRoomInfo();
}
