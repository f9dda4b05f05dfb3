/*
 * Declares twelve constants, with ordinals 0 to 11 in the order listed.
 */
package com.meltavex.mini.android.shortvideo.utils;

public enum SVFFMpegStringType {
    SPLITEAUDIO,MP4TOPCM,AUDIOREVERSE,AAC,CONCATAUDIO,MIXAUDIO,MP3TOWAV,CROPAUDIO,H264MP4,H264MP4CPU,VIDEOAUDIOTOMP4,COPYMP4
}
