/*
 * Connects the activity to the recorder service: once connected it stores the service taken from
 * the binder in the activity's recorderService field, and on disconnect it asks that stored
 * service to cancel its notification.
 */
package com.meltavex.mini.android.live.recorder;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.meltavex.mini.android.live.service.LiveRecorderService$MyBinder;

class LiveRecorderActivity$64 implements ServiceConnection {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$64(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast needs the bound service to return a LiveRecorderService$MyBinder; any other
        // binder type throws ClassCastException.
        this.activity.recorderService = ((LiveRecorderService$MyBinder) iBinder).getService();
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName componentName) {
        this.activity.recorderService.cancelNotification();
    }
}
