/*
 * Image-loading callback for the avatar in one wish-list row, with a new instance created each
 * time a row is bound. When loading starts, it puts the default head drawable in place, and on
 * completion it swaps in the fetched drawable. Cancel, failure and progress do nothing, so the
 * failure image comes from the imageOnFail option that bindView sets.
 */
package com.meltavex.mini.android.live.operateActivity.christmas.wishList;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class WishListAdapter$1 implements ImageLoadingListener {
    private WishListAdapter adapter;
    WishListAdapter$1(WishListAdapter adapter) {
    }

    @Override
    public void onLoadingCancelled(String uri, RecyclingImageView imageView, LoadOptions options) {
    }

    @Override
    public void onLoadingComplete(String uri, RecyclingImageView imageView, LoadOptions options, Drawable drawable, boolean fromCache) {
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void onLoadingFailed(String uri, RecyclingImageView imageView, LoadOptions options, FailReason reason) {
    }

    @Override
    public void onLoadingProgress(int loaded, int total) {
    }

    @Override
    public void onLoadingStarted(String uri, RecyclingImageView imageView, LoadOptions options) {
        // The placeholder covers any avatar a recycled row still shows from an earlier item until
        // the new image arrives.
        imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.common_default_head));
    }

    @Override
    public boolean onNeedProgress() {
        return false;
    }
}
