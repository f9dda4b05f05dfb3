package com.meltavex.mini.android.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for a looping banner: with more than one item the pager gets a very large count
 * and position % getRealCount() picks the item, so it can scroll on forever. Each page is an
 * image view; subclasses load it in onBindItem and may add listeners in onPostBindItem.
 */
public abstract class BannerViewPagerAdapter extends PagerAdapter {
    private static final int LOOP_COUNT = 10000;

    protected final Context context;
    private final List<Object> items = new ArrayList<Object>();

    public BannerViewPagerAdapter(Context context) {
        this.context = context;
    }

    public abstract void onBindItem(Object item, BannerViewPagerAdapter$BannerHolder holder);

    public abstract void onPostBindItem(Object item, BannerViewPagerAdapter$BannerHolder holder);

    /** Replaces the items and refreshes the pager. */
    public void setItems(List<?> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void setList(List<?> newItems) {
        setItems(newItems);
    }

    public int getRealCount() {
        return items.size();
    }

    public Object getRealItem(int position) {
        return items.isEmpty() ? null : items.get(position % items.size());
    }

    @Override
    public int getCount() {
        return items.size() > 1 ? items.size() * LOOP_COUNT : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AutoAttachRecyclingImageView imageView = new AutoAttachRecyclingImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BannerViewPagerAdapter$BannerHolder holder = new BannerViewPagerAdapter$BannerHolder(imageView);
        Object item = getRealItem(position);
        onBindItem(item, holder);
        onPostBindItem(item, holder);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
