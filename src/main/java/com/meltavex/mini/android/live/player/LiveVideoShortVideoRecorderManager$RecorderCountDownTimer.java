/*
 * Countdown for one recording. Every 30 ms it sends the time recorded so far to the recorder
 * handler as message 102. When the fixed 30030 ms span ends, it cancels itself and queues 101 to
 * start the merge. The manager reads the last remaining time through getElapsedMillis to enforce
 * the minimum length.
 */
package com.meltavex.mini.android.live.player;

import android.os.Bundle;
import android.os.Message;

import com.meltavex.mini.android.video.recorder.DiyCountDownTimer;

import java.text.DecimalFormat;

/**
* 录制视频的定时器
*/
class LiveVideoShortVideoRecorderManager$RecorderCountDownTimer extends DiyCountDownTimer {
    /**
     * Holds the millisUntilFinished of the latest tick, so it is remaining time rather than
     * elapsed time; it is 0 before the first tick.
     */
    private long elapsedMillis = 0;

    private LiveVideoShortVideoRecorderManager$LiveSVRecorderHandler recorderHandler;

    private LiveVideoShortVideoRecorderManager$RecorderCountDownTimer(long millisInFuture,
                                   long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public LiveVideoShortVideoRecorderManager$RecorderCountDownTimer(LiveVideoShortVideoRecorderManager$LiveSVRecorderHandler recorderHandler, long millisInFuture, long countDownInterval) {
        // 30 s plus one 30 ms tick, the same span as the manager's RECORD_DURATION_MS.
        super(30030L, 30L);
        this.recorderHandler = recorderHandler;
    }

    public final long getElapsedMillis(){
        return this.elapsedMillis;
    }

    @Override
    public final void onFinish() {
        cancel();
        Message message = Message.obtain();
        message.what = 101;
        if (recorderHandler != null) {
            // Putting 101 at the front of the queue puts the merge start ahead of any progress
            // ticks still waiting.
            recorderHandler.sendMessageAtFrontOfQueue(message);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        elapsedMillis = millisUntilFinished;
        Message message = Message.obtain();
        message.what = 102;
        Bundle b = new Bundle();
        // 录制时长
        long curTime = 30030L - millisUntilFinished;
        b.putLong("curTimeMills", curTime);
        // 数字格式化
        DecimalFormat df2 = new DecimalFormat("0.#");
        String curTimeSeconds = df2.format(curTime / 1000f);
        // "0.#" drops a zero fraction, so 3000 ms becomes "3" and is padded to "3.0". The text
        // always has one decimal.
        if (!curTimeSeconds.contains(".")) {
            curTimeSeconds = curTimeSeconds + ".0";
        }
        b.putString("curTimeSeconds", curTimeSeconds);
        message.setData(b);
        // 剩余秒数
        message.arg1 = (int) (millisUntilFinished / 1000);
        if (recorderHandler != null) {
            recorderHandler.sendMessage(message);
        }
    }
}
