package com.meltavex.mini.android.lbsgroup.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.lbsgroup.neargroup.GroupNearGalleryItem;

import java.util.ArrayList;

/**
 * 附近的群轮播：循环显示，位置按条数取模
 */
public class LbsGroupNearGroupGalleryAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<GroupNearGalleryItem> items = new ArrayList<GroupNearGalleryItem>();

    public LbsGroupNearGroupGalleryAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<GroupNearGalleryItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // 有数据时无限循环
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return items.isEmpty() ? null : items.get(position % items.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AutoAttachRecyclingImageView imageView;
        if (convertView instanceof AutoAttachRecyclingImageView) {
            imageView = (AutoAttachRecyclingImageView) convertView;
        } else {
            imageView = new AutoAttachRecyclingImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new Gallery.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        GroupNearGalleryItem item = (GroupNearGalleryItem) getItem(position);
        LoadOptions options = new LoadOptions();
        options.stubImage = R.drawable.lbsgroup_default_portrait_little;
        options.imageOnFail = R.drawable.lbsgroup_default_portrait_little;
        String url = item != null ? item.getImageUrl() : null;
        imageView.loadImage(url != null ? url : "", options, null);
        return imageView;
    }
}
