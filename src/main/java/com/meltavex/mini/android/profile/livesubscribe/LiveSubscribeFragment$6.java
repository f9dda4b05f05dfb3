/*
 * Background task that decodes the cropped cover image from a file path and shows it on the
 * fragment. The work thread decodes a bitmap sampled to at most 2048 by 2048 and passes it through
 * ImageUtil.adjustBitmap. onPostExecute runs on the UI thread: it stores the result in
 * imageBitmap, sets it on the cover view, shows the image tip and hides the hint.
 */
package com.meltavex.mini.android.profile.livesubscribe;

import android.graphics.Bitmap;
import android.text.TextUtils;

import android.os.AsyncTask;
import com.meltavex.mini.android.img.ImageUtil;
import android.view.View;
import android.view.View;

class LiveSubscribeFragment$6 extends AsyncTask {
    private String path;
    private LiveSubscribeFragment fragment;

    LiveSubscribeFragment$6(LiveSubscribeFragment f, String path) {
        this.fragment = f;
        this.path = path;
    }

    private Bitmap loadBitmap() {
        if (TextUtils.isEmpty(this.path)) {
            return null;
        }
        try {
            Bitmap orginBitmap = ImageUtil.decodeSampledBitmap(this.path, 2048, 2048);
            if (orginBitmap == null || orginBitmap.isRecycled()) {
                return null;
            }
            Bitmap adjusted = ImageUtil.adjustBitmap(this.path, orginBitmap);
            if (adjusted != null && !adjusted.isRecycled()) {
                return adjusted;
            }
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return loadBitmap();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Bitmap result = (Bitmap) obj;
        super.onPostExecute(result);
        // A null or recycled result changes nothing, and the tip and hint keep their current
        // visibility.
        if (result != null && !result.isRecycled()) {
            this.fragment.imageBitmap = result;
            this.fragment.coverImage.setImageBitmap(this.fragment.imageBitmap);
            if (this.fragment.imageTipText.getVisibility() == View.GONE) {
                this.fragment.imageTipText.setVisibility(View.VISIBLE);
            }
            if (this.fragment.hintText.getVisibility() == View.VISIBLE) {
                this.fragment.hintText.setVisibility(View.GONE);
            }
        }
    }
}
