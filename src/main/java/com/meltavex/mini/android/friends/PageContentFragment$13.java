/*
 * Image-loading listener that places a loaded drawable to the left of a TextView's text. Only
 * onLoadingComplete does any work. The cancel, failure, progress and start callbacks are empty, so
 * a failed load leaves the text without an icon. onNeedProgress answers false.
 */
package com.meltavex.mini.android.friends;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.utils.Methods;

class CountLabelImageListener implements ImageLoadingListener {
    private PageContentFragment fragment;
    private TextView textView;

    CountLabelImageListener(PageContentFragment pageContentFragment, TextView textView) {
        this.textView = textView;
    }

    @Override // com.meltavex.mini.android.img.recycling.ImageLoadingListener
    public void onLoadingCancelled(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
    }

    @Override // com.meltavex.mini.android.img.recycling.ImageLoadingListener
    public void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean z) {
        // setCompoundDrawables uses the drawable's current bounds, so without this call the icon
        // could draw at zero size. The bounds force a 16dp square whatever the image's size.
        drawable.setBounds(0, 0, Methods.dpToPx(16), Methods.dpToPx(16));
        this.textView.setCompoundDrawables(drawable, null, null, null);
        // Puts a 2dp gap between the icon and the text.
        this.textView.setCompoundDrawablePadding(Methods.dpToPx(2));
    }

    @Override // com.meltavex.mini.android.img.recycling.ImageLoadingListener
    public void onLoadingFailed(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
    }

    @Override // com.meltavex.mini.android.img.recycling.ImageLoadingListener
    public void onLoadingProgress(int i, int i2) {
    }

    @Override // com.meltavex.mini.android.img.recycling.ImageLoadingListener
    public void onLoadingStarted(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
    }

    /**
     * Always answers false; onLoadingProgress is empty in any case.
     */
    @Override // com.meltavex.mini.android.img.recycling.ImageLoadingListener
    public boolean onNeedProgress() {
        return false;
    }
}
