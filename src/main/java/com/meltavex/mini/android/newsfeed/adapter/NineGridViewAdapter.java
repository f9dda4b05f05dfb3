/*
 * Supplies the image cells of a NineGridView. getView creates or reuses an IconImageView per
 * position, loads that position's image URL and routes clicks back to the grid through
 * dispatchItemClick with the current event and list. setData or updateImageInfos must run before
 * getView, since the list starts null and getView indexes it directly. imageCount, the total
 * number of images, may exceed the grid's maximum size, in which case the last cell shows that
 * total.
 */
package com.meltavex.mini.android.newsfeed.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.model.NineGridImageInfo;
import com.meltavex.mini.android.newsfeed.view.NineGridView;
import com.meltavex.mini.android.view.IconImageView;

import java.io.Serializable;
import java.util.List;

public class NineGridViewAdapter implements Serializable {
    private Context context;
    NewsfeedEvent event;
    private int imageCount;
    List<NineGridImageInfo> imageInfos;
    private BaseImageLoadingListener imageLoadingListener;
    private LoadOptions loadOptions;

    /**
     * imageInfos starts null, and only setData or updateImageInfos fill it. The shared LoadOptions
     * show the default image while loading and on failure, and ask for an animation on
     * asynchronous loads.
     */
    public NineGridViewAdapter(Context context, List<NineGridImageInfo> list) {
        this.context = context;
        this.imageInfos = null;
        this.imageLoadingListener = new BaseImageLoadingListener();
        this.loadOptions = new LoadOptions();
        this.loadOptions.stubImage = R.drawable.common_default_image;
        this.loadOptions.imageOnFail = R.drawable.common_default_image;
        this.loadOptions.animationForAsync = true;
    }

    protected static void onItemClick(View view, NewsfeedEvent newsfeedEvent, NineGridView nineGridView, int i, List<NineGridImageInfo> list) {
        nineGridView.dispatchItemClick(view, i, newsfeedEvent, list);
    }

    /**
     * Reloads position i into an existing cell, skipping views that are null or not tagged with a
     * holder; i must be a valid index into imageInfos.
     */
    private void bindImage(int i, View view) {
        if (view != null && (view.getTag() instanceof NineGridViewAdapter$ViewHolder)) {
            ((NineGridViewAdapter$ViewHolder) view.getTag()).imageView.loadImage(this.imageInfos.get(i).imageUrl, this.loadOptions, this.imageLoadingListener);
        }
    }

    public final View getView(final int i, View view, final NineGridView nineGridView) {
        NineGridViewAdapter$ViewHolder holder;
        if (view == null) {
            holder = new NineGridViewAdapter$ViewHolder(this);
            holder.imageView = new IconImageView(this.context);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // event and imageInfos are read when the click happens, so a later setData is
            // reflected without recreating the cell.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NineGridViewAdapter.onItemClick(v, NineGridViewAdapter.this.event, nineGridView, i, NineGridViewAdapter.this.imageInfos);
                }
            });
            view = holder.imageView;
            view.setTag(holder);
        } else {
            holder = (NineGridViewAdapter$ViewHolder) view.getTag();
        }
        // The last visible cell shows the total count when there are more images than cells.
        if (i == nineGridView.getMaxSize() - 1) {
            // With getMaxSize() 9 and imageCount 12, position 8 shows 12; with imageCount 9,
            // position 8 shows 0.
            holder.imageView.setImageCount(this.imageCount > nineGridView.getMaxSize() ? this.imageCount : 0);
        } else {
            holder.imageView.setImageCount(0);
        }
        holder.imageView.loadImage(this.imageInfos.get(i).imageUrl, this.loadOptions, this.imageLoadingListener);
        return view;
    }

    /**
     * i is the total image count, which may be larger than the list size.
     */
    public final void setData(NewsfeedEvent newsfeedEvent, List<NineGridImageInfo> list, int i) {
        this.event = newsfeedEvent;
        this.imageInfos = list;
        this.imageCount = i;
    }

    public final List<NineGridImageInfo> getImageInfos() {
        return this.imageInfos;
    }

    /**
     * Leaves event unchanged and replaces only the list and the total count.
     */
    public final void updateImageInfos(List<NineGridImageInfo> list, int i) {
        this.imageInfos = list;
        this.imageCount = i;
    }
}
