/*
 * Feeds the fragment's recommendInfoList into a list using the view-holder pattern. A new row is
 * inflated and its four child views are looked up once; the holder is then stored as the view's
 * tag and reused when the list hands back a recycled row. Entries whose flag is 20 get an avatar,
 * name and checkbox taken from the entry itself, and other entries have every child view hidden.
 */
package com.meltavex.mini.android.loginfree.register;

import com.meltavex.mini.android.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.ui.RoundedImageView;

class NameCardFragment$RecommendGroupListViewAdapter extends BaseAdapter {
    private NameCardFragment fragment;

    public NameCardFragment$RecommendGroupListViewAdapter(NameCardFragment NameCardFragment) {
        super();
        this.fragment = NameCardFragment;
    }

    @Override
    public int getCount() {
        return this.fragment.recommendInfoList.size();
    }

    @Override
    public Object getItem(int n) {
        return this.fragment.recommendInfoList.get(n);
    }

    @Override
    public long getItemId(int n) {
        // Ids are the row positions, so an entry's id shifts when entries before it are added or
        // removed.
        return n;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        NameCardFragment$RecommendGroupsListViewItemHolder holder = new NameCardFragment$RecommendGroupsListViewItemHolder();

        new StringBuilder("getView position:").append(position);
        // A null view means there is nothing to recycle, so the row and its holder are built here;
        // otherwise the holder saved in the tag already points at the child views.
        if (view == null) {
            view = View.inflate(this.fragment.getHostActivity(), R.layout.register_recommend_groups_item, null);
            holder.mRecommendListViewItemBodyRl = (RelativeLayout) view.findViewById(2131231854);
            holder.mRecommendListViewItemHeadImage = (RoundedImageView) view.findViewById(2131231855);
            holder.mRecommendListViewItemName = (TextView) view.findViewById(2131231857);
            holder.mRecommendListViewItemCheckBox = (CheckBox) view.findViewById(2131231856);
            view.setTag((Object) holder);
        } else {
            holder = (NameCardFragment$RecommendGroupsListViewItemHolder) view.getTag();
        }
        // A recycled row may arrive with its views hidden by an earlier entry whose flag was not
        // 20, so every child view is made visible again before the flag is checked.
        holder.mRecommendListViewItemBodyRl.setVisibility(View.VISIBLE);
        holder.mRecommendListViewItemHeadImage.setVisibility(View.VISIBLE);
        holder.mRecommendListViewItemName.setVisibility(View.VISIBLE);
        holder.mRecommendListViewItemCheckBox.setVisibility(View.VISIBLE);
        final RecomendAndFriendsInfo data = (RecomendAndFriendsInfo) this.fragment.recommendInfoList.get(position);
        if (((RecomendAndFriendsInfo) this.fragment.recommendInfoList.get(position)).flag == 20) {
            holder.mRecommendListViewItemBodyRl.setVisibility(View.VISIBLE);
            final LoadOptions loadOptions = new LoadOptions();
            loadOptions.loadingImageResId = 2130837599;
            loadOptions.failImageResId = 2130837599;
            // A null URL is passed on as an empty string; the same drawable resource is set for
            // both the loading image and the failure image.
            if (data.headImageUrl != null) {
                holder.mRecommendListViewItemHeadImage.loadImage(data.headImageUrl, loadOptions, null);
            } else {
                holder.mRecommendListViewItemHeadImage.loadImage("", loadOptions, null);
            }
            holder.mRecommendListViewItemName.setText(data.name);

            // Unlike RecommendGroupAdapter, this adapter reads the checked state from the entry's
            // own checked field rather than from a separate list.
            if (data.checked) {
                holder.mRecommendListViewItemCheckBox.setChecked(true);
            } else {
                holder.mRecommendListViewItemCheckBox.setChecked(false);
            }


        } else {
            holder.mRecommendListViewItemBodyRl.setVisibility(View.GONE);
            holder.mRecommendListViewItemHeadImage.setVisibility(View.GONE);
            holder.mRecommendListViewItemName.setVisibility(View.GONE);
            holder.mRecommendListViewItemCheckBox.setVisibility(View.GONE);
        }
        new StringBuilder("getView position:").append(position).append(", data.flag:").append(data.flag).append("data.name:").append(data.name);
        return view;


    }
}
