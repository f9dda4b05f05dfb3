/*
 * Background task that turns one captured Image into a JPEG file at the ScreenCapUtil's save path
 * and reports the outcome on the main thread. doInBackground copies the first plane into a bitmap,
 * closes the image, writes the file and passes its absolute path to ImageUtil. onPostExecute then
 * clears the shared capturing flag and calls the success or failure callback. Any exception is
 * caught and logged, and the task reports false.
 */
package com.meltavex.mini.android.utils;

import android.graphics.Bitmap;
import android.media.Image;
import android.os.AsyncTask;

import com.meltavex.mini.android.img.ImageUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

class ScreenCapUtil$SaveTask extends AsyncTask<Image, Void, Boolean> {
    private ScreenCapUtil capUtil;

    ScreenCapUtil$SaveTask(ScreenCapUtil screenCapUtil) {
        capUtil = screenCapUtil;
    }

    private Boolean saveImage(Image... params) {
        boolean saved = false;
        // A null or empty argument array, or a null first image, yields false without touching any
        // file; only params[0] is used.
        if (params != null && params.length > 0 && params[0] != null) {
            try {
                Image image = params[0];
                int width = image.getWidth();
                int height = image.getHeight();
                final Image.Plane[] planes = image.getPlanes();
                final ByteBuffer buffer = planes[0].getBuffer();
                int pixelStride = planes[0].getPixelStride();
                final int rowStride = planes[0].getRowStride();
                // Rows can be padded past the visible width: width 1080, pixelStride 4 and
                // rowStride 4352 give rowPadding 32 bytes, that is 8 extra pixels per row.
                int rowPadding = rowStride - pixelStride * width;

                Bitmap bitmap;
                try {
                    // The bitmap is made wide enough to take the padded rows verbatim so
                    // copyPixelsFromBuffer lines up, then cropped to the real width.
                    bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(buffer);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                } finally {
                    // Closing in finally releases the image even when bitmap creation or copying
                    // throws.
                    image.close();
                }

                File fileSave = null;
                if (bitmap != null) {
                    try {
                        fileSave = new File(capUtil.mSavePath);
                        if (!fileSave.exists()) {
                            fileSave.createNewFile();
                        }

                        // An existing file at the path is overwritten.
                        FileOutputStream out = new FileOutputStream(fileSave);
                        try {
                            // compress signals failure by returning false; throwing sends that
                            // case down the same failure path as other I/O errors.
                            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                                throw new IOException("JPEG encoding failed");
                            }
                            out.flush();
                        } finally {
                            out.close();
                        }

                        ImageUtil.notifyImageSaved(capUtil.mContext, fileSave.getAbsolutePath());
                    } catch (FileNotFoundException e) {
                        // Nulling fileSave is what marks the save as failed below.
                        fileSave = null;
                        e.printStackTrace();
                    } catch (IOException e) {
                        fileSave = null;
                        e.printStackTrace();
                    }
                }

                if (fileSave != null) {
                    saved = true;
                } else {
                    saved = false;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                saved = false;
            }
        } else {
            saved = false;
        }
        return saved;
    }

    @Override
    protected Boolean doInBackground(Image... params) {
        return saveImage(params);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        handleResult(aBoolean);
    }

    private void handleResult(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // Cleared before the callbacks, so a capture started from a callback is not seen as still
        // running.
        capUtil.capturing.set(false);
        if (capUtil.callback != null) {
            // Unboxing is safe here because saveImage always returns a non-null value.
            if (aBoolean) {
                capUtil.callback.onSuccess();
            } else {
                capUtil.callback.onFailure();
            }
        }
    }
}
