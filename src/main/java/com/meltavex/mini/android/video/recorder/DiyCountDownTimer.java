/*
 * Counts down to a fixed end time and can be paused and resumed without losing the remaining time.
 * start sets an end time on the elapsedRealtime clock and posts a tick message. Each tick computes
 * the time left, calls onTick or onFinish, and reposts itself aligned to the interval. stop
 * removes pending ticks and records when the pause began. resume pushes the end time later by the
 * paused span and posts a tick at once. timerState gates all of this: ticks, stop and resume do
 * nothing before start or after cancel.
 */
package com.meltavex.mini.android.video.recorder;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

public abstract class DiyCountDownTimer {
    private static final int MSG_TICK = 1;
    private final long millisInFuture;
    final long countDownInterval;
    /**
     * Built with the no-argument Handler constructor, so ticks run on the looper of the thread
     * that creates the timer. Holding the timer's lock keeps a tick from interleaving with start,
     * stop, resume or cancel.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {

            synchronized (DiyCountDownTimer.this) {
                if (DiyCountDownTimer.this.timerState <= 0) {
                    return;
                }
                if(DiyCountDownTimer.this.mPaused) {
                    return;
                }
                // Covers the gap between resume and delivery of its tick. Example: resumed at
                // 5000, with the tick arriving at 5020, the end moves 20 ms later. resumeTime is
                // then cleared so the shift applies once.
                if (resumeTime > 0) {
                    Log.d(TAG, "handler :=======> " + (SystemClock.elapsedRealtime() - resumeTime));
                    DiyCountDownTimer.this.stopTimeInFuture = DiyCountDownTimer.this.stopTimeInFuture + (SystemClock.elapsedRealtime() - resumeTime);
                    resumeTime = 0;
                }

                Log.d(TAG, "mStopTimeInFuture : " + DiyCountDownTimer.this.stopTimeInFuture);
                lastMessageWhen = msg.getWhen();
                Log.d(TAG, "lastMessageWhen : " + lastMessageWhen);
                final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                Log.d(TAG, "millisLeft : " + millisLeft);
                // onFinish runs and no tick is reposted, so the loop ends; timerState stays 1.
                if (millisLeft <= 0) {
                    onFinish();
                }else if (millisLeft < countDownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                }else {

                    long lastTickStart = SystemClock.elapsedRealtime();
                    if(!DiyCountDownTimer.this.mPaused) {
                        onTick(millisLeft);
                    }


                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += countDownInterval;
                    Log.d(TAG,"sendMessageTime : " + SystemClock.elapsedRealtime());

                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }

            }
        }

    };
    public DiyCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    long stopTimeInFuture;
    /**
     * -1 before start, 1 after start, and 0 after cancel. Any value of 0 or less makes ticks, stop
     * and resume return early.
     */
    int timerState = -1;

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * 不多做什么就是个开关标识
     */
    boolean mPaused = false;

    long resumeTime;

    private long pausedMillis = 0;
    long lastMessageWhen = 0;

    public synchronized final void stop() {
        if (this.timerState <= 0) {
            return;
        } else if (!DiyCountDownTimer.this.mPaused) {
            mHandler.removeMessages(MSG_TICK);
            if(lastMessageWhen <= 0) {
                lastMessageWhen = SystemClock.uptimeMillis();
            }
            // lastMessageWhen comes from Message.getWhen on the uptimeMillis clock. Adding the
            // current gap between elapsedRealtime and uptimeMillis converts it to the clock that
            // stopTimeInFuture uses. If no tick has been handled yet, the current uptime stands in
            // for it.
            DiyCountDownTimer.this.pausedMillis = lastMessageWhen + (SystemClock.elapsedRealtime() - SystemClock.uptimeMillis());

            DiyCountDownTimer.this.mPaused = true;
        }

    }

    public synchronized final void resume() {
        if (DiyCountDownTimer.this.timerState <= 0) {
            return;
        } else if(DiyCountDownTimer.this.mPaused){

            DiyCountDownTimer.this.mPaused = false;

            resumeTime = SystemClock.elapsedRealtime();

            // Example: paused at 10000 and resumed at 13000, an end time of 20000 becomes 23000.
            stopTimeInFuture = stopTimeInFuture + (resumeTime - pausedMillis);

            mHandler.sendMessage(mHandler.obtainMessage(MSG_TICK));
        }
    }
    public synchronized final DiyCountDownTimer start() {

        timerState = 1;
        mHandler.removeMessages(MSG_TICK);
        mPaused = false;
        resumeTime = 0;
        lastMessageWhen = 0;

        // A duration of zero or less calls onFinish at once and posts nothing.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG_TICK));
        return this;
    }
    /**
     * Clears the pause state and end time and drops pending ticks. After this, stop and resume do
     * nothing until start runs again.
     */
    public synchronized final void cancel(){
        timerState = 0;
        mPaused = false;
        pausedMillis = 0;
        stopTimeInFuture = 0;
        mHandler.removeMessages(MSG_TICK);
    }
    static final String TAG = DiyCountDownTimer.class.getSimpleName();
}
