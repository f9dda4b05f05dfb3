/*
 * An ImageView that paints the first frame of a GIFDecode, scaled to a fixed height and centred in
 * a 40 dp square. setDecode stores the decoder, takes frame 0 and requests a redraw. onDraw first
 * runs the normal ImageView drawing, then rescales that frame on every draw.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.GIFDecode;

public class EmotionImage extends ImageView {

	private Bitmap sourceBitmap;

	// GIFDecode 解码类
	private GIFDecode decoder;

	private long lastFrameTime;

	public EmotionImage(Context context) {
		super(context, null);
	}

	public EmotionImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 获取图片并进行缩放
	 * 
	 * @return 缩放以后的图片
	 */
	private Bitmap getScaledBitmap() {
		if (sourceBitmap == null) {
			return null;
		}

		float dwas = 30;
		// 缩放图片
		float scaleH = Variables.density * dwas / sourceBitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(scaleH, scaleH);
		Bitmap bitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
				sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
		return bitmap;
	}

	/**
	 * 判断当前帧是否达到预期的显示时长
	 * 
	 * @return true 真，表示可以更新帧，false 表示不需要
	 */
	private boolean isFrameDue() {
		// The first call only records the time and returns false; later calls return true, and
		// restart the clock, once more time has passed than the current frame's delay.
		boolean result = false;
		// 尚未记录时间时先记录
		if (lastFrameTime == 0) {
			lastFrameTime = System.currentTimeMillis();
			return false;
		}

		// 上一帧的差值 用于判断当前帧是否走完
		if (decoder.getFrameDelay(decoder.getCurrentFrameIndex()) < System.currentTimeMillis() - lastFrameTime) {
			result = true;
			lastFrameTime = System.currentTimeMillis();
		}
		return result;

	}

	private GIFDecode getDecoder() {
		return decoder;
	}

	/**
	 * 发起一次绘图
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap bitmap = getScaledBitmap();
		if (bitmap == null) {
			return;
		}

		float density = getResources().getDisplayMetrics().density;
		// 40 dp rounded to pixels; at density 2 this is 80, so a 60 px tall frame gets a top
		// offset of (80 - 60) / 2 = 10.
		int width = (int) (40 * density + 0.5f);

		// 垂直居中的上边距
		int paddingV = (width - bitmap.getHeight()) / 2;
		// 水平居中的左边距
		int realPaddingLeft = (width - bitmap.getWidth()) / 2;

		canvas.drawBitmap(bitmap, realPaddingLeft, paddingV, new Paint());
	}

	/**
	 * 给GifView 设置Gif解码器
	 */
	public void setDecode(GIFDecode decoder) {
		// decoder must be non-null, because frame 0 is read from it at once.
		this.decoder = decoder;
		
		sourceBitmap = this.decoder.getFrame(0);
		invalidate();
	}
}
