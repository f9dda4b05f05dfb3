/*
 * Counts down a period during which canBuyLuckyBag is false. The end time is persisted in
 * SettingManager as absolute milliseconds, and the flag is persisted next to the in-memory field.
 * A LiveTimeCounterUtil ticking every 1000 ms drives LuckyBagUtil$1, which broadcasts progress and
 * unlocks buying at 0.
 */
package com.meltavex.mini.android.live.util;

import android.app.Activity;

import com.meltavex.mini.android.settingManager.SettingManager;

import java.lang.ref.WeakReference;

public class LuckyBagUtil {
    private static final String TAG = null;
    /**
     * Milliseconds: this value becomes remainingTime, which the counter divides by the 1000 ms
     * tick, so 30000 gives 30 ticks.
     */
    public static long luckyBagDuration;
    public static int luckyBagCount;
    public boolean canBuyLuckyBag;
    public WeakReference<Activity> activityRef;
    public LiveTimeCounterUtil countdown;
    private int tickIntervalMs;
    public long remainingTime;

    static {
        LuckyBagUtil.class.getSimpleName();
        LuckyBagUtil.luckyBagDuration = 30000;
        LuckyBagUtil.luckyBagCount = 520;
    }

    /**
     * The persisted flag is used only while the saved end time is still ahead; an expired or
     * cleared end time unlocks buying and persists true.
     */
    public LuckyBagUtil(WeakReference<Activity> activityRef) {
        super();
        this.tickIntervalMs = 1000;
        this.remainingTime = LuckyBagUtil.luckyBagDuration;
        this.canBuyLuckyBag = true;
        this.activityRef = activityRef;
        this.canBuyLuckyBag = SettingManager.getInstance().getCanBuyLuckyBag();
        if(LuckyBagUtil.getRemainingTime() <= 0) {
            this.canBuyLuckyBag = true;
            SettingManager.getInstance().setCanBuyLuckyBag(true);
        }
    }

    private LiveTimeCounterUtil$UpdateUi createUpdateCallback() {
        return new LuckyBagUtil$1(this);
    }

    public static void clearLuckyBagTime() {
        SettingManager.getInstance().setLuckyBagEndTime(0);
    }

    /**
     * Becomes negative once the end time has passed. After clearLuckyBagTime it equals minus the
     * current time, so it is never positive.
     */
    public static long getRemainingTime() {
        long currentTimeMillis = System.currentTimeMillis();
        return SettingManager.getInstance().getLuckyBagEndTime() - currentTimeMillis;
    }

    public static void saveLuckyBagEndTime(long luckyBagEndTime) {
        SettingManager.getInstance().setLuckyBagEndTime(luckyBagEndTime);
    }

    /**
     * If the saved end time is still ahead, this restarts the countdown from the remaining
     * milliseconds; 12500 ms left gives 12 ticks through integer division.
     */
    public final void refreshState() {
        this.canBuyLuckyBag = SettingManager.getInstance().getCanBuyLuckyBag();
        if(LuckyBagUtil.getRemainingTime() <= 0) {
            this.canBuyLuckyBag = true;
            SettingManager.getInstance().setCanBuyLuckyBag(true);
            return;
        }

        this.startCountdownFrom(LuckyBagUtil.getRemainingTime());
    }

    /**
     * Starts a full-length countdown without saving an end time, so refreshState resumes it only
     * if one was saved through saveLuckyBagEndTime.
     */
    public final void startDefaultCountdown() {
        SettingManager.getInstance().setCanBuyLuckyBag(false);
        this.canBuyLuckyBag = false;
        this.remainingTime = LuckyBagUtil.luckyBagDuration;
        this.startCountdown();
    }

    /**
     * An existing counter is stopped before it is replaced. It ends at its next tick, whose -1 the
     * callback ignores, and the new counter ticks at once.
     */
    public final void startCountdown() {
        LiveTimeCounterUtil counter;
        if(this.countdown == null) {
            counter = new LiveTimeCounterUtil(this.remainingTime, this.tickIntervalMs, this.createUpdateCallback());
        }
        else {
            this.countdown.stop();
            counter = new LiveTimeCounterUtil(this.remainingTime, this.tickIntervalMs, this.createUpdateCallback());
        }

        this.countdown = counter;
    }

    /**
     * Marks the counter stopped and drops it; canBuyLuckyBag and the persisted settings keep their
     * values.
     */
    public final void stopCountdown() {
        if(this.countdown != null) {
            this.countdown.stop();
            this.countdown = null;
        }
    }

    public final void startCountdownFrom(long remainingTime) {
        SettingManager.getInstance().setCanBuyLuckyBag(false);
        this.canBuyLuckyBag = false;
        this.remainingTime = remainingTime;
        this.startCountdown();
    }

    /**
     * Only stores the value; it takes effect at the next startCountdown.
     */
    public final void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }
}
