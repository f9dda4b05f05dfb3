/*
 * Holds the sample rate, frame size and channel count of a decoded MP3 stream, all set in the
 * constructor. Only the sample rate and channel count have public getters, and toString prints all
 * three.
 */
package com.meltavex.mini.android.music.ugc.codec;

/**
 * MP3音频信息类。
 */
public class MP3MetaData {

	/**
	 * 采样率。
	 */
	private int sampleRate = 0;

	/**
	 * 帧大小
	 */
	private int frameSize = 0;

	/**
	 * 通道数。
	 */
	private int channelCount = 0;

	/**
	 * Arguments come in the order sample rate, frame size, channel count.
	 */
	public MP3MetaData(int _sampleRate, int _frameSize, int _channelCount) {
		sampleRate = _sampleRate;
		frameSize = _frameSize;
		channelCount = _channelCount;
	}

	private int getFrameSize() {
		return frameSize;
	}

	private void setSampleRate(int _sampleRate) {
		sampleRate = _sampleRate;
	}

	private void setChannelCount(int _channelCount) {
		channelCount = _channelCount;
	}

	private void setFrameSize(int _frameSize) {
		frameSize = _frameSize;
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
