/*
 * Keeps one process-wide set of cut-video timing values behind a lazily created singleton. Callers
 * store the total frame count with setCutVideoFpsAll and then the duration in seconds with
 * setCutTime. setCutTime derives the millisecond duration, the frames-per-second rate and the
 * per-frame interval from both values, and the public getters read those results back. The order
 * of the two calls matters because setCutTime reads cutVideoFpsAll at the moment it runs.
 */
package com.meltavex.mini.android.shortvideo.entity;

public class CutVideoEntity {
    private static CutVideoEntity instance;
    private String cutVideoPicPath;
    private String cutVideoAudioPath;
    private int cutVideoTime;
    private int cutVideoFpsAll;
    private int cutVideoFps;
    private double cutTime;
    private double timeOneFps;

    /**
     * The instance is created on first access. The lock is taken only while it is still null, and
     * the second check stops two racing threads from each creating one.
     */
    public static CutVideoEntity getInstance() {
        if (instance == null) {
            synchronized (CutVideoEntity.class) {
                if (instance == null) {
                    instance = new CutVideoEntity();
                }
            }
        }
        return instance;
    }

    private String getCutVideoPicPath() {
        return this.cutVideoPicPath;
    }

    private void setCutVideoPicPath(String cutVideoPicPath) {
        new StringBuilder("CutVideoEntity cutVideoPicPath==").append(cutVideoPicPath);
        this.cutVideoPicPath = cutVideoPicPath;
    }

    private void setCutVideoAudioPath(String cutVideoAudioPath) {
        new StringBuilder("CutVideoEntity cutVideoAudioPath==").append(cutVideoAudioPath);
        this.cutVideoAudioPath = cutVideoAudioPath;
    }

    public final int getCutVideoTime() {
        return this.cutVideoTime;
    }

    private void setCutVideoTime(int cutVideoTime) {
        new StringBuilder("CutVideoEntity cutVideoTime==").append(cutVideoTime);
        this.cutVideoTime = cutVideoTime;
    }

    private double getTimeOneFps() {
        return this.timeOneFps;
    }

    private void setTimeOneFps(double timeOneFps) {
        new StringBuilder("CutVideoEntity timeOneFps==").append(timeOneFps);
        this.timeOneFps = timeOneFps;
    }

    public final int getCutVideoFps() {
        return this.cutVideoFps;
    }

    private void setCutVideoFps(int cutVideoFps) {
        new StringBuilder("CutVideoEntity cutVideoFps==").append(cutVideoFps);
        this.cutVideoFps = cutVideoFps;
    }

    private String getCutVideoAudioPath() {
        return this.cutVideoAudioPath;
    }

    public final int getCutVideoFpsAll() {
        return this.cutVideoFpsAll;
    }

    public final double getCutTime() {
        return this.cutTime;
    }

    public final void setCutTime(double cutTime) {
        new StringBuilder("CutVideoEntity cutTime==").append(cutTime);
        this.cutTime = cutTime;
        // Seconds become whole milliseconds by truncation, so 2.5 becomes 2500.
        int cutVideoTime = (int) (1000.0d * cutTime);
        new StringBuilder("CutVideoEntity cutVideoTime==").append(cutVideoTime);
        this.cutVideoTime = cutVideoTime;
        // Total frames over seconds, truncated: 60 frames over 2.5 s gives 24. With a cutTime of 0
        // the double quotient is infinite and the cast yields Integer.MAX_VALUE.
        int cutVideoFps = (int) (this.cutVideoFpsAll / cutTime);
        new StringBuilder("CutVideoEntity cutVideoFps==").append(cutVideoFps);
        this.cutVideoFps = cutVideoFps;
        // Both operands are int, so the division truncates before the result is widened: 2500 ms
        // over 60 frames gives 41.0, not 41.67. A zero cutVideoFpsAll throws ArithmeticException
        // here.
        double timeOneFps = this.cutVideoTime / this.cutVideoFpsAll;
        new StringBuilder("CutVideoEntity timeOneFps==").append(timeOneFps);
        this.timeOneFps = timeOneFps;
    }

    public final void setCutVideoFpsAll(int cutVideoFpsAll) {
        new StringBuilder("CutVideoEntity cutVideoFpsAll==").append(cutVideoFpsAll);
        this.cutVideoFpsAll = cutVideoFpsAll;
    }
}
