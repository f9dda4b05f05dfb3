package com.meltavex.mini.android.live.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.meltavex.mini.android.settingManager.SettingManager;

/**
 * Counts down the watching time that earns the viewer a free treasure box. The countdown is the
 * total minus the elapsed seconds kept in the "setting" preferences (read back by
 * SettingManager.getTotalSeconds/getElapsedSeconds, as the gift list does), so it goes on across
 * rooms. Each second the remaining time is broadcast with actionDownTime ("downTime"); when it
 * reaches zero the box is marked received and actionBottomText ("bottomText") tells the gift mall.
 */
public class LiveRoomGetFreeTreasureBoxHelp {

    public static final String actionDownTime = "com.meltavex.android.live.free_treasure_box.down_time";
    public static final String actionBottomText = "com.meltavex.android.live.free_treasure_box.bottom_text";
    public static final String actionHideTipView = "com.meltavex.android.live.free_treasure_box.hide_tip_view";
    /** Sent once a free box has been earned. */
    public static final String TREASURE_BOX_ACTION = "com.meltavex.android.live.free_treasure_box.received";
    public static final String FREE_BOX_DOWN_TIME_ACTION = actionDownTime;
    public static final String FREE_BOX_BOTTOM_TEXT_ACTION = actionBottomText;
    /** The watching time a box needs when no total has been stored yet. */
    private static final int DEFAULT_TOTAL_SECONDS = 300;

    /** Told about every tick of the countdown and about the earned box. */
    public interface OnTreasureBoxListener {
        void onDownTime(int remainingSeconds);

        void onFreeTreasureBoxReceived();
    }

    private final Activity activity;
    private final OnTreasureBoxListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public boolean freeTreasureReceived;
    private boolean counting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!counting) {
                return;
            }
            SharedPreferences prefs = preferences();
            int elapsed = SettingManager.getInstance().getElapsedSeconds() + 1;
            prefs.edit().putInt("elapsed_seconds", elapsed).apply();
            int remaining = SettingManager.getInstance().getTotalSeconds() - elapsed;
            if (remaining <= 0) {
                counting = false;
                onReceived();
            } else {
                sendDownTime(remaining);
                handler.postDelayed(this, 1000L);
            }
        }
    };

    public LiveRoomGetFreeTreasureBoxHelp(Activity activity, OnTreasureBoxListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    private SharedPreferences preferences() {
        return activity.getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    /** Starts (or resumes) the countdown towards the next free box. */
    public void requestFreeTreasureBox() {
        if (SettingManager.getInstance().getTotalSeconds() <= 0) {
            preferences().edit().putInt("total_seconds", DEFAULT_TOTAL_SECONDS).putInt("elapsed_seconds", 0).apply();
        }
        int remaining = SettingManager.getInstance().getTotalSeconds() - SettingManager.getInstance().getElapsedSeconds();
        if (remaining <= 0) {
            onReceived();
            return;
        }
        freeTreasureReceived = false;
        if (!counting) {
            counting = true;
            sendDownTime(remaining);
            handler.postDelayed(tick, 1000L);
        }
    }

    /** Re-checks the box state when the room (re)starts: the countdown goes on where it stood. */
    public void requestVipState() {
        requestFreeTreasureBox();
    }

    /** Stops the countdown; the elapsed time stays stored. */
    public void stopCountdown() {
        counting = false;
        handler.removeCallbacks(tick);
    }

    /** Starts a new countdown after the earned box has been taken. */
    public void resetCountdown() {
        stopCountdown();
        preferences().edit().putInt("elapsed_seconds", 0).apply();
        freeTreasureReceived = false;
        requestFreeTreasureBox();
    }

    private void sendDownTime(int remaining) {
        Intent intent = new Intent(actionDownTime);
        intent.putExtra("downTime", remaining);
        activity.sendBroadcast(intent);
        if (listener != null) {
            listener.onDownTime(remaining);
        }
    }

    private void onReceived() {
        freeTreasureReceived = true;
        Intent downTime = new Intent(actionDownTime);
        downTime.putExtra("downTime", 0);
        activity.sendBroadcast(downTime);
        Intent bottomText = new Intent(actionBottomText);
        bottomText.putExtra("bottomText", "免费领取");
        activity.sendBroadcast(bottomText);
        activity.sendBroadcast(new Intent(TREASURE_BOX_ACTION));
        if (listener != null) {
            listener.onFreeTreasureBoxReceived();
        }
    }
}
