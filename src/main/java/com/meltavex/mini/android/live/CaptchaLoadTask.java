/*
 * Downloads the captcha image from the dialog's codeUrl off the UI thread, then shows it and
 * clears the dialog's loading flag so another refresh can start.
 */
package com.meltavex.mini.android.live;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.meltavex.mini.android.newsfeed.NewsfeedUtils;

final class CaptchaLoadTask extends AsyncTask<Void, Void, Bitmap> {
    private StarDustVerifyDialog dialog;

    CaptchaLoadTask(StarDustVerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.os.AsyncTask
    protected final Bitmap doInBackground(Void... voidArr) {
        return NewsfeedUtils.downloadBitmap(this.dialog.codeUrl);
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(Bitmap bitmap) {
        // Runs on the UI thread. Whatever bitmap came back, null included, replaces the image, and
        // clearing isLoadingCaptcha lets loadCaptcha run again.
        Bitmap bitmap2 = bitmap;
        super.onPostExecute(bitmap2);
        this.dialog.captchaImage.setImageBitmap(bitmap2);
        this.dialog.isLoadingCaptcha = false;
    }
}
