/*
 * Adapter for a row of group photos. The constructor turns each image URL into a grid item of view
 * type 0 and keeps at most the first three. getView inflates a cell holding a rounded image once
 * per recycled view and loads the URL into it. getItem returns the URL string, and getItemId
 * returns the position.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class LbsGroupInfoFragment$GridAdapter extends BaseAdapter {

    private LbsGroupInfoFragment fragment;
    private int type = 0; // 布局
    private List<LbsGroupInfoFragment$GridItem> items = new ArrayList<LbsGroupInfoFragment$GridItem>();
    private final LoadOptions options = new LoadOptions();

    @SuppressWarnings("unchecked")
    public LbsGroupInfoFragment$GridAdapter(LbsGroupInfoFragment thisFragment, int type, List images) {
        this.fragment = thisFragment;
        this.type = 0;
        // The list is raw, so each element must be a String; anything else throws
        // ClassCastException when it is passed to the item constructor.
        Iterator<String> source = images.iterator();
        while (source.hasNext()) {
            this.items.add(new LbsGroupInfoFragment$GridItem(0, source.next()));
        }
        // 限制显示的照片数为3
        while (this.items.size() > 3) {
            // Trimming removes items from the end, so with five URLs the first three stay.
            this.items.remove(this.items.size() - 1);
        }
        // The same drawable serves as both the placeholder and the failure image.
        this.options.imageOnFail = 2131231761;
        this.options.stubImage = 2131231761;
    }

    private String getUrlAt(final int position) {
        return this.items.get(position).url;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getUrlAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item built here has view type 0, which lies within the range 0 to getViewTypeCount
        // minus one that the list view requires.
        return this.items.get(position).viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LbsGroupInfoFragment$ViewHolder viewHolder;
        if (convertView == null) {
            if (this.type == 0) {
                convertView = View.inflate(this.fragment.getBaseActivity(),
                        2131427672, null);
            } else if (this.type == 1) {
                convertView = View.inflate(this.fragment.getBaseActivity(),
                        2131427666, null);
            }

            viewHolder = new LbsGroupInfoFragment$ViewHolder();
            viewHolder.image = (RoundedImageView) convertView
                    .findViewById(R.id.family_dynamic_image);
            // The corner radius is set only when the cell is created; recycled cells keep it.
            viewHolder.image.setCornerRadius(Methods.dpToPx(35));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LbsGroupInfoFragment$ViewHolder) convertView.getTag();
        }

        // An item of any other type would keep the image the recycled cell last showed.
        if (getItemViewType(position) == 0) {
            final String url = getUrlAt(position);
            viewHolder.image.loadImage(url, options, null);
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
