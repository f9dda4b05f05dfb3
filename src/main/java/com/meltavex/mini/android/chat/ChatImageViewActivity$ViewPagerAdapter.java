/*
 * Pager adapter that shows the images of ChatImageViewActivity, with one inflated item_pic_browser
 * page per Bundle. The page count comes from dataList, a copy of the activity's imageUrlList taken
 * in the constructor. instantiateItem reads each page's small_url directly from the activity's
 * list, so the two lists must line up by index. ViewPager reports the page on screen through
 * setPrimaryItem, and getPrimaryBitmap uses that page to fetch the bitmap being shown.
 */
package com.meltavex.mini.android.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.photo.RenrenPhotoBasePagerAdapter;
import com.meltavex.mini.android.photo.RenrenPhotoBaseView;

import java.util.ArrayList;
import java.util.List;

public class ChatImageViewActivity$ViewPagerAdapter extends RenrenPhotoBasePagerAdapter {
    private Context mContext;
    private View primaryView;
    private ArrayList<Bundle> dataList;
    final ChatImageViewActivity activity;

    public ChatImageViewActivity$ViewPagerAdapter(ChatImageViewActivity chatImageViewActivity, Context context) {
        this.activity = chatImageViewActivity;
        this.mContext = context;
        this.dataList = new ArrayList<>();
        // Copies the Bundles into a new list, so later additions to imageUrlList do not change
        // getCount.
        this.dataList.addAll(this.activity.imageUrlList);
        notifyDataSetChanged();
    }

    private View getPrimaryView() {
        return this.primaryView;
    }

    private void setData(List<Bundle> list) {
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the bitmap only when the primary page is a ViewGroup whose first child is an
     * ImageView holding a BitmapDrawable. Any other layout, or no primary page yet, gives null.
     */
    public final Bitmap getPrimaryBitmap() {
        ViewGroup viewGroup;
        Drawable drawable;
        View primaryView = getPrimaryView();
        if (!(primaryView == null || !(primaryView instanceof ViewGroup) || (viewGroup = (ViewGroup) primaryView) == null)) {
            View childAt = viewGroup.getChildAt(0);
            if (!(childAt == null || !(childAt instanceof ImageView) || (drawable = ((ImageView) childAt).getDrawable()) == null || !(drawable instanceof BitmapDrawable))) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        return null;
    }

    @Override
    public final RenrenPhotoBaseView getPhotoView() {
        return null;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        ((ViewPager) viewGroup).removeView((View) obj);
    }

    @Override
    public void finishUpdate(ViewGroup viewGroup) {
        super.finishUpdate(viewGroup);
    }

    @Override
    public int getCount() {
        return this.dataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // currentPageNum records the position of the page being built here. ViewPager also builds
        // pages next to the visible one, so this value follows the order in which pages are
        // created.
        this.activity.currentPageNum = i;
        String string = this.activity.imageUrlList.get(i).getString("small_url");
        View inflate = View.inflate(this.mContext, R.layout.item_pic_browser, null);
        AutoAttachRecyclingImageView autoAttachRecyclingImageView = (AutoAttachRecyclingImageView) inflate.findViewById(R.id.item_pic_browser_imageview);
        autoAttachRecyclingImageView.setVisibility(View.VISIBLE);
        ((ProgressBar) inflate.findViewById(R.id.item_pic_browser_pbloading)).setVisibility(View.VISIBLE);
        // The listener calls initPageView when loading starts; the image view and the spinner were
        // made visible just before.
        autoAttachRecyclingImageView.loadImage(string, null, new ChatImageViewActivity$ViewPagerAdapter$1(this, inflate, i));
        ((ViewPager) viewGroup).addView(inflate);
        return inflate;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // This works because instantiateItem returns the inflated page view itself as the key
        // object.
        return view == ((View) obj);
    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        // Stores the page ViewPager reports as current; getPrimaryBitmap reads it.
        this.primaryView = (View) obj;
    }

    @Override
    public void startUpdate(ViewGroup viewGroup) {
        super.startUpdate(viewGroup);
    }
}
