/*
 * Wraps a single FFMpegManager cutVideo call as a Callable so a cut can run on an executor; call()
 * returns the Integer that cutVideo gives back unchanged.
 */
package com.meltavex.mini.android.video.edit.helper;

import com.meltavex.videoaudio.sdk.FFMpegManager;

import java.util.concurrent.Callable;

public class VideoSplitTask implements Callable {
    private String inputPath;
    private String outputPath;
    private float startTime;
    private float endTime;

    public VideoSplitTask(String inputPath, String outputPath, float videoLength, float endTimeMs) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.endTime = endTimeMs;
        // The cut always starts at zero, so the output covers the input from its beginning up to
        // endTimeMs.
        this.startTime = 0;
    }

    private Integer runSplit() {
        return FFMpegManager.getInstance().cutVideo(inputPath, outputPath, startTime, endTime);
    }

    @Override
    public Object call() {
        return runSplit();
    }
}
