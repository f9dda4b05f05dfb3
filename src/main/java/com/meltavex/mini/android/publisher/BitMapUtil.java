/*
 * Builds share images by rendering text into off-screen TextViews and stacking the results with
 * avatar and QR bitmaps on white canvases; it also loads images from local paths, http URLs or
 * drawable resources at a reduced size. Loading calls readImageBounds, then decodeSampled, which
 * picks a power-of-two sample size with computeSampleSize (width only) or calculateInSampleSize
 * (width and height) and decodes again. loadRoundedBitmap and loadCenteredBitmap run that work on
 * a worker thread with a timeout and fall back to the default portrait drawable. The composing
 * methods recycle the bitmaps they are given, and one fixed temporary JPEG is saved and deleted
 * here.
 */
package com.meltavex.mini.android.publisher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.drawable.RoundedDrawable;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitMapUtil {
	public static String TAG = "BitMapUtil";
	/**
	 * Pixel format for every bitmap this class creates; RGB_565 has no alpha channel, which is why
	 * each new canvas is filled with white first. The field is public and not final, so changing
	 * it affects all later calls.
	 */
	public static Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

	/**
	 * 将二维码图片和长按提示文字粘贴到自定义的画布上
	 * 
	 * @param qrBitmap
	 *            二维码bitmap
	 * @return
	 */
	private static Bitmap pasteQr2Canvas(Context context,
			DisplayMetrics displayMetrics, Bitmap qrBitmap) {

		// The result is as wide as the screen and holds a 10dp grey strip at the top, the QR code
		// centred 40dp down, and the hint text centred 15dp below the code.
		Bitmap operateBitmap = null;

		// 1.1文字说明
		TextView operateTextView = new TextView(context);
		Drawable downloadIcon = context.getResources().getDrawable(
				R.drawable.bitmap_util_url_icon);
		// 这一步必须要做,否则不会显示.
		downloadIcon.setBounds(0, 0, downloadIcon.getMinimumWidth(),
				downloadIcon.getMinimumHeight());
		operateTextView.setCompoundDrawables(downloadIcon, null, null, null);
		operateTextView.setText("长按识别二维码，逃离朋友圈");

		operateTextView.setCompoundDrawablePadding(DisplayUtil.dipToPx(5.0f));
		operateTextView.setTextColor(Color.rgb(0x00, 0x00, 0x00));
		operateTextView.setTextSize(12.0f);
		operateTextView.setDrawingCacheEnabled(true);
		// An UNSPECIFIED spec lets the view take its natural single-line size; layout then gives
		// it that size, so buildDrawingCache has a non-empty area to render.
		int spec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		operateTextView.measure(spec, spec);
		operateTextView.layout(0, 0, operateTextView.getMeasuredWidth(),
				operateTextView.getMeasuredHeight());
		operateTextView.buildDrawingCache();
		// The drawing cache is the view's own bitmap of what it rendered; it is recycled below
		// once it has been drawn onto the canvas.
		Bitmap operateTextBitmap = operateTextView.getDrawingCache();

		// 1.2画布,注意画布的大小,会随qrBitmap的大小变化而变化
		int operateBitmapHeight = DisplayUtil.dipToPx(81.0f)
				+ qrBitmap.getHeight() + operateTextBitmap.getHeight();

		Paint paint = new Paint();
		paint.setColor(Color.rgb(0xec, 0xec, 0xec));
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);

		// Height is a fixed 81dp plus both parts: at density 2, with a 300px code and 40px of
		// text, it is 162+300+40=502px, the code sits at y=80 and the text at y=110+300=410,
		// leaving 52px below.
		operateBitmap = Bitmap.createBitmap(displayMetrics.widthPixels,
				operateBitmapHeight, bitmapConfig);
		Canvas operateCanvas = new Canvas(operateBitmap);
		operateCanvas.drawColor(Color.WHITE);
		operateCanvas.drawRect(0, 0, displayMetrics.widthPixels,
				DisplayUtil.dipToPx(10.0f), paint);
		// Centred horizontally; a code wider than the screen gets a negative x and is clipped
		// equally on both sides.
		operateCanvas.drawBitmap(qrBitmap,
				(displayMetrics.widthPixels - qrBitmap.getWidth()) / 2,
				DisplayUtil.dipToPx(40.0f), null);
		operateCanvas.drawBitmap(operateTextBitmap,
				(displayMetrics.widthPixels - operateTextBitmap.getWidth()) / 2,
				DisplayUtil.dipToPx(55.0f) + qrBitmap.getHeight(), null);
		operateCanvas.save(Canvas.ALL_SAVE_FLAG);
		operateCanvas.restore();
		// Both the text snapshot and the caller's qrBitmap are recycled here, so qrBitmap is
		// unusable after this call.
		recycleBitmap(operateTextBitmap);
		recycleBitmap(qrBitmap);
		return operateBitmap;
	}

	/**
	 * 将头像、用户名和内容合成一个竖屏的bitmap
	 * 
	 * @param context
	 * @param displayMetrics
	 * @param logoBitmap
	 * @param userName
	 * @param feedContent
	 * @return 头像为null时返回null
	 */
	private static Bitmap setUpPortraitLogoBitmap(Context context,
			DisplayMetrics displayMetrics, Bitmap logoBitmap, String userName,
			String feedContent) {

		if (logoBitmap == null) {
			return null;
		}
		// Only the text snapshots made inside this method are recycled; logoBitmap stays owned by
		// the caller.
		int logoBitmapWidth = logoBitmap.getWidth();
		int logoBitmapHeight = logoBitmap.getHeight();

		Bitmap feedContentBitmap;
		if (TextUtils.isEmpty(feedContent)) {
			// A 1x1 placeholder lets the sizing, drawing and recycling code below treat the feed
			// bitmap as non-null.
			feedContentBitmap = Bitmap.createBitmap(1, 1, bitmapConfig);
		} else {
			TextView feedContentTextView = new TextView(context);
			feedContentTextView.setTextColor(Color.rgb(0x58, 0x58, 0x58));
			feedContentTextView.setTextSize(14.0f);
			// Feed text wraps to at most three lines, ends with an ellipsis and is no wider than
			// the screen minus 50dp.
			feedContentTextView.setMaxLines(3);
			feedContentTextView.setEllipsize(TextUtils.TruncateAt.END);
			feedContentTextView.setText(feedContent);
			feedContentTextView.setMaxWidth(displayMetrics.widthPixels
					- DisplayUtil.dipToPx(50.0f));
			feedContentTextView.setDrawingCacheEnabled(true);
			int spec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			feedContentTextView.measure(spec, spec);
			feedContentTextView.layout(0, 0,
					feedContentTextView.getMeasuredWidth(),
					feedContentTextView.getMeasuredHeight());
			feedContentTextView.buildDrawingCache();
			feedContentBitmap = feedContentTextView.getDrawingCache();
		}

		TextView userNameTextView = new TextView(context);
		userNameTextView.setTextColor(Color.rgb(0x0e, 0x48, 0x8a));
		userNameTextView.setTextSize(15.0f);
		userNameTextView.setMaxLines(1);
		userNameTextView.setEllipsize(TextUtils.TruncateAt.END);
		// A null name becomes a single space, so the view still measures one line of height.
		userNameTextView.setText(userName == null ? " " : userName);
		userNameTextView.setMaxWidth(displayMetrics.widthPixels
				- DisplayUtil.dipToPx(24.0f) * 2);
		userNameTextView.setDrawingCacheEnabled(true);
		int spec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		userNameTextView.measure(spec, spec);
		userNameTextView.layout(0, 0, userNameTextView.getMeasuredWidth(),
				userNameTextView.getMeasuredHeight());
		userNameTextView.buildDrawingCache();
		Bitmap userNameBitmap = userNameTextView.getDrawingCache();

		// logo,name和feed三者相互之间有间隔
		int portraitLogoBitmapHeight = 0;
		// With feed text, the logo sits at 10dp, the name 10dp under the logo, the feed 15dp under
		// the name, and 22dp remain below; at density 2, a 120px logo, 40px name and 100px feed
		// give 120+40+100+114=374px.
		portraitLogoBitmapHeight = logoBitmapHeight
				+ userNameBitmap.getHeight()
				+ feedContentBitmap.getHeight()
				+ DisplayUtil.dipToPx(57.0f);

		// 没有feed时不留feed的位置
		if (TextUtils.isEmpty(feedContent)) {
			// Without feed text the total drops to logo, name and 27dp, leaving 7dp under the
			// name.
			portraitLogoBitmapHeight = logoBitmapHeight
					+ userNameBitmap.getHeight() + DisplayUtil.dipToPx(27.0f);
		}

		Bitmap portraitLogoBitmap = Bitmap.createBitmap(
				displayMetrics.widthPixels, portraitLogoBitmapHeight,
				bitmapConfig);
		Canvas portraitLogoCanvas = new Canvas(portraitLogoBitmap);
		portraitLogoCanvas.drawColor(Color.WHITE);

		// 竖屏avatar、name等是水平居中显示
		portraitLogoCanvas.drawBitmap(logoBitmap,
				(displayMetrics.widthPixels - logoBitmapWidth) / 2,
				DisplayUtil.dipToPx(10.0f), null);
		portraitLogoCanvas.drawBitmap(userNameBitmap,
				(displayMetrics.widthPixels - userNameBitmap.getWidth()) / 2,
				logoBitmap.getHeight() + DisplayUtil.dipToPx(20.0f), null);

		// feed居中,但离左边至少25dp
		int feedContentXStart = (displayMetrics.widthPixels - feedContentBitmap
				.getWidth()) / 2;
		// The centred x is kept only when it exceeds 25dp, otherwise 25dp is used; at width 1080
		// and density 3, a 600px feed starts at 240, and a 930px feed centres at 75, which is not
		// above 75, so it takes the 25dp value, also 75.
		if (feedContentXStart > DisplayUtil.dipToPx(25.0f)) {
			feedContentXStart = (displayMetrics.widthPixels - feedContentBitmap
					.getWidth()) / 2;
		} else {
			feedContentXStart = DisplayUtil.dipToPx(25.0f);
		}

		portraitLogoCanvas.save(Canvas.ALL_SAVE_FLAG);

		// Feed y is logo height + name height + paddingTop; the name is drawn at logo height +
		// 20dp, so 35dp leaves a 15dp gap under it.
		int paddingTop = 0;
		if (TextUtils.isEmpty(feedContent)) {
			paddingTop = DisplayUtil.dipToPx(10.0f);
		} else {
			paddingTop = DisplayUtil.dipToPx(35.0f);
		}

		portraitLogoCanvas.drawBitmap(feedContentBitmap, feedContentXStart,
				paddingTop + logoBitmap.getHeight()
						+ userNameBitmap.getHeight(), null);
		portraitLogoCanvas.save(Canvas.ALL_SAVE_FLAG);
		portraitLogoCanvas.restore();
		recycleBitmap(feedContentBitmap);
		recycleBitmap(userNameBitmap);

		return portraitLogoBitmap;
	}

	public static String saveBitmapToTempJpg(Bitmap tempJpgWithQr) {

		BufferedOutputStream bos = null;
		// The file path joins this directory string directly with the file name, so the string
		// must end with a separator.
		String picturesDir = Methods.getAppPicturesDir(null);

		File picturesFile = new File(picturesDir);
		if (!picturesFile.exists()) {
			picturesFile.mkdirs();
		}

		// Every call writes the same file name, so each save replaces the previous file;
		// deleteTempJpg removes it.
		File file = new File(picturesDir + "tempJpgWithQr.jpg");
		try {
			bos = new BufferedOutputStream(new FileOutputStream(file));
			// Quality 100 is the maximum JPEG setting; JPEG stores no alpha.
			tempJpgWithQr.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			Methods.closeQuietly(bos);
			// The input bitmap is recycled whether or not writing succeeded, and the same path is
			// returned even when the file could not be opened.
			recycleBitmap(tempJpgWithQr);
		}
		return picturesDir + "tempJpgWithQr.jpg";
	}

	/**
	 * 长按识别二维码的提示文字bitmap
	 * 
	 * @param context
	 * @return
	 */
	private static Bitmap createLongPressHintBitmap(Context context) {
		// Renders the same icon-and-hint text as pasteQr2Canvas but returns it alone, for stacking
		// with concatBitmaps.
		TextView operateTextView = new TextView(context);

		Drawable downloadIcon = context.getResources().getDrawable(
				R.drawable.bitmap_util_url_icon);
		// 这一步必须要做,否则不会显示.
		downloadIcon.setBounds(0, 0, downloadIcon.getMinimumWidth(),
				downloadIcon.getMinimumHeight());
		operateTextView.setCompoundDrawables(downloadIcon, null, null, null);
		operateTextView.setText("长按识别二维码，逃离朋友圈");

		operateTextView.setCompoundDrawablePadding(DisplayUtil.dipToPx(5.0f));
		operateTextView.setTextColor(Color.rgb(0x00, 0x00, 0x00));
		operateTextView.setTextSize(12.0f);
		operateTextView.setDrawingCacheEnabled(true);
		int spec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		operateTextView.measure(spec, spec);
		operateTextView.layout(0, 0, operateTextView.getMeasuredWidth(),
				operateTextView.getMeasuredHeight());

		operateTextView.buildDrawingCache();
		return operateTextView.getDrawingCache();
	}

	/**
	 * 将各个bitmap从上到下水平居中拼接,拼接后回收原bitmap
	 * 
	 * @param bitmaps
	 * @return
	 */
	private static Bitmap concatBitmaps(Bitmap... bitmaps) {
		int bitmapWidth = 0;
		int operateBitmapHeight = 0;

		// Height is the sum of all non-null heights, but width is taken from the last non-null
		// bitmap: widths 1080, 600, 1080 with heights 200, 50, 300 give 1080x550, and the 600px
		// one is drawn at x=240. With no non-null input both stay 0 and Bitmap.createBitmap throws
		// IllegalArgumentException.
		for (Bitmap bitmap : bitmaps) {
			if (bitmap != null) {
				operateBitmapHeight += bitmap.getHeight();
				bitmapWidth = bitmap.getWidth();
			}
		}

		Bitmap operateBitmap = Bitmap.createBitmap(bitmapWidth,
				operateBitmapHeight, bitmapConfig);
		Canvas operateCanvas = new Canvas(operateBitmap);
		operateCanvas.drawColor(Color.WHITE);
		int startY = 0;
		for (int i = 0; i < bitmaps.length; i++) {
			if (bitmaps[i] != null) {
				operateCanvas.drawBitmap(bitmaps[i],
						(bitmapWidth - bitmaps[i].getWidth()) / 2, startY, null);
				startY += bitmaps[i].getHeight();
				// Each source is recycled as soon as it is drawn, so callers lose every bitmap
				// they pass in.
				recycleBitmap(bitmaps[i]);
				operateCanvas.save(Canvas.ALL_SAVE_FLAG);
			}
		}
		operateCanvas.restore();

		return operateBitmap;
	}

	public static void recycleBitmap(Bitmap bitmap) {
		// Null and already-recycled bitmaps are ignored, so calling this twice on one bitmap does
		// nothing extra; each real recycle is followed by a System.gc request.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			System.gc();
		}
	}

	/**
	 * 按指定宽度等比缩放加载本地图片
	 * 
	 * @param imgPath
	 * @param scaledWidth
	 * @return
	 */
	public static Bitmap loadScaledBitmap(String imgPath, int scaledWidth) {

		Bitmap bitmap = null;
		// Returns null for an empty path and for any failure caught below.
		if (TextUtils.isEmpty(imgPath)) {
			return null;
		}

		// The first decode reads only outWidth and outHeight, so bitmap1 is null; the second
		// decode, with inJustDecodeBounds false, returns the pixels.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		FileInputStream fis = null;
		try {

			try {
				fis = new FileInputStream(imgPath);
				Bitmap bitmap1 = BitmapFactory.decodeFileDescriptor(
						fis.getFD(), null, options);
				// For a 4000px-wide image and scaledWidth 500, the sample size goes 1, 2, 4 and
				// stops when 2000/4=500 no longer exceeds 500, so the decode is 1000px wide.
				options.inSampleSize = computeSampleSize(options, scaledWidth);
				options.inJustDecodeBounds = false;
				Bitmap scaledPortraitLogoBitmapFinal = null;
				try {
					scaledPortraitLogoBitmapFinal = BitmapFactory
							.decodeFileDescriptor(fis.getFD(), null, options);
				} catch (OutOfMemoryError error) {
					// 内存不足时加大采样率再解码一次
					recycleBitmap(bitmap1);
					// On OutOfMemoryError the sample size is doubled and decoding is tried once
					// more; a second failure lands in the Throwable catch and the method returns
					// null.
					options.inSampleSize *= 2;
					scaledPortraitLogoBitmapFinal = BitmapFactory
							.decodeFileDescriptor(fis.getFD(), null, options);
				}

				// Height follows the decoded aspect ratio with integer division: a 1000x750 decode
				// scaled to 500 wide gives 500*750/1000=375.
				int scaledHeight = scaledWidth
						* scaledPortraitLogoBitmapFinal.getHeight()
						/ scaledPortraitLogoBitmapFinal.getWidth();
				bitmap = Bitmap.createScaledBitmap(
						scaledPortraitLogoBitmapFinal, scaledWidth,
						scaledHeight, false);
				// createScaledBitmap can return its source when the size already matches, so the
				// decoded bitmap is recycled only when the sizes differ.
				if (scaledPortraitLogoBitmapFinal.getHeight() != scaledHeight
						|| scaledPortraitLogoBitmapFinal.getWidth() != scaledWidth){
					recycleBitmap(scaledPortraitLogoBitmapFinal);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} finally {
			// The stream is closed on every path, including after a caught error.
			Methods.closeStreamQuietly(fis);
		}
		return bitmap;
	}

	private static int computeSampleSize(BitmapFactory.Options options, int target) {
		final int width = options.outWidth;

		int scale = 1;
		// Once scale has grown past 1, the smallest scale with (width/2)/scale not above target
		// leaves the decoded width width/scale above target and at most twice target.
		while ((width / 2) / scale > target) {
			scale *= 2;
		}

		return scale;
	}

	private static Bitmap onlyLoadResBitmap(Context context, int drawableId,
			int width, int height) {
		Resources res = context.getResources();
		BitmapFactory.Options options = new BitmapFactory.Options();

		options.inJustDecodeBounds = true;
		// The resource is decoded twice, first for bounds only and then with the sample size; a
		// height of 0 means only width limits the sample size.
		BitmapFactory.decodeResource(res, drawableId, options);

		// 计算图片的缩放比例
		options.inSampleSize = height == 0 ? computeSampleSize(options, width)
				: calculateInSampleSize(options, width, height);

		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				drawableId, options);

		return bitmap;
	}

	private static BitmapFactory.Options readResourceBounds(Resources res,
			int drawableId) {
		// The returned options hold only the resource's outWidth and outHeight; no pixels are
		// decoded.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, drawableId, options);
		return options;
	}

	private static Bitmap loadScaledImage(Context context, String urlPath,
			int maxWidth, final int maxHeight) {
		final RoundedImageView imageView = new RoundedImageView(context);
		final LoadOptions options = new LoadOptions();
		imageView.setCornerRadius(50);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The drawable is read right after loadImage returns; if none is set by then, the method
		// falls back to loadRoundedBitmap with the same sizes.
		imageView.loadImage(urlPath, options, new BitMapUtil$3());
		Drawable drawable = imageView.getDrawable();
		Bitmap logoBitmap;
		if (drawable != null) {
			logoBitmap = RoundedDrawable.drawableToBitmap(imageView
					.getDrawable());

			// 只给出宽或高时,另一边按原图比例计算
			int realWidth = maxWidth;
			int realHeight;

			// Given only width 60 and a 200x100 bitmap, realHeight is 60*100/200=30; given only a
			// height, the width is derived the same way.
			if (maxHeight == 0 && maxWidth > 0) {
				realHeight = maxWidth * logoBitmap.getHeight()
						/ logoBitmap.getWidth();
			} else {
				realHeight = maxHeight;
			}

			if (maxHeight > 0 && maxWidth == 0) {
				realWidth = maxHeight * logoBitmap.getWidth()
						/ logoBitmap.getHeight();
			}

			// If both sizes are 0, or a derived side rounds down to 0, null is returned.
			if (realWidth * realHeight == 0) {
				return null;
			}
			// The sizes are dp values converted to pixels here, so 60x30 at density 2 becomes
			// 120x60.
			Bitmap compressLogoBitmap = Bitmap.createScaledBitmap(logoBitmap,
					DisplayUtil.dipToPx(realWidth),
					DisplayUtil.dipToPx(realHeight), true);
			// The source is recycled only when createScaledBitmap made a new bitmap rather than
			// returning the same one.
			if (compressLogoBitmap != logoBitmap) {
				recycleBitmap(logoBitmap);
			}
			return compressLogoBitmap;
		} else {
			return loadRoundedBitmap(context, urlPath, maxWidth, maxHeight);
		}
	}

	private static Bitmap loadRoundedBitmap(final Context context,
			final String urlPath, int maxWidth, final int maxHeight) {
		final RoundedImageView imageView = new RoundedImageView(context);
		imageView.setCornerRadius(50);
		// The decode runs on a new thread; join waits at most 3000 ms, and the method goes on
		// whether or not that thread has finished.
		Thread testThread = new Thread(new BitMapUtil$1(context, urlPath,
				maxWidth, maxHeight, imageView));
		testThread.start();
		try {
			testThread.join(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// The view has a drawable only if the setImageBitmap posted by the worker has already run;
		// otherwise the default portrait resource is decoded instead.
		Drawable drawable = imageView.getDrawable();

		Bitmap logoBitmap;

		if (drawable != null) {
			logoBitmap = RoundedDrawable.drawableToBitmap(imageView
					.getDrawable());
		} else {
			logoBitmap = onlyLoadResBitmap(context,
					R.drawable.portrait_default_male_head, maxWidth, maxHeight);
		}

		// 只给出宽或高时,另一边按原图比例计算
		int realWidth = maxWidth;
		int realHeight;

		if (maxHeight == 0 && maxWidth > 0) {
			realHeight = maxWidth * logoBitmap.getHeight()
					/ logoBitmap.getWidth();
		} else {
			realHeight = maxHeight;
		}

		if (maxHeight > 0 && maxWidth == 0) {
			realWidth = maxHeight * logoBitmap.getWidth()
					/ logoBitmap.getHeight();
		}

		if (realWidth * realHeight == 0) {
			return null;
		}
		// Same dp-to-pixel scaling and source recycling as in loadScaledImage.
		Bitmap compressLogoBitmap = Bitmap.createScaledBitmap(logoBitmap,
				DisplayUtil.dipToPx(realWidth),
				DisplayUtil.dipToPx(realHeight), true);
		if (compressLogoBitmap != logoBitmap) {
			recycleBitmap(logoBitmap);
		}
		return compressLogoBitmap;

	}

	private static Bitmap loadCenteredBitmap(Context context,
			String urlPath, int width, int height) {
		// Shared with the worker, which writes only slot 0; a null slot 0 after the wait means no
		// image arrived in time.
		Bitmap[] widthDiffBitmap = new Bitmap[2];
		Thread thread = new Thread(new BitMapUtil$2(context, urlPath, width,
				height, widthDiffBitmap));
		thread.start();
		try {
			// Only 300 ms are allowed here; a decode that finishes later is ignored, and the
			// default portrait is used.
			thread.join(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		Bitmap logoBitmap;
		if (widthDiffBitmap[0] != null) {
			logoBitmap = widthDiffBitmap[0];
		} else {
			logoBitmap = onlyLoadResBitmap(context,
					R.drawable.portrait_default_male_head, width, height);
		}

		// 只给出宽或高时,另一边按原图比例计算
		int realWidth = width;
		int realHeight;

		// Unlike the rounded loaders, these sizes are pixels, with no dp conversion.
		if (height == 0 && width > 0) {
			realHeight = logoBitmap.getHeight() * width
					/ logoBitmap.getWidth();
		} else {
			realHeight = height;
		}

		if (height > 0 && width == 0) {
			realWidth = logoBitmap.getWidth() * height
					/ logoBitmap.getHeight();
		}

		if (realWidth * realHeight == 0) {
			return null;
		}

		// The canvas is screen-wide and realHeight tall, so the scaled image is centred
		// horizontally at y=0: on a 1080px screen a 600px-wide image is drawn at x=240.
		Bitmap realBitmap = Bitmap.createBitmap(Variables.screenWidthForPortrait,
				realHeight, bitmapConfig);
		Bitmap centeredBitmap = Bitmap.createScaledBitmap(logoBitmap,
				realWidth, realHeight, true);

		if (centeredBitmap != logoBitmap) {
			recycleBitmap(logoBitmap);
		}

		Canvas canvas = new Canvas(realBitmap);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(centeredBitmap,
				(realBitmap.getWidth() - realWidth)/2, (realBitmap.getHeight() - realHeight)/2, null);
		
		// Only the canvas bitmap is returned; the scaled copy and, when it differs, the decoded
		// bitmap are recycled.
		recycleBitmap(centeredBitmap);
		return realBitmap;
	}

	public static BitmapFactory.Options readImageBounds(String path) {
		// Only outWidth and outHeight are filled in; for an http path this still downloads the
		// whole body, and decodeSampled downloads it again for the pixels.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decodeFromPathOrUrl(path, options);
		return options;
	}

	private static int calculateInSampleSize(BitmapFactory.Options options,
			int maxWidth, int maxHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// The sample size doubles only while both halves exceed their limits: 4000x3000 with
		// limits 500x500 goes 1, 2, 4 and stops when 3000/2/4=375 is not above 500, so the decode
		// is 1000x750.
		if (height / 2 > maxHeight && width / 2 > maxWidth) {
			while ((height / 2) / inSampleSize > maxHeight
					&& (width / 2) / inSampleSize > maxWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	public static Bitmap decodeSampled(String urlPath,
			BitmapFactory.Options options, int maxWidth2, int height) {
		// 计算图片的缩放比例
		options.inSampleSize = height == 0 ? computeSampleSize(options,
				maxWidth2) : calculateInSampleSize(options, maxWidth2, height);
		// options must already hold outWidth and outHeight from readImageBounds; a height of 0
		// switches to the width-only rule.
		options.inJustDecodeBounds = false;
		Bitmap bitmap = decodeFromPathOrUrl(urlPath, options);

		return bitmap;
	}

	// 以http开头时从网络下载后解码,否则按本地文件解码
	private static Bitmap decodeFromPathOrUrl(String path,
			BitmapFactory.Options options) {

		// The prefix check matches both http and https addresses; every other string is treated as
		// a file path.
		if (path.startsWith("http")) {
			HttpURLConnection urlConn = null;
			try {
				URL url = new URL(path);
				urlConn = (HttpURLConnection) url
						.openConnection();
				urlConn.setRequestMethod("GET");
				urlConn.setReadTimeout(6000);
				urlConn.setDoInput(true);
				byte[] result = null;
				// A status other than 200 leaves result null, so the decode below fails inside the
				// try and the method ends at the final return null.
				if (urlConn.getResponseCode() == 200) {
					InputStream inStream = urlConn.getInputStream();
					result = readAllBytes(inStream);
					inStream.close();
				}
				new String(result);
				// With inJustDecodeBounds true, this returns null and only fills the options;
				// otherwise it returns the bitmap, or null when the bytes cannot be decoded.
				Bitmap bitmap = BitmapFactory.decodeByteArray(result, 0,
						result.length, options);
				return bitmap;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The connection is released after both success and failure.
				if (urlConn != null) {
					urlConn.disconnect();
				}
			}
		} else {
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			return bitmap;
		}

		return null;
	}

	private static byte[] readAllBytes(InputStream inStream) throws IOException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		// Copies in 1024-byte chunks until read returns -1, keeping the whole body in memory; both
		// streams are closed before returning.
		byte[] buffer = new byte[1024];
		int len = 0;
		// 读到-1时代表全部读取完毕
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		inStream.close();
		return outStream.toByteArray();
	}

	private static byte[] downloadBytes(String urlPath) throws IOException {
		HttpURLConnection urlConn = (HttpURLConnection) new URL(urlPath)
				.openConnection();
		urlConn.setRequestMethod("GET");
		urlConn.setReadTimeout(6000);
		urlConn.setDoInput(true);
		// Returns the body only for status 200 and null for any other status; IO errors propagate
		// to the caller.
		if (urlConn.getResponseCode() == 200) {
			InputStream inStream = urlConn.getInputStream();
			byte[] result = readAllBytes(inStream);
			inStream.close();
			return result;
		}
		return null;
	}

	public static boolean deleteTempJpg() {
		boolean flag = false;
		String picturesDir = Methods.getAppPicturesDir(null);

		File qrFile = new File(picturesDir + "tempJpgWithQr.jpg");
		// Returns true when the file is absent or was deleted, and false only when deletion fails.
		if (qrFile.exists()) {
			flag = qrFile.delete();
		} else {
			flag = true;
		}
		return flag;
	}

	private static Bitmap createNameBitmap(Context context,
			DisplayMetrics displayMetrics, String userName) {
		TextView feedContentTextView = new TextView(context);
		// Styled like the name in setUpPortraitLogoBitmap: one line, ellipsized, at most the
		// screen width minus 48dp, and a null name renders as a space.
		feedContentTextView.setTextColor(Color.rgb(0x0e, 0x48, 0x8a));
		feedContentTextView.setTextSize(15.0f);
		feedContentTextView.setMaxLines(1);
		feedContentTextView.setEllipsize(TextUtils.TruncateAt.END);
		feedContentTextView.setText(userName == null ? " " : userName);
		feedContentTextView.setMaxWidth(displayMetrics.widthPixels
				- DisplayUtil.dipToPx(24.0f) * 2);
		feedContentTextView.setDrawingCacheEnabled(true);
		int spec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		feedContentTextView.measure(spec, spec);
		feedContentTextView.layout(0, 0,
				feedContentTextView.getMeasuredWidth(),
				feedContentTextView.getMeasuredHeight());
		feedContentTextView.buildDrawingCache();
		return feedContentTextView.getDrawingCache();
	}

	/**
	 * 创建文案 TextView 的bitmap
	 * 
	 * @param context
	 * @param displayMetrics
	 * @param realTitle
	 * @return
	 */
	private static Bitmap createTextBitmap(Context context,
			DisplayMetrics displayMetrics, String realTitle) {
		// Empty text yields a 1x1 placeholder, which concatBitmaps still counts as one pixel of
		// height.
		if (TextUtils.isEmpty(realTitle)) {
			return Bitmap.createBitmap(1, 1, bitmapConfig);
		} else {
			TextView userNameTextView = new TextView(context);
			userNameTextView.setTextColor(Color.rgb(0x58, 0x58, 0x58));
			userNameTextView.setTextSize(14.0f);
			userNameTextView.setMaxLines(3);
			userNameTextView.setEllipsize(TextUtils.TruncateAt.END);
			userNameTextView.setText(realTitle);
			userNameTextView.setMaxWidth(displayMetrics.widthPixels
					- DisplayUtil.dipToPx(50.0f));
			userNameTextView.setDrawingCacheEnabled(true);
			int spec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			userNameTextView.measure(spec, spec);
			userNameTextView.layout(0, 0, userNameTextView.getMeasuredWidth(),
					userNameTextView.getMeasuredHeight());
			userNameTextView.buildDrawingCache();
			return userNameTextView.getDrawingCache();
		}
	}

}
