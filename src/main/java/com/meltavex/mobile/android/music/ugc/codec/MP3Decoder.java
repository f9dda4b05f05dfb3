/*
 * Decodes an MP3 byte stream to interleaved 16-bit PCM through a native decoder whose handle the
 * constructor creates and release frees. decodeHeader must run first: it parses the stream header
 * into metaData, and decode later reads the channel count from it to interleave output. Each call
 * passes reusable left and right sample buffers to the native code, queues the interleaved result
 * and adds its length to pendingSamples. drainPcm then joins the queued chunks into one array and
 * empties the queue.
 */
package com.meltavex.mobile.android.music.ugc.codec;

import java.util.LinkedList;
import java.util.Queue;

public class MP3Decoder {

	static {
		System.loadLibrary("Lame");
	}

	private native long hipDecodeInit();// 初始化 返回值是指向此实例的指针

	private native int hipDecode1Header(long hipHandle, byte[] mp3buf, int len,
			short[] pcm_l, short[] pcm_r, int[] info);// 返回pcm的有效数据长度

	private native int hipDecode(long hipHandle, byte[] mp3buf, int len,
			short[] pcm_l, short[] pcm_r);// 返回pcm的有效数据长度

	private native int hipDecodeExit(long hipHandle);// 销毁指定实例Handle

	private long nativeHandle = 0;

	private MP3MetaData metaData = null;

	/** 解码后的PCM数据队列 */
	private Queue pcmQueue = new LinkedList();

	private short[] leftBuffer = null;
	private short[] rightBuffer = null;

	/**
	 * Total samples across all queued chunks, used to size the array that drainPcm builds.
	 */
	private int pendingSamples = 0;

	/**
	 * 获取解码后的pcm数据
	 * 
	 * @return 数据、或者null
	 */
	public final short[] getPcm() {
		return drainPcm();
	}

	/**
	 * 解码mp3文件头、获取基础数据
	 * 
	 * @param mp3Buf
	 *            mp3文件内容字节数组
	 * @param bytesRead
	 *            读取的字节数
	 * @return 返回MetaData信息、可能是null
	 */
	public final MP3MetaData decodeHeader(byte[] mp3Buf, int bytesRead) {

		if (mp3Buf != null) {
			// A bytesRead larger than the array is rejected; null, empty or zero-length input
			// returns null without touching the decoder.
			if (((mp3Buf.length) < bytesRead)) {
				throw new IllegalArgumentException();
			}
		}

		if (mp3Buf == null || mp3Buf.length == 0 || bytesRead == 0) {
			return null;
		}

		if (this.leftBuffer == null) {
			// Each channel buffer holds 20 shorts per input byte, so 1000 bytes give 20000; here
			// they are allocated only when absent, whereas decode also grows them.
			this.leftBuffer = new short[bytesRead * 20];
		}
		if (this.rightBuffer == null) {
			this.rightBuffer = new short[bytesRead * 20];
		}
		int[] info = new int[7];
		int out = hipDecode1Header(nativeHandle, mp3Buf, bytesRead,
				this.leftBuffer, this.rightBuffer, info);
		if (out < 0) {
			throw new IllegalStateException("decodeHeader MP3 Decoder Error!");
		}
		// metaData is rebuilt from the header fields only when info[0] is 1; otherwise the
		// previous metaData, possibly null, is returned.
		if (info[0] == 1) {
			// 初始化MP3文件信息
			metaData = new MP3MetaData(info[2], info[6], info[1]);

			// Samples decoded along with the header stay queued until getPcm or the next decode
			// drains them.
			if (out > 0) {
				short[] realOut = null;
				int channelCount = metaData.getChannelCount();

				realOut = interleaveChannels(channelCount, this.leftBuffer,
						this.rightBuffer, out);
				if (realOut != null && realOut.length > 0) {
					this.pcmQueue.offer(realOut);
					this.pendingSamples += realOut.length;
				}

			}
		}
		return metaData;
	}

	/**
	 * 持续调用、执行解码操作、将pcm数据按照流顺序保存、在适当的时候可以调用getPcm()方法获取数据
	 * 
	 * @param mp3Buf
	 *            mp3流数据
	 * @param bytesRead
	 *            mp3流数据的长度(bytes)
	 * @return 返回解码过的PCM数据或者null(数据还不足以解码时)
	 * @exception IllegalArgumentException
	 *                数组大小和长度不吻合
	 * @exception IllegalStateException
	 *                底层报错
	 */
	public final short[] decode(byte[] mp3Buf, int bytesRead) {
		if (mp3Buf != null) {
			if (((mp3Buf.length) < bytesRead)) {
				throw new IllegalArgumentException();
			}
		}

		if (mp3Buf == null || mp3Buf.length == 0 || bytesRead == 0) {
			return null;
		}

		int bufSize = bytesRead * 20;
		if (this.leftBuffer == null) {
			this.leftBuffer = new short[bufSize];
		} else if (this.leftBuffer.length < bufSize) {
			leftBuffer = null;
			this.leftBuffer = new short[bufSize];
		}
		if (this.rightBuffer == null) {
			this.rightBuffer = new short[bufSize];
		} else if (this.rightBuffer.length < bufSize) {
			rightBuffer = null;
			this.rightBuffer = new short[bufSize];
		}

		int out = hipDecode(nativeHandle, mp3Buf, bytesRead, this.leftBuffer,
				this.rightBuffer);
		if (out < 0) {
			throw new IllegalStateException("decode MP3 Decoder Error!");
		}

		// 解码过的有效字节数
		if (out > 0) {
			short[] realOut = null;
			// Reads the channel count set by decodeHeader, so decoded output requires that call to
			// have produced metaData.
			int channelCount = metaData.getChannelCount();
			realOut = interleaveChannels(channelCount, this.leftBuffer,
					this.rightBuffer, out);
			if (realOut != null && realOut.length > 0) {
				this.pcmQueue.offer(realOut);
				this.pendingSamples += realOut.length;
			}
		}
		// Returns this call's samples plus any left over from decodeHeader, or null when nothing
		// is queued.
		return drainPcm();
	}

	/**
	 * 合并左右声道
	 * 
	 * @param channelCount
	 *            声道数
	 * @param leftChannel
	 *            左声道数组
	 * @param rightChannel
	 *            右声道数组
	 * @param length
	 *            解码有效数据个数
	 * @return 合并后的数据
	 */
	private static short[] interleaveChannels(int channelCount,
			short[] leftChannel, short[] rightChannel, int length) {
		short[] out = null;
		// Mono copies the first length left samples; stereo alternates them, so length 3 gives L0
		// R0 L1 R1 L2 R2. Any other channel count, or buffers shorter than length, return null.
		if (channelCount == 1) {
			if (leftChannel != null && leftChannel.length >= length) {
				out = new short[length];
				System.arraycopy(leftChannel, 0, out, 0, length);
			}
		} else if (channelCount == 2) {
			if (leftChannel != null && rightChannel != null && length > 0
					&& leftChannel.length >= length
					&& rightChannel.length >= length) {
				int maxLength = length * 2;
				out = new short[maxLength];
				for (int i = 0; i < maxLength; i++) {
					out[i] = leftChannel[i / 2];
					out[i + 1] = rightChannel[i / 2];
					// Together with the loop's own increment, i advances by two per pair, writing
					// out[i] and out[i+1].
					i++;
				}
			}
		}

		return out;
	}

	/**
	 * 将队列中的pcm数据拼接成一个数组并清空计数
	 */
	private short[] drainPcm() {
		int sampleCount = this.pendingSamples;
		short[] pcm = null;
		if (sampleCount > 0) {
			pcm = new short[sampleCount];
			int pos = 0;
			while (this.pcmQueue.size() > 0) {
				short[] chunk = (short[]) this.pcmQueue.poll();
				if (chunk != null && chunk.length > 0) {
					int chunkSize = chunk.length;
					// Chunks are copied in queue order: chunks of 4 and 6 samples fill positions
					// 0-3 and 4-9 of a 10-sample array, and the bound on sampleCount stops writes
					// past the end.
					for (int i = pos, j = 0; i < sampleCount && j < chunkSize; i++, j++) {
						pcm[i] = chunk[j];
					}
					pos += chunkSize;
				}
			}
			// Resetting the count matches the now-empty queue; with a zero count the queue is left
			// alone and null is returned.
			this.pendingSamples = 0;
		}
		return pcm;
	}

	/**
	 * 初始化
	 */
	public MP3Decoder() {
		nativeHandle = this.hipDecodeInit();
	}

	/**
	 * 释放底层资源
	 */
	public final void release() {
		this.pendingSamples = 0;
		this.pcmQueue.clear();
		this.leftBuffer = null;
		this.rightBuffer = null;
		hipDecodeExit(nativeHandle);
	}
}
