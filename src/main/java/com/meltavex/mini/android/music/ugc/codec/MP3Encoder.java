/*
 * Wraps a native MP3 encoder whose handle is created in the constructor; each public method
 * forwards to a native call on that handle. Callers set the sample rate and channels, pass PCM to
 * encodeFrames, then collect the remaining output with flushEncoder. finalize closes the handle
 * and zeroes it, so a repeated finalize makes no native call.
 */
package com.meltavex.mini.android.music.ugc.codec;

import com.meltavex.mini.android.utils.Methods;

/**
 * MP3编码器
 */
public class MP3Encoder {

	private long nativeHandle = 0;

	/**
	 * 装载动态链接库。
	 */
	static {
		System.loadLibrary("Lame");
	}

	/**
	 * 构造函数。
	 */
	public MP3Encoder() {
		nativeHandle = 0;
		nativeHandle = createLameGlobalFlags();
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			if (nativeHandle != 0) {
				close(nativeHandle);
				nativeHandle = 0;
			}
		} finally {
			super.finalize();
		}
	}

	private int getSampleRate() {
		return getInSampleRate(nativeHandle);
	}

	private native long createLameGlobalFlags();

	private native int setInSampleRate(long nativeHandle, int sampleRate);

	private native int getInSampleRate(long nativeHandle);

	private native int setNumChannels(long nativeHandle, int numChannels);

	private native int getNumChannels(long nativeHandle);

	private native int getFrameSize(long nativeHandle);

	private native int getFrameNum(long nativeHandle);

	private native int encode(long nativeHandle, byte[] lefts, byte[] rights,
			int numSamples, byte[] mp3Buffer, int mp3BufferLength);

	private native int flush(long nativeHandle, byte[] mp3Buffer,
			int mp3BufferLength);

	private native int getId3V2Tag(long nativeHandle, byte[] mp3Buffer,
			int mp3BufferLength);

	private native void close(long nativeHandle);

	private native void setWriteId3TagAutomatic(long nativeHandle,
			int automatic);

	private native int id3tagSetTextInfoLatin1(long nativeHandle, String key,
			String value);

	private native int id3tagSetAlbum(long nativeHandle, String album);

	private native int id3tagSetAlbumart(long nativeHandle,
			byte[] binaryAlubumArt, int binaryAlubumArtLength);

	private native void id3tagInit(long nativeHandle);

	private native void id3tagSetTitle(long nativeHandle, String title);

	private native void id3tagSetArtist(long nativeHandle, String artist);

	private native void id3tagAddV2(long nativeHandle);

	/**
	 * 读取id3v2标签数据到缓冲区。
	 */
	public final int getId3Tag(byte[] mp3Buffer) {
		// mp3Buffer must not be null, since its length is read; the whole array is offered to the
		// native call.
		return getId3V2Tag(nativeHandle, mp3Buffer, mp3Buffer.length);
	}

	public final int encodeFrames(byte[] lefts, byte[] rights, int numSamples,
			byte[] mp3Buffer, int mp3BufferLength) {
		// Logs the native handle on every call, before encoding.
		Methods.log("mLameGlobalFlags:" + nativeHandle);
		// Returns the native result unchanged; the usable buffer length is passed apart from the
		// array, so it can be less than the array's length.
		return encode(nativeHandle, lefts, rights, numSamples, mp3Buffer,
				mp3BufferLength);
	}

	/**
	 * 设置当前输入音频为单声道音频
	 */
	public final int setMono(int mono) {
		return setNumChannels(nativeHandle, 1);
	}

	/**
	 * 设置当前输入音频的采样率
	 */
	public final int setSampleRate(int sampleRate) {
		return setInSampleRate(nativeHandle, sampleRate);
	}

	/**
	 * 读取剩余缓存中的数据。
	 */
	public final int flushEncoder(byte[] mp3Buffer, int mp3BufferLength) {
		return flush(nativeHandle, mp3Buffer, mp3BufferLength);
	}

}
