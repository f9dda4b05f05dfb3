/*
 * Crops and resizes YUV frames sized width*height*3/2 bytes through native code from the yuv
 * library, and converts YUV to RGBA. A configure method must run first: it stores the sizes and
 * allocates data, which resizeFrame writes into and which both resizeFrame and convertToRgba lock
 * on. cropFrame and resizeFrame return their input when the sizes already match; otherwise they
 * return a shared buffer that the next call overwrites.
 */
package com.meltavex.filter.gpuimage.util;

import com.meltavex.filter.gpuimage.GPUImageNativeLibrary;

public class YUVConvertor {

	static {
		System.loadLibrary("yuv");
	}

	/**
	 * volatile lets the double-checked lock in getInstance hand other threads a fully built
	 * instance.
	 */
	private static volatile YUVConvertor instance;

	public static YUVConvertor getInstance() {
		if (instance == null) {
			synchronized (YUVConvertor.class) {
				if (instance == null) {
					instance = new YUVConvertor();
				}
			}
		}
		return instance;
	}

	private int cropWidth;
	private int cropHeight;
	private int destWidth;
	private int destHeight;
	private int srcWidth;
	private int srcHeight;
	public boolean flipEnabled;
	/** Set while frames are being recorded; starting the preview and finishing a recording clear it. */
	public boolean recording;
	private int stageWidth;
	private int stageHeight;
	private byte[] cropBuffer;
	private byte[] data = null;
	
	private static final String TAG = "YUVConvertor";

	YUVConvertor() {

	}

	private native void nativeCropYUV(byte[] yuv, int srcWidth, int srcHeight,
			byte[] cropBuf, int cropWidth, int cropHeight);

	private native void nativeResizeYUV(byte[] src, int srcWidth, int srcHeight,
			byte[] dst, int dstWidth, int dstHeight);

	private native void nativeYUV2RGBA(byte[] src, int width, int height,
			int[] dst);

	public final byte[] resizeFrame(byte[] src) {
		// When the crop size already equals the target, src itself comes back, so callers must not
		// assume a copy.
		if (cropWidth == destWidth && cropHeight == destHeight) {
			return src;
		}
		synchronized (data) {
			nativeResizeYUV(src, cropWidth, cropHeight, data, destWidth, destHeight);
		}
		return data;
	}

	public final byte[] cropFrame(byte[] yuvSrc) {
		if (cropWidth == srcWidth && cropHeight == srcHeight) {
			return yuvSrc;
		}
		if (cropBuffer == null) {
			// Allocated lazily at the crop size; for example, 480x480 needs 480*480*3/2 = 345600
			// bytes.
			cropBuffer = new byte[cropWidth * cropHeight * 3 / 2];
		}
		synchronized (cropBuffer) {
			nativeCropYUV(yuvSrc, srcWidth, srcHeight, cropBuffer, cropWidth, cropHeight);
		}
		return cropBuffer;
	}

	public final void setFlipEnabled(boolean flipEnabled) {
		this.flipEnabled = flipEnabled;
	}

	public final void convertToRgba(byte[] yuvSrc, int width, int height,
			int[] output) {
		// Locks on data, so it needs a prior configure call and serializes with resizeFrame while
		// data stays the same array.
		synchronized (data) {
			GPUImageNativeLibrary.YUV2RGBA2(yuvSrc, width, height, output);
		}
	}

	public final boolean isFlipEnabled() {
		return flipEnabled;
	}

	public final int configureResizeAndCrop(int srcWidth, int srcHeight,
			int destWidth, int destHeight, int cropWidth, int cropHeight) {
		new StringBuilder("initResizeYUV").append(srcWidth)
				.append("==srcWidth srcHeight==").append(srcHeight);
		new StringBuilder("initResizeYUV").append(destWidth)
				.append("==destWidth destHeight==").append(destHeight);
		new StringBuilder("initResizeYUV").append(cropWidth)
				.append("==cropWidth cropHeight==").append(cropHeight);
		this.destWidth = destWidth;
		this.destHeight = destHeight;
		this.srcWidth = srcWidth;
		this.srcHeight = srcHeight;
		this.cropWidth = cropWidth;
		this.cropHeight = cropHeight;
		data = new byte[destWidth * destHeight * 3 / 2];
		// The shift binds after the multiply, so this is (w*h*3)/2, the same as the line above:
		// 720x720 gives 777600.
		cropBuffer = new byte[cropWidth * cropHeight * 3 >> 1];
		int code = 1;
		return code;
	}

	public final int configureResize(int srcWidth, int srcHeight, int destWidth,
			int destHeight) {
		this.destWidth = destWidth;
		this.destHeight = destHeight;
		this.srcWidth = srcWidth;
		this.srcHeight = srcHeight;
		// Crop size equals the source here, so cropFrame hands frames back unchanged and
		// resizeFrame resizes from the full source size.
		this.cropWidth = srcWidth;
		this.cropHeight = srcHeight;
		data = new byte[destWidth * destHeight * 3 / 2];
		return 1;
	}
}
