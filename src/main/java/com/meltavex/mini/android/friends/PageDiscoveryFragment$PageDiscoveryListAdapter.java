/*
 * Binds the fragment's page items into recycled list rows. The adapter keeps its own list, filled
 * only through setItems, so changes to the fragment's list appear only after the next setItems
 * call. Each row shows a name, a friend-count line and a classification line built from string
 * templates, plus a head image, and opens the page's profile when tapped.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;

import java.util.ArrayList;

class PageDiscoveryFragment$PageDiscoveryListAdapter extends BaseCommonFriendsListAdapter {
    private PageDiscoveryFragment fragment;
    private ArrayList<FriendItem> items;

    public PageDiscoveryFragment$PageDiscoveryListAdapter(PageDiscoveryFragment fragment, Context context) {
        super(context);
        this.items = new ArrayList();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they do not stay attached to an item when setItems
        // replaces the list.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonPageItemViewHolder holder;
        // A fresh row is inflated once and its holder stored as the view's tag, and recycled rows
        // reuse that tag.
        if (convertView == null) {
            holder = new CommonPageItemViewHolder();
            convertView = this.mInflater.inflate(R.layout.common_page_item_layout, null);
            holder.init(convertView);
            convertView.setTag(holder);
        }
        holder = (CommonPageItemViewHolder) convertView.getTag();
        FriendItem item = (FriendItem) getItem(position);
        if (holder == null || item == null) {
            return convertView;
        }
        // The last row hides its divider so no line trails the list. Other rows must set it
        // visible again because a recycled view may have hidden it.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        String name = item.name;
        int friendCount = (int) item.friendCount;
        String pageCount = item.classification;
        String headUrl = item.headUrl;
        if (!TextUtils.isEmpty(name)) {
            holder.nameText.setText(name);
        }
        holder.statusIcon.setVisibility(View.VISIBLE);
        // friendCount was narrowed to int above to match the template's integer argument.
        String friendCountText = String.format(this.fragment.getResources().getString(R.string.page_item_friend_count_template), new Object[]{Integer.valueOf(friendCount)});
        if (!TextUtils.isEmpty(friendCountText)) {
            holder.subtitleText.setText(friendCountText);
        }
        String pageCountText = String.format(this.fragment.getResources().getString(R.string.page_header_page_count_template), new Object[]{pageCount});
        if (!TextUtils.isEmpty(pageCountText)) {
            holder.countText.setText(pageCountText);
        }
        // Each bind creates a new listener that captures this row's item, so a recycled view does
        // not open the previous item's profile.
        convertView.setOnClickListener(new PageDiscoveryFragment$PageDiscoveryListAdapter$1(this, item, name));
        holder.clear();
        loadPhoto(holder.headImage, headUrl);
        return convertView;
    }

    public final void setItems(ArrayList<FriendItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
