package com.meltavex.mini.android.ui.publisher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.soundUGCPublisher.SoundMicView;
import com.meltavex.mini.android.soundUGCPublisher.Sound_Pic_Data;

/**
 * The recording overlay of the campus publisher. It is SoundMicView (elapsed seconds and volume
 * meter) recording into the publisher mode's sound data, plus the area the finger is released
 * over to drop the recording and a line telling the user what releasing will do.
 */
public class miniPublisherSoundMicView extends SoundMicView {
    /** Releasing the finger inside this view cancels the recording. */
    public View cancelArea;
    private TextView promptText;
    private MiniPublisherMode mode;
    private boolean recordFailed;

    public miniPublisherSoundMicView(Context context) {
        super(context);
    }

    public miniPublisherSoundMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cancelArea = findViewById(R.id.cancel);
        promptText = (TextView) findViewById(R.id.bottom_tip);
    }

    public final void setMode(MiniPublisherMode mode) {
        this.mode = mode;
    }

    /** Starts recording into a new sound data that the mode holds, so the publisher can send it. */
    public final void startRecord() {
        Sound_Pic_Data soundData = new Sound_Pic_Data();
        if (mode != null) {
            mode.setSoundData(soundData);
        }
        recordFailed = false;
        try {
            startRecord(soundData);
        } catch (RuntimeException e) {
            e.printStackTrace();
            recordFailed = true;
        }
        showRecording();
    }

    public final boolean isRecordFailed() {
        return recordFailed;
    }

    public final void stopRecord() {
        stopRecording2();
    }

    public final void showRecording() {
        setPrompt("手指上滑，取消发送");
    }

    public final void showReleaseToCancel() {
        setPrompt("松开手指，取消发送");
    }

    public final void showTimeLimit() {
        setPrompt("录音即将结束");
    }

    public final void showTooShort() {
        setPrompt("说话时间太短");
    }

    /** Stops recording and takes the overlay off the screen. */
    public final void dismiss() {
        destroy();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    /** Clears the failed state and the prompt, then takes the overlay off like dismiss. */
    public final void reset() {
        recordFailed = false;
        setPrompt("");
        dismiss();
    }

    private void setPrompt(String text) {
        if (promptText != null) {
            promptText.setText(text);
        }
    }
}
