/*
 * Guesses whether a screenshot was taken between markTrace and checkScreenshot by watching the
 * device's external image store. markTrace records a start time, the message id and the current
 * image count. checkScreenshot then queries images sorted by DATE_TAKEN and reports true when the
 * newest one was taken between the mark and now. Results are kept per message id in
 * detectedRecords, and one shared instance made by getInstance holds all this state.
 */
package com.meltavex.mini.android.chat.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Images.Media;

import com.meltavex.mini.android.base.RenrenApplication;

import java.util.HashMap;

public class ScreenshotDetector {

	private Cursor cursor;
	private String currentMsgId;// 当前msgid
	private long traceStartTime; // 起始记录时刻
	private long traceEndTime; // 当前记录时刻
	private int lastCount;
	private static final String TAG = "ScreenShot";

	// 以时间和次数为因子，确定是否检测到截图
	private ScreenshotDetector() {

		String[] query = new String[] { Media.DISPLAY_NAME, Media.DATE_TAKEN };
		try {
			Context context = RenrenApplication.getContext();
			ContentResolver contentResolver = context.getContentResolver();
			cursor = Media.query(contentResolver, Media.EXTERNAL_CONTENT_URI,
					query, null, Media.DATE_TAKEN);
		} catch (Exception e) {
			// On a failed query the constructor stops here, leaving lastCount at 0 and
			// currentMsgId null. detectedRecords is still created, because field initializers run
			// before this body.
			return;
		}
		if (cursor != null) {
			lastCount = cursor.getCount();
			cursor.close();
		}
		traceStartTime = 0;
		traceEndTime = 0;
		currentMsgId = "";

	}

	// KEY为msgid，VALUE为是否检测到是截图
	public HashMap<String, Boolean> detectedRecords = new HashMap<String, Boolean>();

	private String[] queryColumns = new String[] { Media.DISPLAY_NAME,
			Media.DATE_TAKEN };
	private static ScreenshotDetector instance = null;

	public static ScreenshotDetector getInstance() {
		if (instance == null) {
			instance = new ScreenshotDetector();
		}
		return instance;
	}

	private void refreshCursor() {
		try {
			Context context = RenrenApplication.getContext();
			ContentResolver contentResolver = context.getContentResolver();
			cursor = Media.query(contentResolver, Media.EXTERNAL_CONTENT_URI,
					queryColumns, null, Media.DATE_TAKEN);
			lastCount = cursor.getCount();
		} catch (Exception e) {
		}
	}

	// 添加标记：记录起始时刻并刷新当前图片数量
	public final void markTrace(String msgId) {
		traceStartTime = System.currentTimeMillis();
		this.currentMsgId = msgId;
		// A failed query is ignored, so lastCount keeps its previous value.
		try {
			Context context = RenrenApplication.getContext();
			ContentResolver contentResolver = context.getContentResolver();
			cursor = Media.query(contentResolver, Media.EXTERNAL_CONTENT_URI,
					queryColumns, null, Media.DATE_TAKEN);
			lastCount = cursor.getCount();
			cursor.close();
		} catch (Exception e) {
		}
	}

	/**
	 * 检查截屏情况，返回true表示检测到，返回false表示尚未
	 */
	public final boolean checkScreenshot() {
		traceEndTime = System.currentTimeMillis();
		String[] query = new String[] { Media.DISPLAY_NAME, Media.DATE_TAKEN };
		Context context = RenrenApplication.getContext();
		ContentResolver contentResolver = context.getContentResolver();
		// This query is outside any try, so an exception from it reaches the caller.
		cursor = Media.query(contentResolver, Media.EXTERNAL_CONTENT_URI,
				query, null, Media.DATE_TAKEN);

		if (cursor != null) {
			try {
				// Fewer images than recorded, as after deletions, returns false without updating
				// lastCount.
				if (cursor.getCount() < lastCount)
					return false;
				// Ascending DATE_TAKEN order puts the newest image last, and its time is in
				// milliseconds like currentTimeMillis. Example: a mark at 1000, a check at 5000
				// and a newest image taken at 3000 give true, while an image taken at 800 does
				// not.
				cursor.moveToLast();
				int index = cursor.getColumnIndex(Media.DATE_TAKEN);
				int countint = cursor.getCount();
				if (index >= 0 && countint > 0) {
					long filedatateaken = Long.parseLong(cursor.getString(index));

					if (filedatateaken >= traceStartTime
							&& filedatateaken <= traceEndTime) {
						detectedRecords.put(currentMsgId, true);
						lastCount = cursor.getCount();
						return true;
					} else {
						// A miss records false only for a message id not yet seen, so an earlier
						// true is never overwritten.
						if (!detectedRecords.containsKey(currentMsgId)) {
							detectedRecords.put(currentMsgId, false);
						} else {
							return false;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}
		}
		return false;
	}
}
