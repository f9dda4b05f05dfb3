package com.meltavex.mini.android.view.apng.imageaware;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meltavex.mini.android.view.apng.ApngDrawable;

import java.io.File;

/**
 * Plays one APNG file over and over, until stopApng() or the next playApng(); unlike
 * ApngSurfaceView it keeps no queue of items.
 */
public class SimpleApngSurfaceView extends ImageView {
    private ApngDrawable drawable;

    public SimpleApngSurfaceView(Context context) {
        super(context);
    }

    public SimpleApngSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playApng(ApngItem item) {
        stopApng();
        if (item == null || TextUtils.isEmpty(item.imagePath) || !new File(item.imagePath).exists()) {
            return;
        }
        drawable = new ApngDrawable(Uri.fromFile(new File(item.imagePath)), item.imagePath, null);
        drawable.setNumPlays(0);
        setImageDrawable(drawable);
        drawable.start();
    }

    public void stopApng() {
        if (drawable != null) {
            drawable.release();
            drawable = null;
        }
        setImageDrawable(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopApng();
    }
}
