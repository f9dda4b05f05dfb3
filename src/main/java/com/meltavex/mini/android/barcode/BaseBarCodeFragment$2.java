/*
 * Load listener for the static barcode image. Each end of a load (cancelled, completed or failed)
 * first runs the base listener's handling, then marks imageLoaded true and dismisses the progress
 * bar if the fragment has one.
 */
package com.meltavex.mini.android.barcode;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.utils.Methods;

class BaseBarCodeFragment$2 extends BaseImageLoadingListener {
    private BaseBarCodeFragment fragment;

    BaseBarCodeFragment$2(final BaseBarCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingCancelled(final String s, final RecyclingImageView recyclingImageView, final LoadOptions loadOptions) {
        // A cancelled load counts as finished, so the progress bar does not stay up after an
        // abandoned load.
        super.onLoadingCancelled(s, recyclingImageView, loadOptions);
        this.fragment.imageLoaded = true;
        if (this.fragment.hasProgressBar()) {
            this.fragment.dismissProgressBar();
        }
    }

    @Override
    public void onLoadingComplete(final String s, final RecyclingImageView recyclingImageView, final LoadOptions loadOptions, final Drawable drawable, final boolean b) {
        super.onLoadingComplete(s, recyclingImageView, loadOptions, drawable, b);
        this.fragment.imageLoaded = true;
        if (this.fragment.hasProgressBar()) {
            this.fragment.dismissProgressBar();
        }
    }

    @Override
    public void onLoadingFailed(final String s, final RecyclingImageView recyclingImageView, final LoadOptions loadOptions, final FailReason failReason) {
        super.onLoadingFailed(s, recyclingImageView, loadOptions, failReason);
        this.fragment.imageLoaded = true;
        if (this.fragment.hasProgressBar()) {
            this.fragment.dismissProgressBar();
        }
        // On failure, loadFailMessage is replaced by a message built from the fail reason and
        // shown as a toast; saveQrImageToSdCard toasts this same field later when neither view has
        // a drawable.
        this.fragment.loadFailMessage = FailReason.getFailMessage(this.fragment.getHostActivity(), failReason);
        Methods.showToast(this.fragment.loadFailMessage, false);
    }
}
