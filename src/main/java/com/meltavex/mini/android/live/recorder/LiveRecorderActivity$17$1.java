/*
 * Chronometer tick listener that advances the stored live duration and rewrites the timer text on
 * each tick.
 */
package com.meltavex.mini.android.live.recorder;

import android.widget.Chronometer;

import com.meltavex.mini.android.live.LiveVideoUtils;

class LiveRecorderActivity$17$1 implements Chronometer.OnChronometerTickListener {
    private LiveRecorderActivity$17 starter;

    LiveRecorderActivity$17$1(LiveRecorderActivity$17 starter) {
        this.starter = starter;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // The duration comes from counting ticks in liveDuration, not from the chronometer's own
        // elapsed time.
        this.starter.activity.liveDuration = this.starter.activity.liveDuration + 1;
        // The shown text is today's month and day from the current clock, a space, and then the
        // formatted liveDuration.
        chronometer.setText(new StringBuilder(String.valueOf(LiveVideoUtils.formatMonthDay(System.currentTimeMillis()))).append(" ").append(LiveRecorderActivity.formatDuration(this.starter.activity.liveDuration)).toString());
        // liveRoomInfo receives the same formatted duration, but only when it has been set.
        if (this.starter.activity.liveRoomInfo != null) {
            this.starter.activity.liveRoomInfo.durationText = LiveRecorderActivity.formatDuration(this.starter.activity.liveDuration);
        }
    }
}
