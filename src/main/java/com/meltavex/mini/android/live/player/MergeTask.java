/*
 * Runs after both encoders stop to mux the intermediate video file and WAV file into mDestPath
 * with ffmpeg. The video stream is copied, the audio is encoded as AAC at 32 kbit/s, and -y
 * overwrites any existing output.
 */
package com.meltavex.mini.android.live.player;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.video.utils.FileUtils;
import com.meltavex.videoaudio.sdk.FFMpegManager;

import java.util.Random;

/**
 * 把音频和视频合并成一个文件的 任务
 *
 */
class MergeTask implements Runnable {
    private MediaRecorderHelper mHelper;

    MergeTask(MediaRecorderHelper helper) {
        this.mHelper = helper;
    }

    @Override
    public void run() {
        // Across a run, onRecordError receives 0 first, then a value from 10 to 59, then 100 on
        // success.
        if (mHelper.mListener != null) {
            mHelper.mListener.onRecordError(0);
        }

        FFMpegManager.getInstance().setContext(RenrenApplication.getContext());

        String[] merge = new String[]{"ffmpeg",
                "-y",
                "-i",
                mHelper.mVideoPath,
                "-i",
                mHelper.mAudioPath,
                "-c:v",
                "copy",
                "-c:a",
                "libfdk_aac",
                "-b:a",
                "32k",
                mHelper.mDestPath};
        if (mHelper.mListener != null) {
            mHelper.mListener.onRecordError(10 + new Random().nextInt(50));
        }

        // A negative return counts as failure, after which nothing more is reported and the inputs
        // are kept.
        boolean success = FFMpegManager.getInstance().runCommand
                (merge) >= 0;
        if (success && mHelper.mListener != null) {
            mHelper.mListener.onRecordError(100);
            mHelper.mListener.onRecordSaved(mHelper.mDestPath, mHelper.mWidth, mHelper.mHeight);
            // The inputs are deleted only when the merge succeeded and a listener is set.
            FileUtils.deleteFile(mHelper.mVideoPath);
            FileUtils.deleteFile(mHelper.mAudioPath);
        }
    }
}
