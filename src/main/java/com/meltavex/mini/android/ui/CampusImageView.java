/*
 * Image view for campus content that crops to fill its bounds. It loads images through the
 * recycling loader and uses the common default photo as the stub and as the failure image.
 */
package com.meltavex.mini.android.ui;

import android.content.Context;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;

public class CampusImageView extends AutoAttachRecyclingImageView {
    public CampusImageView(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setSource(String str) {
        setSource(str, null);
    }

    /**
     * Builds new LoadOptions on each call. The listener may be null, as the one-argument overload
     * passes it.
     */
    public void setSource(String str, ImageLoadingListener imageLoadingListener) {
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = R.drawable.common_default_photo;
        loadOptions.imageOnFail = R.drawable.common_default_photo;
        loadImage(str, loadOptions, imageLoadingListener);
    }
}
