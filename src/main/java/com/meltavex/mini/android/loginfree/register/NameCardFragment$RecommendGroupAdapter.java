/*
 * Feeds rows of recommended entries from the fragment's recommendInfoList into a list, one row per
 * entry. getView maps a row view into a RecommendGroupsListViewItemHolder through ViewMapUtil. It
 * then either fills and shows the four child views or hides them all, depending on the entry's
 * flag. The checkbox state comes from the fragment's checkedStateList at the same index, so that
 * list must be at least as long as recommendInfoList.
 */
package com.meltavex.mini.android.loginfree.register;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.utils.ViewMapUtil;

class NameCardFragment$RecommendGroupAdapter extends BaseAdapter {
    private NameCardFragment fragment;

    @Override
    public int getCount() {
        return fragment.recommendInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.recommendInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every id is 0, but the lookup still throws IndexOutOfBoundsException for a position
        // outside the list.
        fragment.recommendInfoList.get(position);
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        NameCardFragment$RecommendGroupsListViewItemHolder holder;
        new NameCardFragment$RecommendGroupsItemHolder();
        // The returned pair carries the mapped holder in first and the row view to hand back in
        // second.
        final Pair pair = ViewMapUtil.mapView(NameCardFragment$RecommendGroupsListViewItemHolder.class, view);
        holder = (NameCardFragment$RecommendGroupsListViewItemHolder) pair.first;
        final RecomendAndFriendsInfo data = (RecomendAndFriendsInfo) fragment.recommendInfoList.get(position);

        // Only entries with flag 20 are shown; any other value, including the default 90 from
        // RecomendAndFriendsInfo, collapses the row.
        if (((RecomendAndFriendsInfo) fragment.recommendInfoList.get(position)).flag == 20) {
            holder.mRecommendListViewItemBodyRl.setVisibility(View.VISIBLE);
            holder.mRecommendListViewItemHeadImage.setVisibility(View.VISIBLE);
            holder.mRecommendListViewItemName.setVisibility(View.VISIBLE);
            holder.mRecommendListViewItemCheckBox.setVisibility(View.VISIBLE);
            final LoadOptions loadOptions = new LoadOptions();
            loadOptions.loadingImageResId = 2130837599;
            loadOptions.failImageResId = 2130837599;

            holder.mRecommendListViewItemHeadImage.loadImage(data.headImageUrl, loadOptions, null);

            holder.mRecommendListViewItemName.setText(data.name);

            if (((Boolean) fragment.checkedStateList.get(position)).booleanValue()) {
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
        return (View) pair.second;
    }
}
