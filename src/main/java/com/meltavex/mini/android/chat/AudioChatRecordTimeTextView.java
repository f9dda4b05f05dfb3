package com.meltavex.mini.android.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 录音弹窗里的秒数：start 后每秒加一并显示为 N"，到 setSunTime 给的上限时停止并通知监听器；reset 停止并清零。
 */
public class AudioChatRecordTimeTextView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int sumTime = 60;
    private int count = 0;
    private boolean running = false;
    private AudioChatRecordTimeListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            count++;
            setText(count + "\"");
            if (count >= sumTime) {
                running = false;
                if (listener != null) {
                    listener.onRecordTimeEnd();
                }
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    public AudioChatRecordTimeTextView(Context context) {
        super(context);
    }

    public AudioChatRecordTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioChatRecordTimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setSunTime(int sumTime) {
        this.sumTime = sumTime;
    }

    public final void setOnAudioChatRecordTimeListener(AudioChatRecordTimeListener listener) {
        this.listener = listener;
    }

    public final void start() {
        handler.removeCallbacks(tick);
        count = 0;
        running = true;
        handler.postDelayed(tick, 1000);
    }

    public final void reset() {
        running = false;
        handler.removeCallbacks(tick);
        count = 0;
    }
}
