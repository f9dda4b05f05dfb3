/*
 * Decodes MP3 bytes into interleaved 16-bit PCM through a native decoder handle created in the
 * constructor. Call parseHeader first: it reads the stream header into MP3MetaData and may queue
 * the first decoded samples. decodePcm then takes the channel count from that metadata, decodes
 * more input, queues it and drains the whole queue into one array. The left and right sample
 * buffers are reused across calls, and pendingSamples counts the shorts waiting in the queue.
 * release clears this state and ends the native decoder.
 */
package com.meltavex.mini.android.music.ugc.codec;

import java.util.LinkedList;
import java.util.Queue;

public class MP3Decoder {

	private static final int CHANNEL_STEREO;
	private static final int CHANNEL_INDEX_LIMIT = 6;
	/**
	 * Shorts allocated per channel for each input byte, so a 1000-byte input gets 20000-short
	 * buffers.
	 */
	private static final int FRAME_SCALE = 20;

	private static final int HEADER_INFO_LENGTH;
	private static final int STATUS_NONE;
	private static final int STATUS_HEADER_OK = 1;
	private static final int STATUS_DECODED = 1;

	private long nativeHandle = 0;
	private MP3MetaData metaData = null;
	/**
	 * Holds decoded chunks in arrival order, each already interleaved, until drainPcm joins them.
	 */
	private Queue<short[]> pcmQueue = new LinkedList<short[]>();
	private short[] leftBuffer = null;
	private short[] rightBuffer = null;
	/**
	 * Counts all shorts across the queued chunks, not samples per channel; drainPcm sizes its
	 * result from this count.
	 */
	private int pendingSamples = 0;

	static {
		CHANNEL_STEREO = 2;
		HEADER_INFO_LENGTH = 7;
		STATUS_NONE = 0;
		// Loads the native library before any native method of this class can run.
		System.loadLibrary("Lame");
	}

	public MP3Decoder() {
		nativeHandle = 0;
		metaData = null;
		leftBuffer = null;
		rightBuffer = null;
		pendingSamples = 0;
		nativeHandle = hipDecodeInit();
	}

	private int decodeFrames(byte[] bytes, int length, short[] lefts,
			short[] rights) {
		return hipDecode(nativeHandle, bytes, length, lefts, rights);
	}

	private int decodeHeader(byte[] bytes, int length, short[] lefts,
			short[] rights, int[] vals) {
		return hipDecode1Header(nativeHandle, bytes, length, lefts, rights,
				vals);
	}

	/**
	 * Builds one PCM array from the per-channel buffers. Mono copies the first numPcmSamples of
	 * lefts, and stereo alternates left and right. Any other channel count, a null or too-short
	 * buffer, or a non-positive count for stereo gives null.
	 */
	private static short[] interleaveChannels(int channelCount, short[] lefts,
			short[] rights, int numPcmSamples) {
		short[] pcmArray = null;

		if (channelCount == 1) {
			if (lefts == null)
				return null;

			if (lefts.length < numPcmSamples)
				return null;

			pcmArray = new short[numPcmSamples];
			System.arraycopy(lefts, 0, pcmArray, 0, numPcmSamples);
			return pcmArray;

		} else if (channelCount != 2 || lefts == null || rights == null)
			return null;

		if (numPcmSamples <= 0)
			return null;

		if (lefts.length < numPcmSamples)
			return null;

		if (rights.length < numPcmSamples)
			return null;

		pcmArray = new short[2 * numPcmSamples];
		int pcmIndex = 0;
		// Example: lefts {1,2}, rights {3,4} and a count of 2 give {1,3,2,4}.
		while (pcmIndex < pcmArray.length) {
			int copySrcIndex = pcmIndex / 2;
			pcmArray[pcmIndex] = lefts[copySrcIndex];
			pcmArray[pcmIndex + 1] = rights[copySrcIndex];
			pcmIndex += 2;
		}

		return pcmArray;
	}

	private int getPendingSamples() {
		return pendingSamples;
	}

	/**
	 * Joins the queued chunks in order into one array of pendingSamples shorts, then empties the
	 * queue and resets the count. Returns null when nothing is pending.
	 */
	private short[] drainPcm() {
		int targetArraySize = pendingSamples;
		short targetArray[] = null;
		if (targetArraySize > 0) {
			targetArray = new short[targetArraySize];
			int index = 0;
			while (pcmQueue.size() > 0) {
				short srcArray[] = pcmQueue.poll();
				if (srcArray == null || srcArray.length <= 0)
					continue;

				int existLength = srcArray.length;
				int existArrayIndex = 0;
				while (index < targetArraySize && existArrayIndex < existLength) {
					targetArray[index] = srcArray[existArrayIndex];
					index++;
					existArrayIndex++;
				}
			}
			pendingSamples = 0;
		}

		return targetArray;
	}

	private native int hipDecode(long nativeHandle, byte[] mp3Buffer,
			int bufferLength, short[] leftTarget, short[] rightTarget);

	private native int hipDecode1Header(long nativeHandle, byte[] mp3Buffer,
			int bufferLength, short[] leftTarget, short[] rightTarget,
			int[] vals);

	private native long hipDecodeInit();

	private native int hipDecodeExit(long nativeHandle);

	public final short[] readPcm() {
		return drainPcm();
	}

	/**
	 * 释放所有资源
	 */
	public final void release() {
		// Drops the queued PCM and the buffers before ending the native decoder; nativeHandle
		// keeps its value.
		pendingSamples = 0;
		leftBuffer = null;
		rightBuffer = null;
		pcmQueue.clear();
		hipDecodeExit(nativeHandle);
	}

	public final MP3MetaData parseHeader(byte[] mp3Buffer, int bufferLength) {
		// Rejects a length longer than the array. Null, empty or zero-length input returns null
		// without a native call.
		if (mp3Buffer != null && mp3Buffer.length < bufferLength)
			throw new IllegalArgumentException();

		if (mp3Buffer == null) {
			return null;
		}

		if (mp3Buffer.length == 0) {
			return null;
		}

		if ((bufferLength == 0)) {
			return null;
		}

		// Allocates buffers here only when they are absent and never resizes them; decodePcm grows
		// them when needed.
		if (null == leftBuffer) {
			leftBuffer = new short[bufferLength * FRAME_SCALE];
		}
		if (null == rightBuffer) {
			rightBuffer = new short[bufferLength * FRAME_SCALE];
		}
		// The native call fills this array: slot 0 is the status, slot 1 the channel count, slot 2
		// the sample rate and slot 6 the frame size, going by the MP3MetaData constructor
		// arguments.
		int vals[] = new int[HEADER_INFO_LENGTH];
		int parseHeaderRet = hipDecode1Header(nativeHandle, mp3Buffer,
				bufferLength, leftBuffer, rightBuffer, vals);
		if (parseHeaderRet < 0) {
			throw new IllegalStateException("decodeHeader MP3 Decoder Error!");
		}

		if (vals[0] == STATUS_HEADER_OK) {
			metaData = new MP3MetaData(vals[2], vals[6], vals[1]);
			// A positive return is the number of samples per channel decoded along with the
			// header; they stay queued for a later readPcm or decodePcm.
			if (parseHeaderRet > 0) {
				int channelCount = metaData.getChannelCount();
				short[] pcmArray = interleaveChannels(channelCount, leftBuffer,
						rightBuffer, parseHeaderRet);

				if (pcmArray != null && pcmArray.length > 0) {
					pcmQueue.offer(pcmArray);
					pendingSamples += pcmArray.length;
				}
			}
		}

		// When the status is not OK, returns the metadata from an earlier call, or null if there
		// was none.
		return metaData;
	}

	public final short[] decodePcm(byte[] mp3Buffer, int bufferLength) {
		if (mp3Buffer != null && mp3Buffer.length < bufferLength)
			throw new IllegalArgumentException();

		if (mp3Buffer == null) {
			return null;
		}

		if (mp3Buffer.length == 0) {
			return null;
		}

		if ((bufferLength == 0)) {
			return null;
		}

		// Replaces a buffer only when it is shorter than 20 shorts per input byte.
		int allocLength = FRAME_SCALE * bufferLength;
		if (leftBuffer != null) {
			if (leftBuffer.length < allocLength) {
				leftBuffer = null;
				leftBuffer = new short[allocLength];
			}
		} else {
			leftBuffer = new short[allocLength];
		}
		if (rightBuffer != null) {
			if (rightBuffer.length < allocLength) {
				rightBuffer = null;
				rightBuffer = new short[allocLength];
			}
		} else {
			rightBuffer = new short[allocLength];
		}

		int decodeFrameRet = decodeFrames(mp3Buffer, bufferLength, leftBuffer,
				rightBuffer);

		if (decodeFrameRet < 0) {
			throw new IllegalStateException("decode MP3 Decoder Error!");
		} else if (decodeFrameRet > 0) {
			// Needs metadata from an earlier successful parseHeader.
			int channelCount = metaData.getChannelCount();
			short[] pcmArray = interleaveChannels(channelCount, leftBuffer,
					rightBuffer, decodeFrameRet);
			if (pcmArray != null && pcmArray.length > 0) {
				pcmQueue.offer(pcmArray);
				pendingSamples += pcmArray.length;
			}
		}
		// Returns everything queued, including samples left over from parseHeader, or null when
		// nothing was decoded.
		return drainPcm();
	}
}
