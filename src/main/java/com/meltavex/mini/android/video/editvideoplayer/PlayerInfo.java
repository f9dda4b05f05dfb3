package com.meltavex.mini.android.video.editvideoplayer;

/**
 * Paces the video thread of a player: the frames from startFrame to endFrame are shown
 * frameInterval ms apart. reset starts the clock at startFrame, resumeAt restarts it at the frame
 * reached after a pause, and getDelay tells how long to wait before a frame is due.
 */
public class PlayerInfo {
    public int startFrame;
    public int endFrame;
    /** Milliseconds per frame. */
    public long frameInterval;

    private long baseTime;
    private int baseFrame;

    /** Plays again from startFrame, from now. */
    public final void reset() {
        resumeAt(startFrame);
    }

    /** Continues from frame, from now. */
    public final void resumeAt(int frame) {
        baseFrame = frame;
        baseTime = System.currentTimeMillis();
    }

    /** Milliseconds to wait before frame is due; 0 or less when it is due or late. */
    public final int getDelay(int frame) {
        long due = baseTime + (frame - baseFrame) * frameInterval;
        return (int) (due - System.currentTimeMillis());
    }

    public final void setRange(double start, double end) {
        startFrame = (int) start;
        endFrame = (int) end;
    }
}
