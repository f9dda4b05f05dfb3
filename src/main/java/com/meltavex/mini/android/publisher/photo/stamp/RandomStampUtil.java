/*
 * Composes stickers onto a photo when some are random stickers (isDynamic == 1), whose image is
 * one of several urls fetched in the background. downloadStampResource picks one url, stores its
 * position in urlIndex and downloads it to a cache path built from that index.
 * saveRandomStampBitmap writes the photo to the target path plus the "_random" suffix.
 * composeStampImage later reloads that file, draws each sticker and its text through the stamp's
 * stored matrix, and overwrites it. The suffix and urlIndex tie these calls together, so the save
 * must come before composition and a dynamic stamp's cache file must exist when it is drawn.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.meltavex.mini.android.chat.BaseBackgroundDownloadListener;
import com.meltavex.mini.android.chat.DownloadBackgroundBaseInfo;
import com.meltavex.mini.android.chat.DownloadBackgroundManager;
import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.publisher.photo.DiyStampFont;
import com.meltavex.mini.android.publisher.photo.UploadImageUtil;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class RandomStampUtil {

	/** 随机贴纸合成图文件名后缀 */
	private static String randomFileSuffix = "_random";

	/**
	 * 含随机贴纸时，把合成图另存到带随机后缀的文件
	 */
	public static void saveRandomStampBitmap(Bitmap bitmap, List<Stamp> stampList, String file) {
		FileOutputStream fos = null;
		try {
			if (containsDynamicStamp(stampList)) {
				fos = new FileOutputStream(file + randomFileSuffix);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		} finally {
			Methods.closeQuietly(fos);
		}
	}

	private static boolean containsDynamicStampArray(Stamp[] stamps) {
		if (stamps != null) {
			for (Stamp s : stamps) {
				if (s.isDynamic == 1) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A null or empty list gives false; the loop returns true at the first stamp with isDynamic ==
	 * 1.
	 */
	public static boolean containsDynamicStamp(List<Stamp> stampList) {
		if (stampList != null) {
			for (Stamp s : stampList) {
				if (s.isDynamic == 1) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 在随机合成图上依次绘制每张贴纸及其文字，保存后返回新文件路径；失败时返回原路径
	 */	
	public static String composeStampImage(String file, List<Stamp> stampList) {
		if (stampList == null) {
			return file;
		}
		FileOutputStream fos = null;
		try {
			String randomStampFile = file + randomFileSuffix;
			// 1 读取已保存的随机合成图
			Bitmap bitmap = ImageUtil.loadBitmapFromFile(randomStampFile, 0, true);
			// A new ARGB_8888 bitmap of the same size is the drawing target, and the photo is
			// painted first so every sticker lands on top of it.
			Bitmap fullBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Bitmap buff = null;// 每次循环用来操作的buff
			float[] array = null;// buff的矩阵
			Canvas canvas = new Canvas(fullBitmap);
			canvas.drawBitmap(bitmap, 0, 0, null);
			// 2 依次把每张Sticker合成到bitmap上去
			Iterator<Stamp> iter = stampList.iterator();
			Stamp stampInfo = null;
			// One Matrix is reused for every stamp; setValues replaces all its values each pass,
			// so nothing carries over from the previous sticker.
			Matrix localmatrix = new Matrix();
			while (iter.hasNext()) { // 遍历贴纸，贴纸图片缩放平移至指定位置
				stampInfo = iter.next();
				if (stampInfo.isDynamic == 1) {
					// Dynamic stamps are decoded from the cache file named with the urlIndex
					// chosen at download time; other stamps come from UploadImageUtil.
					buff = ImageUtil.decodeBitmapFromFile(getStampFilePath(stampInfo), -1, 1166400);
				} else {
					buff = UploadImageUtil.loadStampBitmap(stampInfo);
				}
				if (stampInfo.hasFilter == 1) { // 滤镜
					buff = StampEditView.applyFilter(buff, stampInfo);
				}
				if (UploadImageUtil.needsTransform(stampInfo)) {
					buff = UploadImageUtil.transformBitmap(buff, stampInfo);
				}
				// 2.1 合成贴纸图到总图上
				canvas.save();
				localmatrix.setValues(stampInfo.mMatrixValues);
				Matrix localmatrix2 = StampEditView.toCanvasMatrix(localmatrix);
				canvas.concat(localmatrix2);
				// The sticker is drawn at the origin of the matrix space with its size multiplied
				// by scale; a 100x80 image at scale 1.5 fills a 150x120 rect.
				Rect rect = new Rect(0, 0, (int) (buff.getWidth() * stampInfo.scale), (int) (buff.getHeight() * stampInfo.scale));
				canvas.drawBitmap(buff, null, rect, null);

				if (stampInfo.hasText == 1 && !TextUtils.isEmpty(stampInfo.text)) { // 文字编辑

					// For a flipped stamp the outer save is restored and reopened, so the text is
					// placed with flipMatrixValues instead of the sticker's matrix while one save
					// stays open for the final restore.
					if (stampInfo.isFlipped) {
						array = stampInfo.flipMatrixValues;
						array[8] = array[8] / bitmap.getWidth();
						localmatrix.setValues(stampInfo.flipMatrixValues);
						canvas.restore();
						canvas.save();
						localmatrix2 = StampEditView.toCanvasMatrix(localmatrix);
						canvas.concat(localmatrix2);
					}

					// An inner save for the text translation, undone right after the layout is
					// drawn.
					canvas.save();
					TextPaint tp = new TextPaint();
					tp.setAntiAlias(true);
					tp.setColor(stampInfo.textColor);
					tp.setTextSize(stampInfo.textSize);
					tp.setTypeface(null);
					// Index 0 keeps the default typeface, and a font that fails to load also
					// leaves the default in place.
					if (stampInfo.fontIndex > 0) {
						try {
							Typeface typeface = Typeface.createFromFile(DiyStampFont.values()[stampInfo.fontIndex].localPath);
							tp.setTypeface(typeface);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					StaticLayout textLayout;
					// At scale 1 the text may grow to fill the padded area: the fitted size passes
					// through DisplayUtil.scaleSize and the larger of it and textSize is used, so
					// a scaled fit of 30 against textSize 12 gives 30, while a fit of 10 keeps 12.
					if (stampInfo.scale == 1) {
						int size = UploadImageUtil.fitTextSize(buff.getWidth() - (stampInfo.textPaddingX * 2),
								buff.getHeight() - (stampInfo.textPaddingY * 2), stampInfo.text, stampInfo.textColor);
						size = DisplayUtil.scaleSize(size);

						if (size > stampInfo.textSize) {
							tp.setTextSize(size);
						} else {
							tp.setTextSize(stampInfo.textSize);
						}
						// Wrap width is the padded sticker width times scale; a 200-pixel-wide
						// sticker with textPaddingX 20 at scale 1 wraps at 160.
						textLayout = new StaticLayout(stampInfo.text, tp, (int) ((buff.getWidth() - stampInfo.textPaddingX * 2) * stampInfo.scale),
								Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
					} else {
						textLayout = new StaticLayout(stampInfo.text, tp, (int) ((buff.getWidth() - stampInfo.textPaddingX * 2) * stampInfo.scale),
								Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
					}
					// Centers the text block vertically inside the padded area: with height 100,
					// textPaddingY 10, scale 1 and a 40-pixel layout, y = 10 + (80 - 40) / 2 = 30.
					canvas.translate(stampInfo.textPaddingX * stampInfo.scale, stampInfo.textPaddingY * stampInfo.scale
							+ ((buff.getHeight() - 2 * stampInfo.textPaddingY) * stampInfo.scale - textLayout.getHeight()) / 2f);
					textLayout.draw(canvas);
					canvas.restore();
				}
				canvas.restore();
				Methods.log("pw=" + fullBitmap.getWidth() + " ph=" + fullBitmap.getHeight() + " sw=" + buff.getWidth() + " sh="
						+ buff.getHeight() + " \n" + localmatrix.toString());
			}
			// Overwrites the random file in place and copies the source EXIF into it. Any earlier
			// failure returns the original path instead.
			fos = new FileOutputStream(randomStampFile);
			fullBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			MultiImageManager.copyExifAttributes(file, randomStampFile);
			return randomStampFile;
		} catch (Throwable e) {
			e.printStackTrace();
			return file;
		} finally {
			Methods.closeQuietly(fos);
		}
	}

	/**
	 * Does nothing when no url can be picked, when the cache file already exists, or when the
	 * manager already has this download running.
	 */
	public static void downloadStampResource(Stamp stamp) {
		DownloadBackgroundManager downloadManager = DownloadBackgroundManager.getInstance();
		DownloadBackgroundBaseInfo download = new DownloadBackgroundBaseInfo();
		if (!TextUtils.isEmpty(pickRandomStampUrl(stamp))) {
			// pickRandomStampUrl runs again here and re-rolls urlIndex, and savePath is built on
			// the next line after it, so the path carries the index of the url actually
			// downloaded.
			download.url = pickRandomStampUrl(stamp);
			download.savePath = getStampFilePath(stamp);
			if (!(new File(download.savePath).exists()) && !downloadManager.isDownloading(download)) {
				downloadManager.startDownload(download, new BaseBackgroundDownloadListener(), false);
			}
		}
	}

	private static String getStampFilePath(Stamp stampInfo) {
		// Each url index has its own cache file, e.g. index 2 gives the stamp path plus
		// "_random_2", so different random picks never overwrite each other.
		return StampUtils.buildStampPath(stampInfo) + randomFileSuffix + "_" + stampInfo.urlIndex;
	}

	/**
	 * 随机取出该随机贴纸的一个 url，并记录所选下标
	 */
	private static String pickRandomStampUrl(Stamp stampInfo) {
		try {
			String[] array = stampInfo.randomUrls.split("::");
			stampInfo.urlIndex = new Random().nextInt(array.length);
			return array[stampInfo.urlIndex];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
