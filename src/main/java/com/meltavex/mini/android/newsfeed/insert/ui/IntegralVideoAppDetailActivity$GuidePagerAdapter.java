/*
 * ViewPager adapter over a fixed list of image views. Instantiating a page loads the URL at the
 * same index of the activity's imageUrls into the existing view and adds that view to the pager;
 * destroying a page only detaches the view. The two lists must line up by index, with imageUrls at
 * least as long as pageViews.
 */
package com.meltavex.mini.android.newsfeed.insert.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

import java.util.ArrayList;

class IntegralVideoAppDetailActivity$GuidePagerAdapter extends PagerAdapter {
    private ArrayList<View> pageViews = new ArrayList<View>();
    private IntegralVideoAppDetailActivity activity;

    private IntegralVideoAppDetailActivity$GuidePagerAdapter(IntegralVideoAppDetailActivity activity, ArrayList pageViews) {
        this.activity = activity;
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own view, so identity is the whole test.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AutoAttachRecyclingImageView contentImage = (AutoAttachRecyclingImageView) pageViews.get(position);
        String imageUrl = this.activity.imageUrls.get(position);
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = 2131231764;
        loadOptions.stubImage = 2131231764;
        contentImage.loadImage(imageUrl, loadOptions, null);
        container.addView(contentImage);
        return contentImage;
    }

    @Override
    public int getItemPosition(Object object) {
        // Keeping the default answer means a data-set change leaves existing pages in place.
        return super.getItemPosition(object);
    }
}
