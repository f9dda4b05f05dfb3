/*
 * Holds one decoded video frame as a pixel array and copies it into one of two alternating
 * reusable bitmaps, so the next frame's bitmap does not overwrite the one just handed out.
 * setTargetSize describes where the video sits, centered, inside a larger pixel buffer, so only
 * that area is copied.
 */
package com.meltavex.mini.android.video.entity;

import android.graphics.Bitmap;

import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.video.editvideoplayer.PlayerInfo;

public class FrameDataModel{
	public int frameIndex = 0 ;
	public int[] pixels ;
	public Bitmap bitmap ;
	public int rotate;
	public PlayerInfo playerInfo;
	private int videoWidth;
	private int videoHeight;
	private int i;
	/**
	 * Stays -1 until setTargetSize is called.
	 */
	private int targetWidth = -1;
	private int targetHeight = -1;

	private int startX = 0;
	private int startY = 0;
	private int offset = 0;
	private int stride = 0;
	/**
	 * Two slots. index alternates between 0 and 1 on each call to renderBitmap, advanceBuffer or
	 * updateBitmap.
	 */
	private Bitmap[] bitmapBuffer = new Bitmap[2];
	private int index=0;
	public FrameDataModel(int width ,int height){
		this.videoWidth = width;
		this.videoHeight = height ;

		startX = 0;
		startY = 0;
		offset = 0;
		// Until a target size is set, the pixel array is read as tightly packed video rows.
		stride = videoWidth;

	}

	private Bitmap renderBitmap(){
		Bitmap b = null;

		index++;
		index%=2;
		b = bitmapBuffer[index];
		// A missing, recycled or immutable slot is replaced by a new mutable ARGB_8888 bitmap of
		// the video size before the pixels are copied in.
		if(b == null || b.isRecycled() || !b.isMutable()){
			Bitmap bt =
					Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);

			b = bt.copy(Bitmap.Config.ARGB_8888, true);
			bt.recycle();
			b.setPixels(pixels, offset, stride, 0, 0, videoWidth, videoHeight);
			bitmapBuffer[index]= b;

		}else{
			b.setPixels(pixels, offset, stride, 0, 0, videoWidth, videoHeight);
		}

		return b;
	}

	/**
	 * 只切换到下一个缓冲位图，不写入像素
	 */
	private  Bitmap advanceBuffer(){
		index++;
		index%=2;
		// May return null if that slot has never been filled.
		return bitmapBuffer[index];
	}

	private byte[] compressBitmap(){
		return ImageUtil.toByteArray(bitmap);
	}

	private static void writeIntLittleEndian (int v, byte[] buf, int offset) {
		// Writes the lowest byte first: 0x01020304 becomes 04, 03, 02, 01 starting at offset.
		buf[offset] = (byte) (v & 0xFF);
		buf[offset + 1] = (byte) ((v >> 8) & 0xFF);
		buf[offset + 2] = (byte) ((v >> 16) & 0xFF);
		buf[offset + 3] = (byte) ((v >> 24) & 0xFF);
	}

	public final void setPixels(int[] pixels) {
		this.pixels = pixels;
	}

	public final void updateBitmap(){
		Bitmap b = null;

		index++;
		index%=2;
		b = bitmapBuffer[index];
		if(b == null || b.isRecycled() || !b.isMutable()){
			Bitmap bt =
					Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);

			b = bt.copy(Bitmap.Config.ARGB_8888, true);
			bt.recycle();
			b.setPixels(pixels, offset, stride, 0, 0, videoWidth, videoHeight);
			bitmapBuffer[index]= b;

		}else{
			b.setPixels(pixels, offset, stride, 0, 0, videoWidth, videoHeight);
		}

		// bitmap points at the slot just filled, so the next call after the following one reuses
		// and overwrites it.
		bitmap = b;

	}

	public final boolean isFrameDue(){
		// True once frameIndex has passed the player's end frame; playerInfo must be set before
		// this is called.
		return frameIndex > playerInfo.endFrame;
	}

	public final boolean hasPixels(){

		return pixels != null && pixels.length != 0;
	}

	public final boolean isBitmapValid(){
		return bitmap != null && ! bitmap.isRecycled ();
	}

	public final void setTargetSize(int w ,int h){
		this.targetWidth = w ;
		this.targetHeight = h;

		// A target smaller than the video on either side keeps the previous offset and stride,
		// though the target size is still stored.
		if (targetWidth < videoWidth || targetHeight < videoHeight) {
			return;
		}
		startX = (targetWidth - videoWidth) >> 1;
		startY = (targetHeight - videoHeight) >> 1;

		// Centers the video. For example, 640x360 inside 720x480 gives startX 40, startY 60,
		// offset 60*720+40 = 43240 and stride 720.
		offset = startY * targetWidth + startX;

		stride = targetWidth;
	}
}
