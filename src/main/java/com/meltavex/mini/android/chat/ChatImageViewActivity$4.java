/*
 * Listens for the result of an image load started by ChatImageViewActivity. A successful bitmap
 * load is handed to the activity's saveBitmapToGallery, and a failure is shown to the user as a
 * short toast built from the FailReason.
 */
package com.meltavex.mini.android.chat;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.utils.Methods;

class ChatImageViewActivity$4 extends BaseImageLoadingListener {
    private ChatImageViewActivity activity;

    ChatImageViewActivity$4(ChatImageViewActivity chatImageViewActivity) {
        this.activity = chatImageViewActivity;
    }

    @Override
    public void onLoadingComplete(String uri, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean fromCache) {
        super.onLoadingComplete(uri, recyclingImageView, loadOptions, drawable, fromCache);
        // Only BitmapDrawable results are saved; any other drawable type, or null, is ignored and
        // nothing is written.
        if (drawable instanceof BitmapDrawable) {
            this.activity.saveBitmapToGallery(((BitmapDrawable) drawable).getBitmap());
        }
    }

    @Override
    public void onLoadingFailed(String uri, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
        super.onLoadingFailed(uri, recyclingImageView, loadOptions, failReason);
        // The toast text is produced by FailReason.a from the application context rather than from
        // the activity.
        Methods.showToast(FailReason.a(RenrenApplication.getContext(), failReason), false);
    }
}
