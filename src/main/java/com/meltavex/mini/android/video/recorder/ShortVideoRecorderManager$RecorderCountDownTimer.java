/*
 * Drives the recording progress for a fixed 30030 ms window and reports it to the recorder
 * screen's handler. Each tick stores the remaining time and posts message 102 with elapsed time,
 * and finishing posts 101. The activity is held weakly, so once it is gone the messages are
 * dropped.
 */
package com.meltavex.mini.android.video.recorder;

import android.os.Bundle;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 录制计时器
 */
class ShortVideoRecorderManager$RecorderCountDownTimer extends DiyCountDownTimer {

    private WeakReference<ShortVideoRecorderActivity> activityRef;

    /**
     * Holds the remaining time from the latest tick, not elapsed time; it stays 0 until the first
     * tick.
     */
    private long elapsedMillis = 0;

    public final long getElapsedMillis() {
        return elapsedMillis;
    }

    private ShortVideoRecorderManager$RecorderCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public ShortVideoRecorderManager$RecorderCountDownTimer(WeakReference<ShortVideoRecorderActivity> activityRef,long millisInFuture,long countDownInterval){
        // The base timer always gets 30030 ms with 30 ms ticks, whatever values are passed in.
        super(30030L, 30L);
        this.activityRef = activityRef;
    }

    @Override
    public final void onFinish() {
        cancel();
        //通知停止录制
        Message message = Message.obtain();
        message.what = 101;
        if(activityRef == null || activityRef.get() == null){
            return;
        }
        activityRef.get().getRecorderHandler().sendMessage(message);

    }

    //刷新进度条
    @Override
    public final void onTick(long millisUntilFinished) {
        elapsedMillis = millisUntilFinished;
        Message message = Message.obtain();
        message.what = 102;

        Bundle data = new Bundle();
        // Elapsed time, e.g. 30030 - 27530 = 2500 ms.
        long curTimeMills = (30030L - millisUntilFinished);
        data.putLong("curTimeMills", curTimeMills);

        // US symbols keep the decimal separator a dot, which the check below relies on; 2500 ms
        // gives "2.5", while 3000 ms gives "3" and becomes "3.0".
        DecimalFormat df1 = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        String curTimeSeconds = df1.format(curTimeMills/1000f);
        if (!curTimeSeconds.contains(".")) {
            curTimeSeconds += ".0";
        }

        data.putString("curTimeSeconds", curTimeSeconds);
        message.setData(data);
        // Whole remaining seconds, truncated, e.g. 27530 ms gives 27.
        message.arg1 = (int) (millisUntilFinished / 1000);
        if(activityRef == null || activityRef.get() == null){
            return;
        }
        activityRef.get().getRecorderHandler().sendMessage(message);
    }
}
