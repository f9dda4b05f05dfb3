/*
 * Proximity sensor listener used during voice playback. Readings below 1.0 call showBlackScreen.
 * Readings at or above 1.0 call switchAudioMode(3) and dismiss the fragment's popup if it is
 * showing. If voice is also playing, it shows a notice on the root layout and schedules that
 * notice's dismissal one second later. Negative readings are ignored.
 */
package com.meltavex.mini.android.chat;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.voice.VoiceManager;

class ChatContentFragment$ChatSpeakerEarcapSwitcher$1 implements SensorEventListener {
    private ChatContentFragment$ChatSpeakerEarcapSwitcher switcher;

    ChatContentFragment$ChatSpeakerEarcapSwitcher$1(ChatContentFragment$ChatSpeakerEarcapSwitcher switcher) {
        this.switcher = switcher;
    }

    /**
     * Accuracy changes need no action.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // proximity distance: near the ear blanks the screen, otherwise playback goes back to the speaker
        float distance = event.values[0];
        // Example: a reading of 0.0 blanks the screen, 5.0 takes the speaker branch, and -1.0 does
        // nothing.
        if (distance < 0f) {
            return;
        } else if (distance < 1.0f) {
            this.switcher.showBlackScreen();
        } else {
            ChatContentFragment$ChatSpeakerEarcapSwitcher switcher = this.switcher;
            VoiceManager.getInstance().switchAudioMode(3);
            if (switcher.chatFragment.popupWindow != null && switcher.chatFragment.popupWindow.isShowing()) {
                switcher.chatFragment.popupWindow.dismiss();
            }

            VoiceManager.getInstance();
            if (VoiceManager.isPlaying()) {
                ChatContentFragment$NoticeLayoutMode.INSTANCE.init(switcher.chatFragment.rootLayout).title(R.string.renren_shengtingpeijian, new Object[0]).isLeftIconShow(false).isCloseLayoutShow(false).show(switcher.chatFragment.rootLayout);
                // The 1000 ms delay on the application handler keeps the notice up for about a
                // second.
                RenrenApplication.getApplicationHandler().postDelayed(new ChatContentFragment$ChatSpeakerEarcapSwitcher$2(switcher), 1000);
                return;
            }
        }
    }
}
