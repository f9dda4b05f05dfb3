/*
 * Image-loading listener whose completion callback only defers to BaseImageLoadingListener and
 * adds no behaviour of its own.
 */
package com.meltavex.mini.android.lbsgroup.create;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class LbsGroupCreateFragment$6 extends BaseImageLoadingListener {
    private LbsGroupCreateFragment fragment;

    LbsGroupCreateFragment$6(LbsGroupCreateFragment lbsGroupCreateFragment) {
    }

    @Override // com.meltavex.mini.android.img.recycling.BaseImageLoadingListener
    public void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean z) {
        // All five arguments are passed to the base implementation unchanged.
        super.onLoadingComplete(str, recyclingImageView, loadOptions, drawable, z);
    }
}
