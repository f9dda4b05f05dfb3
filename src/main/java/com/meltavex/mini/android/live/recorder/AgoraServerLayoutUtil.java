/*
 * Builds server-side compositing layouts on a 624x351 canvas, with window positions and sizes
 * given as fractions of the canvas. The two-user layout puts two half-size windows side by side
 * below a top margin of 0.15. The single-user layout places one full-size window at the same
 * offset on a black background.
 */
package com.meltavex.mini.android.live.recorder;

import io.agora.rtc.video.VideoCompositingLayout;
import io.agora.rtc.video.VideoCompositingLayout.Builder;
import io.agora.rtc.video.VideoCompositingLayout.Region;

public class AgoraServerLayoutUtil {
    private static final int CANVAS_WIDTH = 624;
    private static final int CANVAS_HEIGHT = 351;
    private static float topY = 0.15f;//上边空出多少

    private static final float LEFT_X = 0.f;
    private static final float RIGHT_X = 0.5f;
    private static final float TOP_Y = 0.15f;
    private static final float HALF_SIZE = 0.5f;
    private static final float FULL_SIZE = 1.0f;

    /**
     * For example, each window is 0.5 × 624 = 312 px wide, and both start 0.15 × 351 ≈ 52.65 px
     * from the top, with a height of about 175.5 px.
     */
    public static VideoCompositingLayout createTwoUserLayout(int firstUid, int secondUid) {
        return new Builder()
                .setCanvas(CANVAS_WIDTH, CANVAS_HEIGHT, "#292932")
                .addWindow(new Region()
                        .uid(firstUid)
                        .position(LEFT_X, TOP_Y)
                        .size(HALF_SIZE, HALF_SIZE))
                .addWindow(new Region()
                        .uid(secondUid)
                        .position(RIGHT_X, TOP_Y)
                        .size(HALF_SIZE, HALF_SIZE))
                .create();
    }

    private static VideoCompositingLayout createSingleUserLayout(int uid) {
        return new Builder()
                .setCanvas(CANVAS_WIDTH, CANVAS_HEIGHT, "#000000")
                .addWindow(new Region()
                        .uid(uid)
                        .position(LEFT_X, TOP_Y)
                        .size(FULL_SIZE, FULL_SIZE))
                .create();
    }

 
}
