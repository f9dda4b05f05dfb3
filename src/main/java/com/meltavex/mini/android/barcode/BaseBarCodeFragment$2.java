package com.meltavex.mini.android.barcode;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.utils.Methods;

/**
 * All three outcomes set imageLoaded and dismiss the progress bar, so no load path leaves it
 * showing.
 */
class BaseBarCodeFragment$2 extends BaseImageLoadingListener {
    private BaseBarCodeFragment val$me;

    BaseBarCodeFragment$2(final BaseBarCodeFragment val$me) {
        this.val$me = val$me;
    }

    @Override
    public void onLoadingCancelled(final String s, final RecyclingImageView recyclingImageView, final LoadOptions loadOptions) {
        super.onLoadingCancelled(s, recyclingImageView, loadOptions);
        this.val$me.imageLoaded = true;
        if (this.val$me.hasProgressBar()) {
            this.val$me.dismissProgressBar();
        }
    }

    @Override
    public void onLoadingComplete(final String s, final RecyclingImageView recyclingImageView, final LoadOptions loadOptions, final Drawable drawable, final boolean b) {
        super.onLoadingComplete(s, recyclingImageView, loadOptions, drawable, b);
        this.val$me.imageLoaded = true;
        if (this.val$me.hasProgressBar()) {
            this.val$me.dismissProgressBar();
        }
    }

    @Override
    public void onLoadingFailed(final String s, final RecyclingImageView recyclingImageView, final LoadOptions loadOptions, final FailReason failReason) {
        super.onLoadingFailed(s, recyclingImageView, loadOptions, failReason);
        this.val$me.imageLoaded = true;
        if (this.val$me.hasProgressBar()) {
            this.val$me.dismissProgressBar();
        }
        // The failure reason replaces loadFailMessage. A later save attempt with no image shows
        // the same text.
        this.val$me.loadFailMessage = FailReason.getFailMessage(this.val$me.getHostActivity(), failReason);
        Methods.showToast(this.val$me.loadFailMessage, false);
    }
}
