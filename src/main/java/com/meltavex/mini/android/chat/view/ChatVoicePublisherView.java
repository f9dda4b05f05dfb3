package com.meltavex.mini.android.chat.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.voice.RecordThread;
import com.meltavex.mini.android.voice.RecordThread$OnRecordListenner;

import java.io.File;

/**
 * 聊天的语音输入面板：按住 R.id.voice_record_button 录音，松开发送，手指移出按钮后松开则取消，不满 1 秒的录音丢弃。
 * 录音过程通过 setVoiceManagerHandler 给的 Handler 报告：MSG_VOLUME（arg1 为 0 到 6 的音量等级），
 * MSG_RECORD_END（obj 为 ogg 文件路径，arg1 为秒数），MSG_RECORD_SHORT，MSG_RECORD_CANCEL。
 */
public class ChatVoicePublisherView extends LinearLayout implements RecordThread$OnRecordListenner {
    public static final int MSG_VOLUME = 1;
    public static final int MSG_RECORD_END = 2;
    public static final int MSG_RECORD_SHORT = 3;
    public static final int MSG_RECORD_CANCEL = 4;

    private Handler voiceHandler;
    private TextView recordButton;
    private long startTime;
    private volatile boolean cancelled;

    public ChatVoicePublisherView(Context context) {
        super(context);
    }

    public ChatVoicePublisherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setVoiceManagerHandler(Handler handler) {
        this.voiceHandler = handler;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        recordButton = (TextView) findViewById(R.id.voice_record_button);
        if (recordButton == null) {
            return;
        }
        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecording();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        boolean outside = event.getX() < 0 || event.getY() < 0 || event.getX() > v.getWidth() || event.getY() > v.getHeight();
                        recordButton.setText(outside ? "松开手指，取消发送" : "松开 结束");
                        return true;
                    case MotionEvent.ACTION_UP:
                        boolean cancel = event.getX() < 0 || event.getY() < 0 || event.getX() > v.getWidth() || event.getY() > v.getHeight();
                        stopRecording(cancel);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        stopRecording(true);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    final void startRecording() {
        File dir = new File(getContext().getCacheDir(), "chat_voice");
        dir.mkdirs();
        cancelled = false;
        startTime = System.currentTimeMillis();
        recordButton.setText("松开 结束");
        RecordThread record = RecordThread.getInstance();
        record.setRecordListener(this);
        record.startRecord(new File(dir, "voice_" + startTime + ".ogg").getAbsolutePath());
    }

    final void stopRecording(boolean cancel) {
        recordButton.setText("按住 说话");
        long duration = System.currentTimeMillis() - startTime;
        cancelled = cancel || duration < 1000;
        // A kept recording is flushed, so the encoder finishes its file; a dropped one ends at once.
        RecordThread.getInstance().stopRecord(!cancelled);
        if (cancel) {
            send(MSG_RECORD_CANCEL, 0, null);
        } else if (duration < 1000) {
            send(MSG_RECORD_SHORT, 0, null);
        }
    }

    private void send(int what, int arg1, Object obj) {
        if (voiceHandler != null) {
            voiceHandler.obtainMessage(what, arg1, 0, obj).sendToTarget();
        }
    }

    @Override
    public boolean canRecord() {
        return true;
    }

    @Override
    public void onRecordStart(String fileName) {
    }

    @Override
    public void onRecording(int level) {
        send(MSG_VOLUME, level, null);
    }

    @Override
    public void onRecordEnd(String fileName) {
    }

    @Override
    public void onEncoderEnd(String recordPath, byte[] recordData, boolean isSuccess) {
        if (cancelled || !isSuccess) {
            if (recordPath != null) {
                new File(recordPath).delete();
            }
            return;
        }
        int seconds = (int) Math.max(1, Math.round((System.currentTimeMillis() - startTime) / 1000.0));
        send(MSG_RECORD_END, Math.min(seconds, 60), recordPath);
    }
}
