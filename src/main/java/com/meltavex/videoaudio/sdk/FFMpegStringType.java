package com.meltavex.videoaudio.sdk;

/**
 * The ffmpeg command lines FFMpegStringUtils can build.
 */
public enum FFMpegStringType {
    H264MP4CPU,
    SPLITEAUDIO,
    CONCATAUDIO,
    MIXAUDIO,
    MERGE_AUDIO,
    CROPAUDIO,
    CROP_SECTION_AUDIO,
    MP3TOWAV,
    H264MP4,
    VIDEOAUDIOTOMP4,
    COPYMP4,
    AUDIOREVERSE,
    AAC,
    MP4TOPCM
}
