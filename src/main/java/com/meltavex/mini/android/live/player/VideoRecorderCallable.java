/*
 * Drains the frame queue filled by MediaRecorderHelper.addVideoFrame and feeds each frame to
 * FFMpegManager's MP4 recorder, after swapping bytes 0 and 2 of every 4-byte group. When the queue
 * is empty, it re-encodes the last encoded frame whenever more than mVideoFrameInterval
 * milliseconds pass without a write. cleanup stops the encoder and lets the helper start the merge
 * once audio has also stopped.
 */
package com.meltavex.mini.android.live.player;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.player.MediaRecorderHelper.BufferModel;
import com.meltavex.videoaudio.sdk.FFMpegManager;

/**
 * 视频录制Callable
 *
 */
class VideoRecorderCallable extends RecorderCallable {
    private MediaRecorderHelper mHelper;

    VideoRecorderCallable(MediaRecorderHelper helper) {
        super();
        this.mHelper = helper;
    }


    @Override
    public final void prepare() {
        super.prepare();
        // Spins in 10 ms steps until applyVideoBuilder sets mVideoReady; startVideoEncoder then
        // throws out of prepare if the encoder fails to open.
        while (!mHelper.isVideoReady()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        FFMpegManager.getInstance().setContext(RenrenApplication.getContext());

        mHelper.startVideoEncoder();
    }

    @Override
    public final void process() {
        BufferModel videoBuffer = mHelper.mVideoQueue.pollFirst();
        if (videoBuffer != null) {
            byte[] array = videoBuffer.byteBuffer.array();
            // Works in place over the whole backing array, including bytes past what addVideoFrame
            // wrote, so the capacity must be a multiple of 4.
            MediaRecorderHelper.swapFirstAndThirdBytes(array);

            synchronized (MediaRecorderHelper.sVideoLock) {

                int result = FFMpegManager.getInstance().recordingMp4(array);
                if (result == 0) {
                    // This keeps a copy of the pooled array returned to the pool below. A repeated frame
                    // is therefore already swapped and is not swapped again.
                    mHelper.mLastVideoData = array.clone();
                    mHelper.mLastVideoTime = System.currentTimeMillis();
                }

            }
            // Returned without a reset, because addVideoFrame resets each buffer when it reuses
            // it.
            mHelper.mBufferPool.addVideoBuffer(videoBuffer);
        } else {
            synchronized (MediaRecorderHelper.sVideoLock) {

                // 队列为空时超过帧间隔则重复写入上一帧
                if (mHelper.mLastVideoData != null && System.currentTimeMillis() - mHelper.mLastVideoTime > mHelper.mVideoFrameInterval) {
                    int result = FFMpegManager.getInstance().recordingMp4(mHelper.mLastVideoData);
                    if (result == 0) {
                        mHelper.mLastVideoTime = System.currentTimeMillis();
                    }
                }

            }
        }
    }

    @Override
    public final boolean canStop() {
        // After finish is set, each check waits 100 ms before reporting whether the queue is
        // empty.
        if (finished) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return mHelper.mVideoQueue.size() <= 0;
    }

    @Override
    public final void cleanup() {
        super.cleanup();
        // The encoder is stopped first, so mVideoStopped is already true when tryStartMerge checks
        // it.
        mHelper.stopVideoEncoder();
        mHelper.tryStartMerge();
    }

}
