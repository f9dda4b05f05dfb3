/*
 * Decodes a chosen cover image off the UI thread and can delete a file afterwards. Back on the UI
 * thread it shows the bitmap, records its size on the activity, and uploads the image bytes
 * through LiveRoomService with the activity's uploadCoverResponse as the callback. A failed decode
 * or a failed encode ends in the activity's onCoverLoadFailed, and no upload happens.
 */
package com.meltavex.mini.android.live.preview;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.utils.FileUtils;

class LivePreRoomActivity$10 extends AsyncTask {
    private LivePreRoomActivity activity;
    private String imagePath;
    private boolean deleteAfterLoad;

    LivePreRoomActivity$10(LivePreRoomActivity activity, String imagePath, boolean deleteAfterLoad) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.deleteAfterLoad = deleteAfterLoad;
    }

    private void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap != null && !bitmap.isRecycled()) {
            this.activity.coverWidth = bitmap.getWidth();
            this.activity.coverHeight = bitmap.getHeight();
            this.activity.coverImageView.setImageBitmap(bitmap);
            byte[] bytes = ImageUtil.bitmapToBytes(bitmap);
            if (bytes != null) {
                LiveRoomService.uploadData(bytes, 0, null, this.activity.uploadCoverResponse);
            } else {
                this.activity.onCoverLoadFailed();
            }
        } else {
            this.activity.onCoverLoadFailed();
        }
    }

    /**
     * Decodes the image scaled against a 1080 by 1080 bound. When deleteAfterLoad is set, it
     * deletes the file named by the activity's pendingCover, not imagePath. The bitmap is assigned
     * before the delete runs, so a delete that throws still returns the decoded bitmap. An
     * OutOfMemoryError or other exception during decoding returns null.
     */
    private Bitmap loadBitmap() {
        Bitmap bitmap = null;
        try {
            bitmap = ImageUtil.decodeScaledBitmap(this.imagePath, 1080, 1080);
            if (this.deleteAfterLoad) {
                FileUtils.deleteFile(this.activity.pendingCover);
                return bitmap;
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return loadBitmap();
    }

    /**
     * Runs on the UI thread. The width, height and image view are updated before the upload
     * starts. A null or recycled bitmap, or a null byte array from bitmapToBytes, goes to
     * onCoverLoadFailed.
     */
    @Override
    protected void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        super.onPostExecute(bitmap);
        if (bitmap != null && !bitmap.isRecycled()) {
            this.activity.coverWidth = bitmap.getWidth();
            this.activity.coverHeight = bitmap.getHeight();
            this.activity.coverImageView.setImageBitmap(bitmap);
            byte[] bytes = ImageUtil.bitmapToBytes(bitmap);
            if (bytes != null) {
                LiveRoomService.uploadData(bytes, 0, null, this.activity.uploadCoverResponse);
            } else {
                this.activity.onCoverLoadFailed();
            }
        } else {
            this.activity.onCoverLoadFailed();
        }
    }
}
