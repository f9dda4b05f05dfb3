/*
 * Pages through photo wall entries, with one prebuilt AutoAttachRecyclingImageView per entry kept
 * in imageViews at the same index as photoWallData. instantiateItem loads the entry's largePicUrl
 * into the view at that index and adds the view to the container. destroyItem only detaches it, so
 * the view is reused when the page comes back. setData replaces the entries and grows imageViews
 * to match but never shrinks it.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.profile.ProfilePhotoWallData;

import java.util.ArrayList;

public class PhotoPageAdaper extends PagerAdapter {
    private Context mContext;
    /**
     * Filled from the caller's list by addAll, so later adds or removes on that list don't change
     * the adapter's entries.
     */
    private ArrayList<ProfilePhotoWallData> photoWallData = new ArrayList<>();
    /**
     * Must hold at least as many views as photoWallData has entries, because pages index it by
     * position.
     */
    private ArrayList<AutoAttachRecyclingImageView> imageViews = new ArrayList<>();
    private int selectedIndex = 0;

    public PhotoPageAdaper(ArrayList<ProfilePhotoWallData> arrayList, Context context) {
        this.photoWallData.clear();
        this.photoWallData.addAll(arrayList);
        this.mContext = context;
        this.imageViews.clear();
        if (this.photoWallData.size() > 0) {
            for (int i = 0; i < this.photoWallData.size(); i++) {
                this.imageViews.add((AutoAttachRecyclingImageView) createImageView());
            }
        }
    }

    private Object createImageView() {
        AutoAttachRecyclingImageView autoAttachRecyclingImageView = new AutoAttachRecyclingImageView(this.mContext);
        autoAttachRecyclingImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return autoAttachRecyclingImageView;
    }

    private static boolean isMarkedLoaded(AutoAttachRecyclingImageView autoAttachRecyclingImageView) {
        boolean z = false;
        // A view counts as loaded only when its tag is a Boolean true; a missing tag or any other
        // tag type gives false.
        if (autoAttachRecyclingImageView != null && autoAttachRecyclingImageView.getTag() != null && (autoAttachRecyclingImageView.getTag() instanceof Boolean)) {
            z = ((Boolean) autoAttachRecyclingImageView.getTag()).booleanValue();
        }
        return z;
    }

    private void loadImageAt(int i) {
        AutoAttachRecyclingImageView autoAttachRecyclingImageView = this.imageViews.get(i);
        LoadOptions defaultOption = LoadOptions.defaultOption();
        defaultOption.imageOnFail = 2131231207;
        autoAttachRecyclingImageView.loadImage(this.photoWallData.get(i).largePicUrl, defaultOption, null);
    }

    // Replaces the data and returns the given position clamped to the new item range.
    public final int setData(ArrayList<ProfilePhotoWallData> arrayList, int i) {
        this.photoWallData.clear();
        this.photoWallData.addAll(arrayList);
        int size = this.imageViews.size();
        // Example: with 3 views and 5 new entries, the loop adds 5 - 3 = 2 views; with 5 views and
        // 3 entries, nothing is added or removed.
        if (size < this.photoWallData.size()) {
            for (int i2 = 0; i2 < this.photoWallData.size() - size; i2++) {
                this.imageViews.add((AutoAttachRecyclingImageView) createImageView());
            }
        }
        notifyDataSetChanged();
        // Example: with 4 entries, position 2 is returned as is and position 6 becomes 3. With an
        // empty list, position 0 gives 0, because 0 is not below 0 and -1 is not above 0. Position
        // 5 with one entry also gives 0.
        if (i < this.photoWallData.size()) {
            return i;
        }
        return this.photoWallData.size() - 1 > 0 ? this.photoWallData.size() - 1 : 0;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return this.photoWallData.size();
    }

    @Override
    public int getItemPosition(Object obj) {
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // Both locals are the same reused view from imageViews, so adding it assumes destroyItem
        // has already detached it from any earlier parent.
        ImageView imageView = this.imageViews.get(i);
        AutoAttachRecyclingImageView autoAttachRecyclingImageView = this.imageViews.get(i);
        LoadOptions defaultOption = LoadOptions.defaultOption();
        defaultOption.imageOnFail = 2131231207;
        autoAttachRecyclingImageView.loadImage(this.photoWallData.get(i).largePicUrl, defaultOption, null);
        viewGroup.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
