/*
 * Drains raw audio buffers queued by MediaRecorderHelper and appends each one as PCM to the WAV
 * file the helper opens. prepare waits for the audio configuration and then opens the file.
 * process takes at most one buffer per call, writes it and returns it to the shared pool. cleanup
 * closes the file and asks the helper to merge, which proceeds only if video has also stopped.
 */
package com.meltavex.mini.android.live.player;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.player.MediaRecorderHelper.BufferModel;
import com.meltavex.videoaudio.sdk.FFMpegManager;

/**
 * 音频录制Callable
 *
 */
class AudioRecorderCallable extends RecorderCallable {
    private MediaRecorderHelper mHelper;

    AudioRecorderCallable(MediaRecorderHelper helper) {
        super();
        this.mHelper = helper;
    }


    @Override
    public final void prepare() {
        super.prepare();
        // Polls every 10 ms until applyAudioBuilder sets mAudioReady; an interrupt is only printed
        // and the wait goes on.
        while (!mHelper.isAudioReady()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        FFMpegManager.getInstance().setContext(RenrenApplication.getContext());

        mHelper.startAudioEncoder();
    }

    @Override
    public final void process() {
        BufferModel audioBuffer = mHelper.mAudioQueue.pollFirst();
        if (audioBuffer != null) {
            byte[] array = audioBuffer.byteBuffer.array();
            if (array != null && audioBuffer.byteBuffer.remaining() > 0) {
                // The same lock guards closeWavFile in stopAudioEncoder, so a write never overlaps
                // closing. remaining() is the full buffer capacity here, because addAudioFrame
                // rewinds instead of flipping.
                synchronized (MediaRecorderHelper.sAudioLock) {
                    FFMpegManager.getInstance().addPCMData(array, audioBuffer.byteBuffer.remaining());
                }
            }
            audioBuffer.reset();
            mHelper.mBufferPool.addAudioBuffer(audioBuffer);
        }
    }

    @Override
    public final boolean canStop() {
        if (finished) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Reports stoppable only once the queue is empty; after finish is set, each check first
        // waits 10 ms.
        return mHelper.mAudioQueue.size() <= 0;
    }

    @Override
    public final void cleanup() {
        super.cleanup();
        mHelper.stopAudioEncoder();
        mHelper.tryStartMerge();
    }

}
