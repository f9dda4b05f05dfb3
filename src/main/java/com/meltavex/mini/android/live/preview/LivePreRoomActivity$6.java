/*
 * Listener for the location SlipButton. It stores the new on/off state in the activity's
 * locationEnabled before calling updateLocationState on the activity.
 */
package com.meltavex.mini.android.live.preview;

import android.view.View;

import com.meltavex.mini.android.view.SlipButton$OnChangedListener;

class LivePreRoomActivity$6 implements SlipButton$OnChangedListener {
    private LivePreRoomActivity activity;

    LivePreRoomActivity$6(LivePreRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(View view, boolean isOn) {
        this.activity.locationEnabled = isOn;
        this.activity.updateLocationState();
    }
}
