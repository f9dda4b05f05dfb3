/*
 * Holds a PCM stream's format on top of PcmData: sample rate, channel count and bytes per sample,
 * which defaults to two.
 */
package com.meltavex.mini.android.music.ugc.audio.mp3;

public class PcmHead extends PcmData {
	private String TAG;
	private static int CHANNEL_OUT_MONO = 1;
	private static int CHANNEL_OUT_STEREO = 2;
	int sampleRate = 0;
	int channelCount = 0;
	int bytesPerSample = 2;

}
