/*
 * Second list adapter over the fragment's displayItems that gets its rows through ViewMapUtil
 * instead of inflating them itself. getView takes the holder from the pair's first element and
 * returns the pair's second element as the row. Entries with flag 2 become subtitle rows and
 * entries with flag 20 become user rows. Checkboxes follow the fragment's checkStates list, not
 * the items' checked flags.
 */
package com.meltavex.mini.android.loginfree.register;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.utils.ViewMapUtil;

class RecommendGroupsFragment$RecommendGroupAdapter extends BaseAdapter {
   private RecommendGroupsFragment fragment;

   public RecommendGroupsFragment$RecommendGroupAdapter(RecommendGroupsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public int getCount() {
      return this.fragment.displayItems.size();
   }

   @Override
   public Object getItem(int position) {
      return this.fragment.displayItems.get(position);
   }

   @Override
   public long getItemId(int position) {
      // ArrayList.get throws for an out-of-range position, so a bad position fails here; any valid
      // position gets the id 0.
      this.fragment.displayItems.get(position);
      return 0L;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      new RecommendGroupsFragment$RecommendGroupsItemHolder();
      // convertView is handed to mapView, which leaves recycling to it. pair.first is cast to the
      // field holder, and pair.second is the row returned at the end.
      Pair pair = ViewMapUtil.mapView(RecommendGroupsFragment$RecommendGroupsListViewItemHolder.class, convertView);
      RecommendGroupsFragment$RecommendGroupsListViewItemHolder holder = (RecommendGroupsFragment$RecommendGroupsListViewItemHolder)pair.first;
      RecomendAndFriendsInfo info = (RecomendAndFriendsInfo)this.fragment.displayItems.get(position);
      // Rows whose flag is neither 2 nor 20 are returned with no field set.
      if(((RecomendAndFriendsInfo)this.fragment.displayItems.get(position)).flag == 2) {
         holder.mRecommendListViewItemTitleTv.setVisibility(View.VISIBLE);
         holder.mRecommendListViewItemBodyRl.setVisibility(View.GONE);
         holder.mRecommendListViewItemTitleTv.setText(((RecomendAndFriendsInfo)this.fragment.displayItems.get(position)).subtitle);
      } else if(((RecomendAndFriendsInfo)this.fragment.displayItems.get(position)).flag == 20) {
         holder.mRecommendListViewItemTitleTv.setVisibility(View.GONE);
         holder.mRecommendListViewItemBodyRl.setVisibility(View.VISIBLE);
         LoadOptions options = new LoadOptions();
         options.stubImage = 2130837599;
         options.imageOnFail = 2130837599;
         holder.mRecommendListViewItemHeadImage.loadImage(info.headImageUrl, options, null);
         holder.mRecommendListViewItemName.setText(info.name);
         // Checked state is read from checkStates at the same position, so that list must be at
         // least as long as displayItems.
         if(((Boolean)this.fragment.checkStates.get(position)).booleanValue()) {
            holder.mRecommendListViewItemCheckBox.setChecked(true);
         } else {
            holder.mRecommendListViewItemCheckBox.setChecked(false);
         }
      }

      return (View)pair.second;
   }
}
