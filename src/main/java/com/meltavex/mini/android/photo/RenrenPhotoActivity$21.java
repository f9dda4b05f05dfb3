/*
 * Downloads the image at the current position's head URL into a new file from
 * RenrenPhotoUtil.createGifFile, and reports progress through activity.progressHandler as it goes.
 * Each chunk written sends a what 1 message with the percent in arg1. A cancel sends what 4 and
 * deletes the partial file, and any exception sends what 3. When the byte count matches the
 * reported content length, the file is added to the gallery, a toast shows its path, and a delayed
 * RenrenPhotoActivity$21$1 is posted on hintBar. The activity's cancelled flag is read on every
 * chunk, so setting it stops the copy at the next read.
 */
package com.meltavex.mini.android.photo;

import android.os.Message;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.utils.Methods;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class RenrenPhotoActivity$21 implements java.lang.Runnable
{
    /**
     * Activity whose dataHolder, cancelled flag, progressHandler and bars this task reads and
     * updates.
     */
    final RenrenPhotoActivity activity;

    RenrenPhotoActivity$21(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }
    
    @Override
    public void run() {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        HttpURLConnection httpURLConnection = null;
        try {
            final String s = this.activity.dataHolder.headUrls.get(this.activity.getCurrentPosition());
            httpURLConnection = (HttpURLConnection)new URL(s).openConnection();
            httpURLConnection.connect();
            inputStream = httpURLConnection.getInputStream();
            final File gifFile = RenrenPhotoUtil.createGifFile();
            fileOutputStream = new FileOutputStream(gifFile);
            final int contentLength = httpURLConnection.getContentLength();
            // Copies in chunks of up to 1024 bytes, and n keeps the total of bytes written so far.
            final byte[] array = new byte[1024];
            int n = 0;
            while (true) {
                final int n2 = inputStream.read(array);
                if (-1 == n2) {
                    break;
                }
                if (!this.activity.cancelled) {
                    fileOutputStream.write(array, 0, n2);
                    n += n2;
                    final Message obtainMessage = new Message();
                    obtainMessage.what = 1;
                    // Percent done: after 512 of 2048 bytes this is 512 / 2048 * 100 = 25. The
                    // float division keeps the fraction until the cast to int.
                    obtainMessage.arg1 = (int)((float)n / contentLength * 100.0F);
                    this.activity.progressHandler.sendMessage(obtainMessage);
                    continue;
                }
                // download was cancelled
                fileOutputStream.close();
                gifFile.delete();
                final Message obtainMessage2 = new Message();
                obtainMessage2.what = 4;
                this.activity.progressHandler.sendMessage(obtainMessage2);
                break;
            }
            fileOutputStream.close();
            inputStream.close();
            // The success branch runs only when the total written equals the content length the
            // connection reported.
            if (n == contentLength) {
                ImageUtil.addToGallery(this.activity, gifFile.getPath());
                Methods.showToast(new StringBuilder().append(RenrenApplication.getContext().getResources().getString(R.string.saved_to)).append(gifFile.getPath()).toString(), true);
                this.activity.isDownloading = false;
                this.activity.loadingBar.setProgress(100);
                this.activity.hintBar.postDelayed(new RenrenPhotoActivity$21$1(this), 100L);
            }
        }
        catch (Exception ex) {
            final Message obtainMessage3 = new Message();
            obtainMessage3.what = 3;
            this.activity.progressHandler.sendMessage(obtainMessage3);
            ex.printStackTrace();
        }
        finally {
            // Runs on every path, including after a cancel or an exception, and closes streams
            // that earlier steps may already have closed.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            }
            catch (IOException ex2) {
                ex2.printStackTrace();
            }
        }
    }
}
