/*
 * Finds the newest usable image thumbnail on external storage off the UI thread. It then shows it
 * on the activity's pickPhotoButton, or shows a default upload drawable when none is found. The
 * cursor is closed on every path, including the error paths.
 */
package com.meltavex.mini.android.live.preview;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.ImageUtil;

class LivePreRoomActivity$16 extends AsyncTask {
    private LivePreRoomActivity activity;

    LivePreRoomActivity$16(LivePreRoomActivity activity) {
        this.activity = activity;
    }

    private void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap == null || bitmap.isRecycled()) {
            this.activity.pickPhotoButton.setImageResource(R.drawable.livevideo_upload_img);
        } else {
            this.activity.pickPhotoButton.setImageBitmap(bitmap);
        }
    }

    /**
     * The cursor starts at position -1, and the check runs before each moveToNext. Rows at
     * positions 0 through 19 can be read: once row 19 is read, 19 < 19 fails and the loop stops.
     * If the query returns null, getPosition throws, the generic catch handles it, and null is
     * returned.
     */
    private Bitmap loadRecentThumbnails() {
        Bitmap bitmap = null;
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = this.activity.getContentResolver();
            // At most the 20 most recently added images are scanned, newest first.
            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "bucket_display_name", "_data"}, null, null, "date_added DESC");
            while (cursor.getPosition() < 19 && cursor.moveToNext()) {
                int i = cursor.getInt(cursor.getColumnIndex("_id"));
                String string = cursor.getString(cursor.getColumnIndex("_data"));
                // Kind 1 is MediaStore's MINI_KIND thumbnail size. A thumbnail that is null or
                // recycled is skipped, and the next row is tried.
                bitmap = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, (long) i, 1, null);
                if (!(bitmap == null || bitmap.isRecycled())) {
                    // The _data column gives the file path that fixOrientation uses to rotate the
                    // thumbnail.
                    bitmap = ImageUtil.fixOrientation(string, bitmap);
                    // the first usable thumbnail is enough
                    break;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return bitmap;
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return loadRecentThumbnails();
    }

    /**
     * The bitmap returned may be null or recycled if no row produced a usable thumbnail, so this
     * check picks the fallback drawable.
     */
    @Override
    protected void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        super.onPostExecute(bitmap);
        if (bitmap == null || bitmap.isRecycled()) {
            this.activity.pickPhotoButton.setImageResource(R.drawable.livevideo_upload_img);
        } else {
            this.activity.pickPhotoButton.setImageBitmap(bitmap);
        }
    }
}
