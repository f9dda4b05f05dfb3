package com.meltavex.mobile.android.music.ugc.codec;

import com.meltavex.mini.android.utils.Methods;

/**
 * MP3 encoder(Based on Lame). convert PCM to MP3
 * 
 * <pre>
 * step: 
 * 1. create encoder instance;
 * 2. set encoder metaData(channelCount and sample rate)
 * 3. start encoding
 * 4. flush the reset data
 * 5. release encoder
 * </pre>
 * 
 */
public class MP3Encoder {

	static {
		System.loadLibrary("Lame");
	}

	private long nativeHandle = 0;

	private native long createLameGlobalFlags();// 返回指向一个lame global
												// flag结构体对象的指针

	private native int setNumChannels(long lameGlobalFlags, int channels);// 设置声道数

	private native int setInSampleRate(long lameGlobalFlags, int sampleRate);// 设置输入采样率

	private native int encode(long lameGlobalFlags, byte[] buffer_l,
			byte[] buffer_r, int samples, byte[] mp3buf, int mp3buf_size);// 应该是返回的编码的字节数吧

	private native int flush(long lameGlobalFlags, byte[] mp3buf,
			int mp3buf_size);//清空mp3数据

	private native int getId3V2Tag(long lameGlobalFlags, byte[] id3v2Tag,
			int size);// 获取MP3 Meta Info

	/**
	 * 初始化
	 */
	public MP3Encoder() {
		nativeHandle = this.createLameGlobalFlags();

	}

	public final int encodeFrame(byte[] pcm_l, byte[] pcm_r, int samples,
			byte[] mp3buf, int mp3buf_size) {
		Methods.logInfo("mLameGlobalFlags:" + nativeHandle);
		return encode(nativeHandle, pcm_l, pcm_r, samples, mp3buf, mp3buf_size);

	}

	public final int setChannels(int channelCount) {
		return setNumChannels(nativeHandle, channelCount);
	}

	public final int setSampleRate(int sampleRate) {
		return setInSampleRate(nativeHandle, sampleRate);
	}

	public final int flush2(byte[] out, int pos) {
		return flush(nativeHandle, out, pos);
	}

	public final int getId3V2Tag2(byte[] id3v2TagBuf) {
		return getId3V2Tag(this.nativeHandle, id3v2TagBuf, id3v2TagBuf.length);
	}
}
