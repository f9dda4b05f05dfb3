package com.meltavex.mini.android.video.editvideoplayer;

/**
 * Where the audio thread of ShortVideoPlayer plays: the range from startTimeMs to endTimeMs of
 * the decoded PCM (44100 Hz, 16-bit stereo, so 4 bytes a sample), the file offset of its start,
 * and the clock of the part being played.
 */
class AudioInfo {
    private static final long BYTES_PER_SECOND = 44100L * 4L;

    int bufferSize;
    boolean needReset;
    /** Byte offset of startTimeMs in the PCM file. */
    long seekPosition;
    long startTimeMs;
    long endTimeMs;
    long currentTimeMs;
    /** The wall time at which playing from startTimeMs began. */
    long startTimestamp;

    /**
     * Plays start to end (ms) from the next reset.
     */
    final void setPlayRange(double start, double end) {
        startTimeMs = (long) start;
        endTimeMs = (long) end;
        seekPosition = (startTimeMs * BYTES_PER_SECOND / 1000L) & ~3L;
        needReset = true;
    }
}
