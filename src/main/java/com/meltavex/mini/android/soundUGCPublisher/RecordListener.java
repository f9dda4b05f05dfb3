/*
 * Receives callbacks from the SoundRecorder singleton for one SoundMicView and reads and writes
 * that view's fields directly. Levels from onProgress are scaled and stored through setVolume. A
 * saved-file callback is moved to the main thread before handleRecordFile stores the path in the
 * view's sound data and either completes a stop still pending or detaches and notifies the view's
 * stop listener.
 */
package com.meltavex.mini.android.soundUGCPublisher;

import android.os.Looper;

import java.io.File;

import com.meltavex.mini.android.music.ugc.audio.SoundRecorder;
import com.meltavex.mini.android.music.ugc.audio.SoundRecorder.SoundRecordListerner;

class RecordListener implements SoundRecordListerner {
    private SoundMicView view;

    RecordListener(SoundMicView view) {
        this.view = view;
    }

    /**
     * Runs on the main thread; once the view is destroyed the recorded file is discarded.
     */
    final void handleRecordFile(String filepath) {
        // A destroyed view still gets its stop listener called, after the file is deleted and this
        // listener is detached.
        if (this.view.destroyed) {
            SoundRecorder.getInstance().removeListener(this.view.recordListener);
            if (filepath != null) {
                new File(filepath).delete();
            }
            this.view.notifyStopListener();
            return;
        }
        this.view.soundData.initSoundFile(filepath);
        // A false recordStopped means the view has not yet asked the recorder to stop. Setting it
        // before stopRecording2 makes that method, while still recording, take its
        // notify-and-detach branch instead of calling stopRecording again.
        if (!this.view.soundData.recordStopped) {
            this.view.soundData.recordStopped = true;
            this.view.stopRecording2();
            return;
        }
        SoundRecorder.getInstance().removeListener(this.view.recordListener);
        this.view.notifyStopListener();
    }

    // Scales the raw recorder level into the 0-100 range
    @Override
    public final void onProgress(int volume, int length) {
        // Worked values: 120 becomes 100, 90 becomes (270 >> 2) = 67, 81 becomes 60, and 60 is
        // halved to 30.
        if (volume > 102) {
            volume = 100;
        } else if (volume > 80) {
            volume = (volume * 3) >> 2;
        } else {
            volume >>= 1;
        }
        if (volume > 100) {
            volume = 100;
        }
        this.view.setVolume(volume);
    }

    @Override
    public final void onFileSaved(String filepath) {
        // Off the main thread, the path is posted through the view's message queue, so
        // handleRecordFile always runs on the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.view.post(new FinishRecordRunnable(this, filepath));
        } else {
            handleRecordFile(filepath);
        }
    }
}
