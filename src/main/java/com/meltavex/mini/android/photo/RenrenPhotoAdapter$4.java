/*
 * Waits until a page's photo view has been laid out before fetching its tags. instantiateItem
 * registers it on every new page. Each global layout pass checks getDisplayRect, and the first
 * time it is non-null the listener unregisters itself, so tags are requested at most once per
 * page. Only in portrait does it drop stored tag views for the photo id and ask GetTagListHelper
 * for that photo's tags in the album.
 */
package com.meltavex.mini.android.photo;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.meltavex.mini.android.photo.tag.GetTagListHelper;
import com.meltavex.mini.android.utils.Methods;

class RenrenPhotoAdapter$4 implements ViewTreeObserver.OnGlobalLayoutListener {
    final RenrenPhotoAdapter adapter;
    final RenrenPhotoAdapter$ViewHolder holder;
    private int position;
    final FrameLayout layout;

    RenrenPhotoAdapter$4(RenrenPhotoAdapter adapter, RenrenPhotoAdapter$ViewHolder viewHolder, int position, FrameLayout frameLayout) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.position = position;
        this.layout = frameLayout;
    }

    @Override
    public void onGlobalLayout() {
        if (this.holder.photoView.getDisplayRect() != null) {
            // removeOnGlobalLayoutListener exists from API 16; older versions use
            // removeGlobalOnLayoutListener.
            if (Methods.isSdkAtLeast(16)) {
                this.holder.photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                this.holder.photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            if (this.adapter.mContext.getResources().getConfiguration().orientation == 1) {
                final long photoId = this.adapter.getPhotoId(this.position);
                if (this.adapter.tagViewsByPhoto != null && this.adapter.tagViewsByPhoto.containsKey(Long.valueOf(photoId))) {
                    this.adapter.tagViewsByPhoto.remove(Long.valueOf(photoId));
                }
                GetTagListHelper.getInstance().loadTags(this.adapter.albumId, photoId, new RenrenPhotoAdapter$4$1(this));
            }
        }
    }
}
