package com.meltavex.library.mp3cutter.section;

/**
 * One MPEG audio frame. The 4-byte header gives the version, layer, bitrate, sample rate and
 * padding, from which the frame length in bytes (header included) and its duration in seconds
 * follow.
 */
public class Mp3Frame extends Section {
    /**
     * Bitrates in kbit/s by [version is MPEG-1 ? 0 : 1][layer - 1][index].
     */
    private static final int[][][] BITRATES = {
            {
                    {0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448, -1},
                    {0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, -1},
                    {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, -1},
            },
            {
                    {0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256, -1},
                    {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, -1},
                    {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, -1},
            },
    };
    /**
     * Sample rates in Hz by [version bits][index]; version bits 1 is reserved.
     */
    private static final int[][] SAMPLE_RATES = {
            {11025, 12000, 8000},
            {0, 0, 0},
            {22050, 24000, 16000},
            {44100, 48000, 32000},
    };

    /**
     * Seconds of audio in this frame.
     */
    protected double duration;

    @Override
    protected boolean matchHeader(byte[] data) {
        if (data.length < 4 || (data[1] & 0xE0) != 0xE0) {
            return false;
        }
        int versionBits = (data[1] >> 3) & 0x03;
        int layerBits = (data[1] >> 1) & 0x03;
        int bitrateIndex = (data[2] >> 4) & 0x0F;
        int sampleRateIndex = (data[2] >> 2) & 0x03;
        int padding = (data[2] >> 1) & 0x01;
        if (versionBits == 1 || layerBits == 0 || bitrateIndex == 0 || bitrateIndex == 15 || sampleRateIndex == 3) {
            return false;
        }
        boolean mpeg1 = versionBits == 3;
        int layer = 4 - layerBits;
        int bitrate = BITRATES[mpeg1 ? 0 : 1][layer - 1][bitrateIndex] * 1000;
        int sampleRate = SAMPLE_RATES[versionBits][sampleRateIndex];
        int samples;
        if (layer == 1) {
            samples = 384;
            length = (12 * bitrate / sampleRate + padding) * 4;
        } else {
            samples = (layer == 3 && !mpeg1) ? 576 : 1152;
            length = samples / 8 * bitrate / sampleRate + padding;
        }
        duration = samples / (double) sampleRate;
        return length > 4;
    }

    @Override
    protected byte[] getSignature() {
        return new byte[]{(byte) 0xFF};
    }

    public final double getDuration() {
        return duration;
    }
}
