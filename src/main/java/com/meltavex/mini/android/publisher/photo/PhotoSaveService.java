/*
 * Runs in the background to write edited photos to disk. For each PhotoInfoModel in the incoming
 * list it loads the source image and upscales it toward the container width when needed. It then
 * copies the image onto a fresh ARGB canvas, draws the tag labels described by a JSON string,
 * stamps a scaled watermark asset and writes the result as JPEG to the model's save path. onCreate
 * calls init once to resolve the dimensions, drawables and text paint that drawTagOverlays reuses
 * for every tag of every photo, so drawing depends on that setup having run first. Control flows
 * from saveEditedPhotos to loadScaledPhoto to applyWatermark to drawTagOverlays.
 */
package com.meltavex.mini.android.publisher.photo;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.photo.PhotoTagView;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class PhotoSaveService extends IntentService {
	private static final String TAG = "PhotoSaveService";

	/**
	 * Buffer size in bytes (8 KiB) for the BufferedOutputStream each saved JPEG is written
	 * through.
	 */
	private static final int IO_BUFFER_SIZE = 8 * 1024;
	private static final int WATERMARK_OFFSET = 18;
	/**
	 * Watermark sizes are in pixels for an image whose short side is 640; applyWatermark
	 * multiplies them by min(width, height) / 640.
	 */
	private static final int WATERMARK_PADDING = 18;
	private static final String WATERMARK_ASSET = "renren_photo_watermark.png";
	private static final int WATERMARK_WIDTH = 88;
	private static final int WATERMARK_HEIGHT = 16;

	// 画tag需要的参数
	private int tagSize;
	private int textSize;
	private int textColor;
	private Drawable leftIcon;
	private int leftIconSize;
	private int leftIconMargin;
	private Drawable centerIcon;
	private int centerIconSize;
	private int centerIconMargin;
	private int labelGap;
	// 文字和tag背景的padding
	private static final int LABEL_PADDING_DP = 12;
	/**
	 * Pixel value of LABEL_PADDING_DP, set in init and applied on both sides of the label text.
	 */
	private int labelPadding;
	private Drawable leftLabelBackground;
	private Drawable rightLabelBackground;
	/**
	 * Taken from the left label background's intrinsic height and used as the height of both label
	 * backgrounds.
	 */
	private int labelHeight;

	private Paint textPaint;
	/**
	 * Distance from the baseline to the lowest glyph extent, a positive value; half of it is
	 * subtracted when placing the text baseline.
	 */
	private float fontBottom;

	public PhotoSaveService() {
		super("PhotoSaveService");
	}

	private void init() {
		tagSize = getResources().getDimensionPixelSize(
				R.dimen.photo_edit_tag_size);
		textSize = getResources().getDimensionPixelSize(
				R.dimen.photo_edit_frame_text_size);
		textColor = getResources().getColor(R.color.common_color_ffffff);

		leftIcon = getResources().getDrawable(R.drawable.photo_tag_left_arrow);
		leftIconSize = getResources().getDimensionPixelSize(
				R.dimen.photo_edit_tag_left_icon_size);
		leftIconMargin = getResources().getDimensionPixelSize(
				R.dimen.photo_edit_tag_left_icon_margin);
		centerIcon = getResources().getDrawable(R.drawable.photo_tag_center);
		centerIconSize = getResources().getDimensionPixelSize(
				R.dimen.photo_edit_tag_center_icon_width);
		centerIconMargin = getResources().getDimensionPixelSize(
				R.dimen.photo_edit_tag_center_icon_margin);
		labelGap = getResources().getDimensionPixelSize(
				R.dimen.photo_edit_tag_label_gap);

		leftLabelBackground = getResources().getDrawable(
				R.drawable.photo_tag_lable_left_bg);
		rightLabelBackground = getResources().getDrawable(
				R.drawable.photo_tag_lable_right_bg);
		// Both label backgrounds are drawn at this height, so the right one is assumed to match
		// the left drawable.
		labelHeight = leftLabelBackground.getIntrinsicHeight();
		labelPadding = Methods.dpToPx(LABEL_PADDING_DP);

		// 准备textPaint
		textPaint = new Paint();
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);

		FontMetrics fontMetrics = textPaint.getFontMetrics();
		// ascent表示字符顶端至基线的距离，是一个负值，descent表示字符底端至基线的距离，是一个正值
		fontBottom = fontMetrics.bottom;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must run before any intent is handled, because drawTagOverlays reads the paint,
		// drawables and sizes set here.
		init();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Expects the list under "photo_list" and an optional "is_scan" flag; a missing list means
		// nothing is written.
		List<PhotoInfoModel> photoList = intent
				.getParcelableArrayListExtra("photo_list");
		boolean isScan = intent.getBooleanExtra("is_scan", false);
		if (photoList != null) {
			saveEditedPhotos(isScan, photoList);
		}
	}

	/**
	 * Writes each photo whose filePath and savePath are both non-empty and silently skips the
	 * rest. Per-photo failures, including OutOfMemoryError, are caught inside the loop so later
	 * photos are still processed.
	 */
	private void saveEditedPhotos(boolean isScan, List<PhotoInfoModel> photoList) {
		OutputStream out = null;
		try {
			for (PhotoInfoModel photoInfoModel : photoList) {
				String photoPath = photoInfoModel.filePath;
				String savePath = photoInfoModel.savePath;
				if (!TextUtils.isEmpty(photoPath) && !TextUtils.isEmpty(savePath)) {
					File sourceFile = new File(savePath);
					// An existing file at the save path is deleted before the new image is
					// written, and the media scanner is told about the path right after the delete
					// when isScan is set.
					if (sourceFile.exists()) {
						sourceFile.delete();
						if (isScan) {
							RenrenApplication
									.getContext()
									.sendBroadcast(
											new Intent(
													"android.intent.action.MEDIA_SCANNER_SCAN_FILE",
													Uri.fromFile(new File(
															savePath))));
						}
					}
					// Opening the file sits outside the inner try. A FileNotFoundException here
					// skips only this photo.
					try {
						out = new BufferedOutputStream(new FileOutputStream(
								savePath), IO_BUFFER_SIZE);
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
						continue;
					}
					Bitmap bitmap = null;
					try {
						bitmap = loadScaledPhoto(photoPath,
								photoInfoModel.mTagInfo,
								photoInfoModel.containerWidth);
						// JPEG at quality 100; the scan broadcast is only sent when compress
						// reports success.
						if (bitmap != null
								&& bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
										out)) {
							if (isScan) {
								RenrenApplication
										.getContext()
										.sendBroadcast(
												new Intent(
														"android.intent.action.MEDIA_SCANNER_SCAN_FILE",
														Uri.fromFile(new File(
																savePath))));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} finally {
						if (bitmap != null && !bitmap.isRecycled()) {
							bitmap.recycle();
						}
						try {
							out.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						// Cleared after closing so the outer finally does not close the same
						// stream a second time.
						out = null;
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private Bitmap applyWatermark(Bitmap src, String tag) {
		Bitmap bitmap = src;
		InputStream is = null;
		try {
			final int width = src.getWidth();
			final int height = src.getHeight();
			// Example: a 1080×1440 image gives scale 1.6875, so the watermark becomes 148×27 and
			// the padding 30.
			final float scale = Math.min(width, height) / 640.0f;
			int watermarkWidth = (int) (scale * WATERMARK_WIDTH);
			int watermarkHeight = (int) (scale * WATERMARK_HEIGHT);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			options.inDither = false;
			options.inPurgeable = true;
			options.inInputShareable = true;
			is = RenrenApplication.getContext().getAssets()
					.open(WATERMARK_ASSET);
			Bitmap watermarkBitmap = BitmapFactory
					.decodeStream(is, null, options);

			if (watermarkBitmap != null) {
				watermarkBitmap = Bitmap.createScaledBitmap(watermarkBitmap,
						watermarkWidth, watermarkHeight, true);
				// A new mutable bitmap is needed because the decoded source may be immutable; the
				// source is drawn first so tags and watermark sit on top.
				bitmap = Bitmap.createBitmap(width, height,
						Bitmap.Config.ARGB_8888);
				final Canvas modCanvas = new Canvas(bitmap);
				modCanvas.drawBitmap(src, 0, 0, null);
				
				drawTagOverlays(modCanvas, tag);
				
				final int paddingRight = (int) (scale * WATERMARK_PADDING);
				final int paddingRightBottom = paddingRight;
				// Right-aligned with the padding and placed the same padding down from the top
				// edge; with the 1080-wide example it lands at x = 1080 − 30 − 148 = 902, y = 30.
				modCanvas.drawBitmap(watermarkBitmap, width - paddingRight
						- watermarkBitmap.getWidth(), paddingRightBottom, null);
				watermarkBitmap.recycle();
			}
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// If the watermark asset fails to decode, src is returned unchanged and no tags are drawn.
		return bitmap;
	}

	private Bitmap loadScaledPhoto(String path, String tag, int viewWidth) {
		try {
			Bitmap src = UploadImageUtil.loadPhotoBitmap(path);
			
			// Example: viewWidth 720 and a 500-wide source give scale 1.44 > 1.2, so a 500×400
			// image becomes 720×576; a 640-wide source (scale 1.125) is kept as is.
			float scale = viewWidth * 1.0f / src.getWidth();
			if (scale > 1.2) {
				int dstHeight = (int) (src.getHeight() * scale);
				src = Bitmap.createScaledBitmap(src, viewWidth, dstHeight, false);
			}
			
			// Errors thrown while loading or drawing are caught below and turn into a null result,
			// which saveEditedPhotos treats as nothing to compress.
			return src != null ? applyWatermark(src, tag) : null;
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 在图片上绘制所有的tag标签
	 * @param canvas 要绘制的画布
	 * @param tag tag信息的JSON数组字符串
	 */
	@SuppressWarnings("deprecation")
	private void drawTagOverlays(Canvas canvas, String tag) {
		if (TextUtils.isEmpty(tag)) {
			// tag信息为空则直接返回
			return;
		}
		// tag信息中的位置参数都是基于当前canvas是1000×1000时给出
		int canvasWidth = canvas.getWidth();
		int canvasHeight = canvas.getHeight();
		// The string must parse to a JSON array of objects; a parse or cast failure propagates to
		// applyWatermark's catch.
		JsonArray tagArray = (JsonArray) JsonParser.parseString(tag);
		for (int i = 0; i < tagArray.size(); ++i) {
			JsonObject jsonObject = (JsonObject) tagArray.get(i);
			String tagTarget = jsonObject.getString("target_name");
			int left = (int) jsonObject.getNum("center_left_to_photo");
			int top = (int) jsonObject.getNum("center_top_to_photo");
			int tagDirection = (int) jsonObject.getNum("tagDirections");
			Rect bounds = new Rect();
			textPaint.getTextBounds(tagTarget, 0, tagTarget.length(), bounds);
			int textWidth = bounds.width();
			int textHeight = bounds.height();
			// Full width of a right-pointing tag: center icon margin and size, gap, then label
			// with padding on both sides.
			int tagTotalWidth = centerIconMargin + centerIconSize + labelGap + labelPadding * 2 + textWidth;
			// Positions arrive on a 0–1000 scale; a left of 500 on a 1080-wide canvas maps to 540
			// before the center offset is subtracted.
			int tagLeft = left * canvasWidth / 1000 - PhotoTagView.tagCenterOffset;
			int tagTop = top * canvasHeight / 1000 - PhotoTagView.tagCenterOffset;
			// Shifts the tag up so its full tagSize height fits above the bottom edge, then clamps
			// to the top.
			if (tagTop + tagSize > canvasHeight) {
				tagTop -= (tagTop + tagSize - canvasHeight);
			}
			if (tagTop < 0) {
				tagTop = 0;
			}
			int leftIconDrawLeft, leftIconDrawTop, centerIconDrawLeft, centerIconDrawTop, labelDrawLeft, labelDrawTop, textDrawLeft, textDrawTop, labelWidth;
			Drawable labelBackground = null;
			if (tagDirection == 0) {
				// tag指向右侧，那么应该从左画起
				if (tagLeft + tagTotalWidth > canvasWidth) {
					// 确保不超出右边框
					tagLeft -= tagLeft + tagTotalWidth - canvasWidth;
				}
				if (tagLeft < 0) {
					tagLeft = 0;
				}
				leftIconDrawLeft = tagLeft + leftIconMargin;
				leftIconDrawTop = tagTop + (tagSize - leftIconSize) / 2;
				centerIconDrawLeft = tagLeft + centerIconMargin;
				centerIconDrawTop = tagTop + (tagSize - centerIconSize) / 2;
				labelWidth = labelPadding + textWidth + labelPadding;
				labelDrawLeft = centerIconDrawLeft + centerIconSize + labelGap;
				labelDrawTop = tagTop + (tagSize - labelHeight) / 2;
				labelBackground = leftLabelBackground;
			} else {
				// 从右边对齐，label画在图标左侧
				if (tagLeft - tagTotalWidth < 0) {
					// 超出左边界
					tagLeft = tagTotalWidth;
				}
				
				if (tagLeft > canvasWidth) {
					// 超出画布右边界
					tagLeft = canvasWidth;
				}
				
				leftIconDrawLeft = tagLeft + leftIconMargin;
				leftIconDrawTop = tagTop + (tagSize - leftIconSize) / 2;
				centerIconDrawLeft = tagLeft + centerIconMargin;
				centerIconDrawTop = tagTop + (tagSize - centerIconSize) / 2;
				labelWidth = labelPadding + textWidth + labelPadding;
				// For the else direction the label extends leftward from the center icon, which is
				// why tagLeft was clamped to at least tagTotalWidth.
				labelDrawLeft = centerIconDrawLeft - labelGap - labelWidth;
				labelDrawTop = tagTop + (tagSize - labelHeight) / 2;
				labelBackground = rightLabelBackground;
			}
			leftIcon.setBounds(leftIconDrawLeft, leftIconDrawTop, leftIconDrawLeft + leftIconSize, leftIconDrawTop + leftIconSize);
			leftIcon.draw(canvas);

			centerIcon.setBounds(centerIconDrawLeft, centerIconDrawTop, centerIconDrawLeft + centerIconSize, centerIconDrawTop + centerIconSize);
			centerIcon.draw(canvas);

			labelBackground.setBounds(labelDrawLeft, labelDrawTop, labelDrawLeft + labelWidth, labelDrawTop + labelHeight);
			labelBackground.draw(canvas);

			textDrawLeft = labelDrawLeft + labelPadding;
			// Centers the text bounds in the label and moves the baseline up by half of
			// fontBottom; with labelHeight 40, textHeight 20 and fontBottom 6 the baseline sits 10
			// + 20 − 3 = 27 below labelDrawTop.
			textDrawTop = labelDrawTop + (labelHeight - textHeight) / 2 + textHeight - (int)fontBottom / 2;

			canvas.drawText(tagTarget, textDrawLeft, textDrawTop, textPaint);
		}
	}
}
