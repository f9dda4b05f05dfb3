/*
 * Adapter for a friend selection list. setItems copies at most 100 FriendItem entries into mItems,
 * and getView shows each entry's avatar and name. Recycled rows are reused through the view holder
 * kept in each row's tag.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

import java.util.ArrayList;

/**
 * （动态页面）at选择Adapter
 */

public class DynamicAtAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<FriendItem> mItems = new ArrayList<FriendItem>();
    private int MAX_COUNT;

    public DynamicAtAdapter(Context context) {
        this.mContext = context;
        // The inflater is fetched once from the context and reused for every row.
        mInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private static void clearCache() {
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems == null ? 0 : mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        DynamicAtAdapter$ViewHolder holder = null;
        // A new row is inflated and its views looked up only when nothing is recycled; otherwise
        // the stored holder supplies them.
        if (contentView == null) {
            holder = new DynamicAtAdapter$ViewHolder(this);
            contentView = mInflater.inflate(R.layout.feed_at_item, null);
            holder.avatarImage = (AutoAttachRecyclingImageView) contentView.findViewById(R.id.avatarImage);
            holder.nameText = (TextView) contentView.findViewById(R.id.nameText);
            contentView.setTag(holder);
        } else {
            holder = (DynamicAtAdapter$ViewHolder) contentView.getTag();
        }

        FriendItem friend = mItems.get(position);
        // 头像
        String headurl = friend.headUrl;
        // New options are built for each row, with the user_5 drawable serving as both the
        // placeholder and the failure image.
        LoadOptions options = new LoadOptions();
        options.stubImage = R.drawable.user_5;
        options.imageOnFail = R.drawable.user_5;
        // A null headUrl is passed as an empty string, so every bound row still calls loadImage
        // with these options.
        if (headurl != null) {
            holder.avatarImage.loadImage(headurl, options, null);
        } else {
            holder.avatarImage.loadImage("", options, null);
        }

        // 名字
        String name = friend.name;
        holder.nameText.setText(name);

        return contentView;
    }

    public final void setItems(ArrayList<FriendItem> list) {
        // A null list is ignored, leaving the current items and display unchanged.
        if (list == null) {
            return;
        }
        this.mItems.clear();
        // Caps the list at 100 items. A 150-item list keeps items 0 to 99, while a 40-item list is
        // copied whole.
        if (list.size() > 100) {
            for (int i = 0; i < 100; i++) {
                this.mItems.add(list.get(i));
            }
        } else {
            this.mItems.addAll(list);
        }
        notifyDataSetChanged();
    }

}
