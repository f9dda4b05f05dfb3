/*
 * Loads, off the main thread, a thumbnail of the newest image in the device media store and shows
 * it in the activity's thumbnail view, falling back to a fixed drawable when none can be loaded.
 */
package com.meltavex.mini.android.publisher.camera;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.meltavex.mini.android.img.ImageUtil;

class CameraActivity$6 extends AsyncTask {
	private CameraActivity activity;

	CameraActivity$6(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// Runs on the background thread; the result is handed to onPostExecute on the main thread.
		return loadLatestThumbnail();
	}

	@Override
	protected void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		super.onPostExecute(bitmap);
		// A null or recycled result shows the fixed drawable instead.
		if (bitmap != null && !bitmap.isRecycled()) {
			this.activity.thumbView.setImageBitmap(bitmap);
		} else {
			this.activity.thumbView.setImageResource(2131233474);
		}
	}

	/**
	 * Walks images newest first and returns the first thumbnail that is non-null and not recycled,
	 * rotated by ImageUtil using the image file's path.
	 */
	private Bitmap loadLatestThumbnail() {
		Cursor cursor = null;
		Bitmap bitmap = null;
		try {
            int id;
            String imgSrcPath;
			ContentResolver resolver = this.activity.getContentResolver();
			String[] projection = new String[] { "_id", "bucket_display_name", "_data" };
			// LIMIT is added to the sort clause, so at most the 20 newest images by date_added are
			// checked. From R on, the media store refuses that, so the limit goes as a query argument.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				Bundle queryArgs = new Bundle();
				queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "date_added DESC");
				queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 20);
				cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, queryArgs, null);
			} else {
				cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
						"date_added DESC LIMIT 20 OFFSET 0");
			}

			// If no row gives a usable thumbnail, the value from the last getThumbnail call is
			// returned, which onPostExecute then treats as missing.
			while(cursor.moveToNext()) {
				id = cursor.getInt(cursor.getColumnIndex("_id"));
				imgSrcPath = cursor.getString(cursor.getColumnIndex("_data"));
				bitmap = MediaStore.Images.Thumbnails.getThumbnail(resolver, id, 1, null);
				// stop at the newest image that has a usable thumbnail
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap = ImageUtil.rotateBitmap(imgSrcPath, bitmap);
					break;
				}
			}

		} catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bitmap;
    }
}
