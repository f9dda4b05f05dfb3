/*
 * Fills an EqualSpaceLayout with one row of square thumbnails followed by one extra tile, and
 * leaves the meaning of each item to subclasses. The constructor works out the tile size, the gap
 * and how many tiles fit across the screen, and builds image-load options that every tile shares.
 * setItems then rebuilds the row from those values. For each item it asks the subclass for an
 * image URL and a click listener, and it asks for one more listener for the extra tile. Subclasses
 * call getLayoutSize after super to size the row's container, and reset redraws the row from the
 * stored list.
 */
package com.meltavex.mini.android.profile.innerlist;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.ui.EqualSpaceLayout;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.view.CustomImageView;

import java.util.ArrayList;

public abstract class CustomAdapter {
    protected BaseActivity activity;
    private EqualSpaceLayout layout;
    /**
     * Held by reference and replaced on every setItems call, so it may become null; getCount and
     * reset both read it.
     */
    private ArrayList mItems = new ArrayList();
    /**
     * Upper bound on how many thumbnails setItems creates; it does not count the extra tile.
     */
    private int maxCount = 0;
    private int layoutWidth = 0;
    private int itemWidth = 0;
    private int padding = 10;
    private ViewGroup.LayoutParams itemParams;
    private LoadOptions loadOptions;

    public CustomAdapter(EqualSpaceLayout equalSpaceLayout, BaseActivity baseActivity) {
        this.layout = equalSpaceLayout;
        this.activity = baseActivity;
        DisplayMetrics displayMetrics = this.activity.getResources().getDisplayMetrics();
        int i = displayMetrics.widthPixels;
        // Offset taken off the screen width. 0dp rounds to 0, so the row spans the full screen
        // width.
        int applyDimension = (int) ((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0f, displayMetrics) + 0.5d));
        this.itemWidth = (int) ((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75.0f, displayMetrics) + 0.5d));
        this.padding = (int) ((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, displayMetrics) + 0.5d));
        this.layoutWidth = i - applyDimension;
        // Worked example at density 2.0 on a 1080px screen: itemWidth = (int)(150 + 0.5) = 150,
        // padding = (int)(6 + 0.5) = 6, and maxCount = 1080 / 156 = 6.
        this.maxCount = this.layoutWidth / (this.itemWidth + this.padding);
        // Debug text, built but never logged
        StringBuilder sb = new StringBuilder("others:");
        sb.append(applyDimension).append("mItemWidth:").append(this.itemWidth).append("padding:").append(this.padding).append("mLayoutWidth:").append(this.layoutWidth).append("maxCount:").append(this.maxCount);
        // One LayoutParams object is shared by every thumbnail view that setItems creates.
        this.itemParams = new ViewGroup.LayoutParams(this.itemWidth, this.itemWidth);
        this.loadOptions = new LoadOptions();
        this.loadOptions.setRequestSize(this.itemWidth, this.itemWidth);
        // Called from the constructor, so a subclass override runs before the subclass's own
        // constructor body and must not depend on its fields.
        this.loadOptions.stubImage = getPlaceholderResId();
        this.loadOptions.imageOnFail = getPlaceholderResId();
    }

    public final void setItems(ArrayList arrayList) {
        this.mItems = arrayList;
        // A null or empty list clears the row and returns before the extra tile is added, so the
        // row is left fully empty.
        if (this.mItems == null || this.mItems.size() == 0) {
            this.layout.removeAllViews();
            this.layout.postInvalidate();
            return;
        }
        this.layout.removeAllViews();
        int size = this.mItems.size();
        int i = this.maxCount;
        // Clamps the thumbnail count, so a list of 10 with maxCount 6 shows only items 0 to 5.
        if (size >= i) {
            size = i;
        }
        for (int i2 = 0; i2 < size; i2++) {
            AutoAttachRecyclingImageView autoAttachRecyclingImageView = new AutoAttachRecyclingImageView(this.activity);
            new StringBuilder("宽度").append(this.itemParams.width).append("高度").append(this.itemParams.height);
            autoAttachRecyclingImageView.setLayoutParams(this.itemParams);
            autoAttachRecyclingImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            autoAttachRecyclingImageView.setVisibility(View.VISIBLE);
            Object obj = this.mItems.get(i2);
            // Each view is added to the layout before its listener is set and its image load
            // starts.
            this.layout.addView(autoAttachRecyclingImageView);
            autoAttachRecyclingImageView.setOnClickListener(createItemClickListener(obj));
            loadImage(autoAttachRecyclingImageView, getItemUrl(obj));
        }
        // Whenever the list is non-empty, this extra tile is appended after the thumbnails, so the
        // layout ends up with min(size, maxCount) + 1 children.
        CustomImageView customImageView = new CustomImageView(this.activity);
        customImageView.setBackgroundDrawable(this.activity.getResources().getDrawable(2130837958));
        // The tile's image goes through the theme manager, which is given the setImageDrawable
        // setter by name instead of the tile calling it directly.
        ThemeManager.getInstance().applyNode(customImageView, "setImageDrawable", 2130837756, Drawable.class);
        customImageView.setPadding(this.padding, this.padding, this.padding, this.padding);
        customImageView.setOnClickListener(createMoreClickListener());
        // A fresh square LayoutParams is used here rather than the shared itemParams.
        customImageView.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, this.itemWidth));
        this.layout.addView(customImageView);
        this.layout.requestLayout();
        this.layout.invalidate();
    }

    public void loadImage(AutoAttachRecyclingImageView autoAttachRecyclingImageView, String str) {
        autoAttachRecyclingImageView.loadImage(str, this.loadOptions, null);
    }

    public abstract View.OnClickListener createItemClickListener(Object obj);

    public abstract String getItemUrl(Object obj);

    public final int getCount() {
        return this.mItems == null ? 0 : this.mItems.size();
    }

    /**
     * Rebuilds every view from the current mItems, including the empty case when the list is null
     * or empty.
     */
    public final void reset() {
        setItems(this.mItems);
    }

    public int getPlaceholderResId() {
        return 2130837599;
    }

    public abstract View.OnClickListener createMoreClickListener();

    /**
     * Index 0 is the row width and index 1 is one tile's side; subclasses use them as the
     * container's width and height.
     */
    public final int[] getLayoutSize() {
        return new int[]{this.layoutWidth, this.itemWidth};
    }
}
