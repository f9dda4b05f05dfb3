/*
 * Feeds a grid of picked photos. Each PhotoInfoModel becomes a square thumbnail loaded from its
 * file path, and one trailing add cell is appended while it is enabled and the photo count is
 * below the gallery limit. setData replaces the list, setItemSize fixes the cell size, and
 * enableAddButton and extendedLimit decide whether the extra cell appears and which limit applies.
 */
package com.meltavex.mini.android.publisher;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.gallery.GalleryActivity;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.utils.DisplayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishPhotoShowAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater = null;
    /**
     * -1 means unset; getView then falls back to 60dp on the first photo cell and keeps that size
     * from then on.
     */
    private int itemSize = -1;
    private List<PhotoInfoModel> photos = new ArrayList();
    /**
     * When true, the add cell is checked against GalleryActivity.maxPhotoCountExtended instead of
     * maxPhotoCount.
     */
    public boolean extendedLimit = false;
    private boolean addButtonEnabled = true;

    public PublishPhotoShowAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    // one extra slot for the add button while the photo limit is not reached
    private int getItemCount() {
        int i = this.photos.size();
        if (!this.addButtonEnabled) {
            return i;
        }
        if (this.extendedLimit) {
            if (this.photos.size() >= GalleryActivity.maxPhotoCountExtended) {
                return i;
            }
        } else if (this.photos.size() >= GalleryActivity.maxPhotoCount) {
            return i;
        }
        return i + 1;
    }

    @Override
    public int getCount() {
        int i = this.photos.size();
        if (!this.addButtonEnabled) {
            return i;
        }
        if (this.extendedLimit) {
            if (this.photos.size() >= GalleryActivity.maxPhotoCountExtended) {
                return i;
            }
        } else if (this.photos.size() >= GalleryActivity.maxPhotoCount) {
            return i;
        }
        return i + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add-cell position has no model, so it yields null.
        if (position < this.photos.size())
            return this.photos.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PublishPhotoShowAdapter$DataHolder dataHolder;
        // The add cell always gets a freshly inflated view, even when a recycled one is offered,
        // while photo cells reuse the holder kept in the tag.
        if ((view == null) || (position == this.photos.size())) {
            view = this.mLayoutInflater.inflate(R.layout.publisher_photo_item, null);

            dataHolder = new PublishPhotoShowAdapter$DataHolder(this);

            dataHolder.imageView = ((AutoAttachRecyclingImageView) view.findViewById(R.id.photo_view));
            view.setTag(dataHolder);
        } else {
            dataHolder = (PublishPhotoShowAdapter$DataHolder) view.getTag();
        }
        if (this.itemSize != -1) {
            // The cast requires the photo view's parent in publisher_photo_item to be a
            // LinearLayout; 17 is Gravity.CENTER.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dataHolder.imageView.getLayoutParams();
            layoutParams.width = this.itemSize;
            layoutParams.height = this.itemSize;
            layoutParams.gravity = 17;
            dataHolder.imageView.setLayoutParams(layoutParams);
        }
        if (position == this.photos.size()) {
            dataHolder.imageView.setImageResource(2131233461);
            return view;
        }
        PhotoInfoModel decoratePhotoModel = this.photos.get(position);
        Uri uri = Uri.fromFile(new File(decoratePhotoModel.filePath));

        // Example: after setItemSize(0), the step above sets width and height to 0, then this line
        // replaces itemSize with 60dp, so the load size and later cells use 60dp.
        if (this.itemSize <= 0) {
            this.itemSize = DisplayUtil.dipToPx(60.0F);
        }
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.setSize(this.itemSize, this.itemSize);
        loadOptions.stubImage = 2131231763;
        loadOptions.isProcessTransfer = true;

        dataHolder.imageView.loadImage(uri.toString(), loadOptions, null);
        return view;
    }


    /**
     * This takes effect on the next getCount call; no observers are notified here.
     */
    public final void enableAddButton(boolean enabled) {
        this.addButtonEnabled = enabled;
    }

    public final void setItemSize(int size) {
        this.itemSize = size;
    }

    /**
     * The entries are copied into this adapter's own list, and null just empties it. Nothing here
     * notifies observers, so the grid redraws only after notifyDataSetChanged.
     */
    public final void setData(List<PhotoInfoModel> photoList) {
        if (this.photos == null) {
            this.photos = new ArrayList();
        }
        this.photos.clear();

        if (photoList != null)
            this.photos.addAll(photoList);
    }
}
