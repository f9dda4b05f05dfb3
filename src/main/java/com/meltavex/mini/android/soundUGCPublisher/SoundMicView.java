/*
 * A RelativeLayout that runs a microphone recording on the SoundRecorder singleton and shows
 * elapsed seconds and a six-level volume meter. startRecord resets a Sound_Pic_Data, schedules a
 * one-second TimeTickTask and a 100 ms VolumeTickTask on a java.util.Timer, and registers a
 * RecordListener. The tasks send codes 2, 3 and 4 to a UiHandler, which updates the time text,
 * updates the icons, or stops. Stopping goes through stopRecording2, which either asks the
 * recorder to stop or, once RecordListener has delivered the file, notifies the
 * StopRecordSoundListener and detaches. destroyed, recording and soundData.recordStopped together
 * choose the branch.
 */
package com.meltavex.mini.android.soundUGCPublisher;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.music.ugc.audio.SoundRecorder;
import com.meltavex.mini.android.music.ugc.audio.SoundRecorder.SoundRecordListerner;

import java.util.Timer;

public class SoundMicView extends RelativeLayout {
    private String TAG;
    private Activity activity;
    private int colorResId;
    Handler handler;
    ImageView leftVolumeIcon;
    private int maxDuration;
    private int minDuration;
    private boolean recording;
    ImageView rightVolumeIcon;
    Sound_Pic_Data soundData;
    SoundRecordListerner recordListener;
    /**
     * Elapsed seconds, incremented on the Timer thread by TimeTickTask and copied into soundData
     * as duration when stopping.
     */
    int time;
    private TextView timeText;
    private Timer timer;
    private StopRecordSoundListener stopListener;
    /**
     * Latest level from RecordListener.onProgress, at most 100, which VolumeTickTask turns into
     * icon updates every 100 ms.
     */
    int volume;
    private int volumeLevelCount;
    /**
     * Starts true, so destroy does nothing before the first startRecord, and files that arrive
     * while it is true are deleted by RecordListener.
     */
    boolean destroyed = true;
    /**
     * updateVolumeIcons uses one index for both arrays, so each must keep six entries.
     */
    final int[] leftVolumeIconIds = {
            R.drawable.sound_mic_volumn_left_0,
            R.drawable.sound_mic_volumn_left_1,
            R.drawable.sound_mic_volumn_left_2,
            R.drawable.sound_mic_volumn_left_3,
            R.drawable.sound_mic_volumn_left_4,
            R.drawable.sound_mic_volumn_left_5
    };
    final int[] rightVolumeIconIds = {
            R.drawable.sound_mic_volumn_right_0,
            R.drawable.sound_mic_volumn_right_1,
            R.drawable.sound_mic_volumn_right_2,
            R.drawable.sound_mic_volumn_right_3,
            R.drawable.sound_mic_volumn_right_4, R.drawable.sound_mic_volumn_right_5,
    };

    public SoundMicView(Context context) {
        super(context);
    }

    public SoundMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoundMicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void findViews() {
        timeText = (TextView) findViewById(R.id.timeText2);
        leftVolumeIcon = (ImageView) findViewById(R.id.volumeImage2);
        rightVolumeIcon = (ImageView) findViewById(R.id.volumeImage1);
    }

    final void showRecordTime() {
        this.timeText.setText(getResources().getString(
                R.string.sound_publisher_record_notice, Integer.valueOf(time)));
    }

    private void initHandler() {
        if (this.handler != null) {
            return;
        }
        this.handler = new UiHandler(this);
    }

    private void startTimeTimer() {
        this.timer.schedule(new TimeTickTask(this), 1000, 1000);
    }

    // Maps the volume (0-100) to one of six icon levels
    void updateVolumeIcons() {
        int leftIndex;
        if (this.volume < 10) {
            leftIndex = 0;
        } else {
            // Integer division: 10–19 gives 1, 45 gives 3, and 80 or more gives 5 (100 gives 6,
            // which is clamped), so the index stays within the arrays.
            leftIndex = (this.volume / 20) + 1;
            if (leftIndex > 5) {
                leftIndex = 5;
            }
        }
        this.leftVolumeIcon.setImageResource(this.leftVolumeIconIds[leftIndex]);
        this.rightVolumeIcon.setImageResource(this.rightVolumeIconIds[leftIndex]);
    }

    private void startVolumeTimer() {
        this.timer.schedule(new VolumeTickTask(this), 0, 100);
    }

    private void initRecordListener() {
        if (this.recordListener != null) {
            return;
        }
        this.recordListener = new RecordListener(this);
    }

    /**
     * Nothing is deleted or reported without a stop listener. Otherwise the file is deleted first
     * if soundData is already saved, has no positive duration, or fails isFileValid.
     */
    final void notifyStopListener() {
        if (this.stopListener == null) {
            return;
        }
        if (this.soundData != null) {
            if (this.soundData.saved || this.soundData.duration <= 0
                    || !this.soundData.isFileValid(this.soundData.filePath)) {
                SoundRecorder.getInstance().deleteFile(this.soundData.filePath);
            }
        }
        this.stopListener.onStopRecord();
    }

    private void init() {
        if (this.recordListener == null) {
            this.recordListener = new RecordListener(this);
        }
        getContext();
    }

    private final void stop() {
        if (this.destroyed) {
            return;
        }
        if (this.time > 0 && !this.soundData.saved) {
            this.soundData.duration = this.time;
            this.soundData.recordTime = this.time;
        }
        this.soundData.sampleRate = SoundRecorder.getInstance().getSampleRate();
        if (this.soundData.recordStopped) {
            notifyStopListener();
            SoundRecorder.getInstance().removeListener(this.recordListener);
            return;
        }
        this.soundData.recordStopped = true;
        SoundRecorder.getInstance().stopRecording();
    }

    /**
     * Either order ends the same way. Run first, this sets recordStopped and asks the recorder to
     * stop, and the later file callback notifies and detaches. If the file callback comes first,
     * it sets recordStopped and calls here, and the recordStopped branch notifies and detaches.
     */
    public final void stopRecording2() {
        if (!this.recording) {
            SoundRecorder.getInstance().removeListener(this.recordListener);
            return;
        }
        // Clearing recording first makes any later call only detach the listener.
        this.recording = false;
        if (this.destroyed) {
            return;
        }
        // Only a positive, unsaved recording takes its length from the tick count. A stop within
        // the first second leaves duration at 0, and notifyStopListener then deletes the file.
        if (this.time > 0 && !this.soundData.saved) {
            this.soundData.duration = this.time;
            this.soundData.recordTime = this.time;
        }
        this.soundData.sampleRate = SoundRecorder.getInstance().getSampleRate();
        if (this.soundData.recordStopped) {
            notifyStopListener();
            SoundRecorder.getInstance().removeListener(this.recordListener);
            return;
        }
        this.soundData.recordStopped = true;
        SoundRecorder.getInstance().stopRecording();
    }

    /**
     * A null argument gets a fresh Sound_Pic_Data; a passed one is reused with its duration, path
     * and saved flag reset.
     */
    public final void startRecord(Sound_Pic_Data soundData) {
        if (soundData == null) {
            soundData = new Sound_Pic_Data();
        }
        soundData.duration = 0;
        soundData.filePath = null;
        soundData.saved = false;
        this.soundData = soundData;
        // Both are created here because destroy nulls them. The handler binds to the calling
        // thread's Looper, so this must run on a thread that has one, such as the main thread.
        if (this.timer == null) {
            this.timer = new Timer();
        }
        if (this.handler == null) {
            this.handler = new UiHandler(this);
        }
        this.destroyed = false;
        this.volume = 0;
        this.time = 0;
        showRecordTime();
        // The first time tick comes after one second, so time counts whole seconds; volume ticks
        // start at once.
        this.timer.schedule(new TimeTickTask(this), 1000, 1000);
        this.timer.schedule(new VolumeTickTask(this), 0, 100);
        this.recording = true;
        // The listener is added before startRecording, so callbacks from this recording reach it.
        SoundRecorder.getInstance().addListener(this.recordListener);
        SoundRecorder.getInstance().startRecording();
    }

    /**
     * stopRecording2 runs while destroyed is still false, so a live recording is asked to stop.
     * Because destroyed is set last, the file that arrives afterwards is deleted by
     * RecordListener.
     */
    public final void destroy() {
        if (this.destroyed) {
            return;
        }
        stopRecording2();
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = null;
        if (this.handler != null) {
            // The codes are the ones UiHandler acts on, so no queued UI update or auto-stop runs
            // after destroy.
            this.handler.removeMessages(3);
            this.handler.removeMessages(2);
            this.handler.removeMessages(4);
        }
        this.handler = null;
        this.destroyed = true;
    }

    /**
     * Binds the child views and shows time 0. The RecordListener is created here so startRecord
     * has one to register.
     */
    @Override
    protected void onFinishInflate() {
        this.timeText = (TextView) findViewById(R.id.timeText2);
        this.leftVolumeIcon = (ImageView) findViewById(R.id.volumeImage2);
        this.rightVolumeIcon = (ImageView) findViewById(R.id.volumeImage1);
        showRecordTime();
        if (this.recordListener == null) {
            this.recordListener = new RecordListener(this);
        }
        getContext();
    }

    public void setStopRecordSoundListener(StopRecordSoundListener stopListener) {
        this.stopListener = stopListener;
    }

    /**
     * The icons change only at the next VolumeTickTask message, not here.
     */
    public void setVolume(int volume) {
        this.volume = volume;
    }

    public interface StopRecordSoundListener {
        void onStopRecord();
    }
}
