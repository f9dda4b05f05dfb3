/*
 * Holds the face count found in one detection pass over a frame.
 */
package com.meltavex.mini.android.live.recorder.facedetect;

/**
 * 每次检测结果
 */
public class DetectResult {

    int score = 0;
    private int index;

    public DetectResult(int index, int score) {
        this.score = score;
    }
}
