/*
 * Wraps a block of 16-bit samples queued in FramesPool; an empty frame carries null samples.
 */
package com.meltavex.mini.android.voice;

/**
 * PCM帧。作为FramesPool的节点。
 *
 */
class PCMFrame {
    public short[] samples;

    private int mSize;

    private int mOffset;

    public PCMFrame(short[] aSamples, int capacity) {
        samples = aSamples;
    }

    private PCMFrame(short[] aSamples, int offset, int capacity) {
        samples = aSamples;
    }

    /**
     * Null samples mark the end of decoded input in the pool.
     */
    public static PCMFrame createEmpty() {
        return new PCMFrame(null, 0);
    }

    public interface PCMOFFSET {
        static final int OFFSET_NONE = -1;

        static final int OFFSET_BEGIN = 0;

        static final int OFFSET_NEXT = 1;
    }
}
