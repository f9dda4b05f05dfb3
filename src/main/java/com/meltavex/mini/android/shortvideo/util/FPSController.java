/*
 * Throttles frame updates to a target rate: shouldUpdate succeeds only once more than one frame
 * interval has passed since the last accepted frame.
 */
package com.meltavex.mini.android.shortvideo.util;

/**
 * FPS控制器
 */
public class FPSController {
    /**
     * 帧间隔
     */
    private int interval;
    /**
     * 上一帧的更新时间戳
     */
    private long lastFrameTime;
    /**
     * 上一次帧率信息的汇报时间戳
     */
    private long lastReportTime;
    /**
     * 当前帧率
     */
    private int fps;

    /**
     * 创建一个帧率控制
     * 
     * @param fps
     *            帧率
     */
    public FPSController(int fps) {
        // fps must be non-zero; integer division turns 30 fps into an interval of 33 ms.
        this.interval = 1000 / fps;
    }

    /**
     * @return 距上一帧更新到现在所经过的时间
     */
    private long elapsedSinceLastFrame() {
        return System.currentTimeMillis() - this.lastFrameTime;
    }

    /**
     * @return 当前是否更新帧，如果返回true表示应该更新帧，否则，不更新
     */
    public final boolean shouldUpdate() {
        long curr = System.currentTimeMillis();

        long dt = curr - lastFrameTime;

        // lastFrameTime starts at 0, so the first call returns true.
        if (dt > interval) {
            this.lastFrameTime = curr;
            return true;
        } else
            return false;
    }
}
