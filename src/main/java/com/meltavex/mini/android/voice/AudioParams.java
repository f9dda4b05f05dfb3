/*
 * Fixed recording format (8000 Hz, mono, 160-byte chunks) and the record buffer size derived from
 * it.
 */
package com.meltavex.mini.android.voice;

import android.media.AudioFormat;
import android.media.AudioRecord;

final class AudioParams {

    private static int SAMPLE_RATE = 8000; // Hertz

    private static int FRAME_SIZE = 160;

    private static int BUFFER_SIZE = 1600; // Bytes.

    private static int CHUNK_SIZE = 160; // Bytes.

    private static int CHANNEL_CONFIG = AudioFormat.CHANNEL_CONFIGURATION_MONO;

    /**
     * The result is the larger of SAMPLE_RATE and the platform minimum 16-bit mono record buffer
     * rounded up to whole chunks. For example, a 3300-byte minimum rounds to 21 × 160 = 3360, and
     * max(8000, 3360) = 8000.
     */
    public static int getFrameBufferSize(int readBufferSize) {
        readBufferSize = Math
                .max(SAMPLE_RATE,
                        (int) Math.ceil(
                                AudioRecord.getMinBufferSize(SAMPLE_RATE,
                                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
                                        / (double) CHUNK_SIZE)
                                * CHUNK_SIZE);
        return readBufferSize;
    }

    // 向上取整到CHUNK_SIZE的整数倍
    private static int alignToChunkSize(int size) {
        return (int) Math.ceil(size / (double) CHUNK_SIZE) * CHUNK_SIZE;
    }
}
