/*
 * Banner pager adapter that loads each banner's image into the holder's image view and, in the
 * post-bind step, may attach a click listener for that item.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.content.Context;

import com.meltavex.mini.android.view.BannerViewPagerAdapter;
import com.meltavex.mini.android.view.BannerViewPagerAdapter$BannerHolder;

public class PhotoStampLibraryFragment$StampLibraryBannerAdapter extends BannerViewPagerAdapter {
    final PhotoStampLibraryFragment fragment;

    public PhotoStampLibraryFragment$StampLibraryBannerAdapter(PhotoStampLibraryFragment photoStampLibraryFragment, Context context) {
        super(context);
        this.fragment = photoStampLibraryFragment;
    }

    @Override
    public final void onBindItem(Object t, BannerViewPagerAdapter$BannerHolder bannerHolder) {
        // The item is cast to banner data, so only banner data objects may be handed to this
        // adapter.
        bannerHolder.imageView.loadImage(((PhotoStampLibraryFragment$StampLibraryBannerData) t).imageUrl);
    }

    @Override
    public final void onPostBindItem(Object t, BannerViewPagerAdapter$BannerHolder bannerHolder) {
        // The listener is attached only when exactly one real banner exists; with two or more,
        // none is set here.
        if (getRealCount() == 1) {
            bannerHolder.imageView.setOnClickListener(new PhotoStampLibraryFragment$StampLibraryBannerAdapter$1(this, t));
        }
    }
}
