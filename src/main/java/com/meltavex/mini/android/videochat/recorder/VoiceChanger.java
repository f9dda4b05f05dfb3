/*
 * Wraps a mono 44.1 kHz SoundTouch instance to pitch-shift raw PCM samples. setFilterType sets the
 * pitch, processAudio pushes samples through SoundTouch, and release destroys it. With a null type
 * or NONE, the input array is returned unchanged.
 */
package com.meltavex.mini.android.videochat.recorder;

import com.meltavex.library.voicechanger.SoundTouch;

/**
 * 变声器。
 */
public class VoiceChanger {

    private static int SAMPLE_RATE = 44100;
    private static int CHANNELS = 1;

    private SoundTouch soundTouch;

    private FCSoundFilterType filterType;

    /**
     * 构造函数
     */
    public VoiceChanger() {
        soundTouch = new SoundTouch(CHANNELS, SAMPLE_RATE);
        soundTouch.init();
    }

    /**
     * 选择音频处理类型。
     */
    public final void setFilterType(FCSoundFilterType filterType) {
        this.filterType = filterType;
        // A null type leaves SoundTouch's previous pitch in place, but processAudio then skips
        // processing.
        if (filterType != null) {
            soundTouch.setPitch(filterType.getPitch());
        }
    }

    /**
     * 处理pcm原始数据。
     */
    public final short[] processAudio(short[] buffer, int len) {
        short[] output = buffer;
        if (filterType != null) {
            if (filterType.equals(FCSoundFilterType.NONE)) {
                // 该模式不处理，直接走原生流程。
                return buffer;
            }

            long begin = System.currentTimeMillis();
            soundTouch.putSamples(buffer, len);
            // The new array starts zero-filled and receiveSamples is asked for len samples, so
            // positions it does not write stay zero.
            output = new short[buffer.length];
            soundTouch.receiveSamples(output, len);
        }

        return output;
    }

    public final void release() {
        soundTouch.destroy();
    }

}
