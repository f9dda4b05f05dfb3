/*
 * Registers a listener on one default sensor and, through showBlackScreen and
 * restoreAfterPlayback, changes VoiceManager's stream type and covers or uncovers the screen with
 * a black popup during voice playback. registerSensor keeps the registration in sensorRegisterInfo
 * so that unregisterSensor can detach exactly that listener and sensor. Both methods are
 * synchronized on this object. The popup and its content view are stored on the owning fragment,
 * so the fragment shares them.
 */
package com.meltavex.mini.android.chat;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.PopupWindow;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.sensor.SensorRegisterInfo;
import com.meltavex.mini.android.voice.VoiceManager;
import android.graphics.Color;

class ChatContentFragment$ChatSpeakerEarcapSwitcher {
    private Context mContext;
    final ChatContentFragment chatFragment;
    private SensorManager sensorManager;
    private SensorRegisterInfo sensorRegisterInfo;

    public ChatContentFragment$ChatSpeakerEarcapSwitcher(ChatContentFragment chatContentFragment, Context context) {
        this.chatFragment = chatContentFragment;
        this.mContext = context;
    }

    public final synchronized SensorRegisterInfo registerSensor() {
        ChatContentFragment$ChatSpeakerEarcapSwitcher$1 listener;
        Sensor sensor;
        // Dropping any earlier registration first means repeated calls never leave two listeners
        // attached. It also resets sensorRegisterInfo to null, which is what the method returns on
        // each failure path below.
        unregisterSensor();
        this.sensorManager = (SensorManager) this.mContext.getSystemService("sensor");
        // 8 is the proximity sensor
        sensor = this.sensorManager.getDefaultSensor(8);
        // The listener is built before the null check, so on a device without this sensor it is
        // simply discarded and null is returned.
        listener = new ChatContentFragment$ChatSpeakerEarcapSwitcher$1(this);
        if (sensor == null) {
            return null;
        }
        // Rate 3 is SensorManager.SENSOR_DELAY_NORMAL. If registration fails, sensorRegisterInfo
        // stays null and the caller gets null.
        if (this.sensorManager.registerListener(listener, sensor, 3)) {
            this.sensorRegisterInfo = new SensorRegisterInfo(8, 3, sensor, listener, null, null);
        }
        return this.sensorRegisterInfo;
    }

    public final synchronized void unregisterSensor() {
        if (this.sensorRegisterInfo != null) {
            this.sensorManager.unregisterListener(this.sensorRegisterInfo.getListener(), this.sensorRegisterInfo.getSensor());
            this.sensorRegisterInfo.clear();
            this.sensorRegisterInfo = null;
        }
    }

    public final void showBlackScreen() {
        // Stream type 0 is set and applied before the playing check, so it takes effect even when
        // nothing is playing.
        VoiceManager.getInstance();
        VoiceManager.setStreamType(0);
        VoiceManager.getInstance().applyStreamType();
        VoiceManager.getInstance();
        if (VoiceManager.isPlaying()) {
            // The black view and popup are created once and reused on later calls. A size of -1 by
            // -1 makes the popup fill the window, and false keeps it non-focusable. The new view
            // replaces whatever rightTitleLayout held before.
            if (this.chatFragment.popupWindow == null) {
                this.chatFragment.rightTitleLayout = new View(this.mContext);
                this.chatFragment.rightTitleLayout.setBackgroundColor(Color.BLACK);
                this.chatFragment.popupWindow = new PopupWindow(this.chatFragment.rightTitleLayout, -1, -1, false);
            }
            // Gravity 17 is Gravity.CENTER, with zero x and y offsets.
            this.chatFragment.popupWindow.showAtLocation(this.chatFragment.rightTitleLayout, 17, 0, 0);
        }
    }

    public final void restoreAfterPlayback() {
        VoiceManager.getInstance();
        // Only the stored stream type changes here; applyStreamType is not called in this method.
        VoiceManager.setStreamType(3);
        // Only a popup that is showing is dismissed, so repeated calls do nothing extra; the popup
        // object itself is kept for reuse.
        if (this.chatFragment.popupWindow != null && this.chatFragment.popupWindow.isShowing()) {
            this.chatFragment.popupWindow.dismiss();
        }
        VoiceManager.getInstance();
        // If playback is still running, a notice with no left icon and no close control is shown
        // on the root layout, and $2 is posted to run one second later on the application handler.
        if (VoiceManager.isPlaying()) {
            ChatContentFragment$NoticeLayoutMode.INSTANCE.init(this.chatFragment.rootLayout).title(2131755494, new Object[0]).isLeftIconShow(false).isCloseLayoutShow(false).show(this.chatFragment.rootLayout);
            RenrenApplication.getApplicationHandler().postDelayed(new ChatContentFragment$ChatSpeakerEarcapSwitcher$2(this), 1000);
        }
    }
}
