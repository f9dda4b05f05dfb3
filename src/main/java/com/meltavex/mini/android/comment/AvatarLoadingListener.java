/*
 * Image-load callback bound to one comment row's ViewHolder: after the base listener has handled a
 * finished load, it makes that row's replyImage visible, so the reply image appears only once a
 * load completes.
 */
package com.meltavex.mini.android.comment;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class AvatarLoadingListener extends BaseImageLoadingListener {
    private CommentAdapter adapter;
    private ViewHolder holder;

    AvatarLoadingListener(CommentAdapter adapter, ViewHolder holder) {
        super();
        this.holder = holder;
    }

    public void onLoadingComplete(String url, RecyclingImageView view,
            LoadOptions options, Drawable drawable, boolean fromCache) {
        super.onLoadingComplete(url, view, options, drawable, fromCache);
        // The holder passed at construction decides which row is changed, not the view argument.
        this.holder.replyImage.setVisibility(View.VISIBLE);
    }
}
