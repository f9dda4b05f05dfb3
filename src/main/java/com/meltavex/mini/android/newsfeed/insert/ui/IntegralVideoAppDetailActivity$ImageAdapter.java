/*
 * Grid adapter with one screenshot per URL. Each cell is an image view sized from the activity's
 * itemWidth and itemHeight, created once and then recycled, and every call loads the URL at its
 * position with one shared placeholder and failure drawable. The activity must set mContext and
 * both sizes before the grid asks for views.
 */
package com.meltavex.mini.android.newsfeed.insert.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.DisplayUtil;

import java.util.ArrayList;

public class IntegralVideoAppDetailActivity$ImageAdapter extends BaseAdapter {
    private ArrayList<String> imageUrls = new ArrayList<String>();
    private IntegralVideoAppDetailActivity activity;

    public IntegralVideoAppDetailActivity$ImageAdapter(IntegralVideoAppDetailActivity activity, ArrayList imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AutoAttachRecyclingImageView imageView = null;
        // Size, background, scale type and the 2 px side padding are set only on new views.
        // Recycled views keep these settings, so only the load below repeats.
        if (convertView == null) {
            imageView = new AutoAttachRecyclingImageView(this.activity.mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(this.activity.itemWidth, this.activity.itemHeight - DisplayUtil.dipToPx(10.0F)));
            imageView.setBackgroundColor(this.activity.getResources().getColor(R.color.news_list_photo_gridly_item_bg_color));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setPadding(2, 0, 2, 0);
        } else {
            imageView = (AutoAttachRecyclingImageView) convertView;
        }

        String imageUrl = imageUrls.get(position);
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = 2131231764;
        loadOptions.stubImage = 2131231764;
        // The requested decode size is itemHeight plus 20 dp, while the view is itemHeight minus
        // 10 dp; FIT_XY stretches whatever arrives to fit the view.
        loadOptions.setSize(this.activity.itemWidth, this.activity.itemHeight + DisplayUtil.dipToPx(20.0F));
        imageView.loadImage(imageUrl, loadOptions, null);
        return imageView;
    }
}
