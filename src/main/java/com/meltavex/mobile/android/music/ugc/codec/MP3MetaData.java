/*
 * Holds the sample rate, frame size and channel count read from an MP3 header; frame size is
 * exposed only through toString.
 */
package com.meltavex.mobile.android.music.ugc.codec;

/**
 * MP3 Meta Info
 */
public class MP3MetaData {

	/** 采样率 */
	private int sampleRate = 0;

	/** 帧大小 */
	private int frameSize = 0;
	/** 声道数 */
	private int channelCount = 0;

	/**
	 * The decoder passes info[2], info[6] and info[1] from the native header call, in that order.
	 */
	public MP3MetaData(int samleRate, int frameSize, int channelCount) {
		this.sampleRate = samleRate;
		this.frameSize = frameSize;
		this.channelCount = channelCount;
	}

	public final int getSampleRate() {
		return sampleRate;
	}

	public final int getChannelCount() {
		return channelCount;
	}

	@Override
	public String toString() {
		return "MP3MetaData [mSamleRate=" + sampleRate + ", mFrameSize="
				+ frameSize + ", mChannelCount=" + channelCount + "]";
	}
}
