/*
 * Adapter set on the fragment's ListView that draws each displayItems entry as either a subtitle
 * row or a user row with image, name and checkbox. It inflates the row layout only when no
 * recycled view is given, and caches the five child views in a holder stored as the row's tag.
 * Visibility is reset on every bind because a recycled row may still have parts hidden by the
 * previous row. Checkbox state comes from each item's checked flag, which the fragment's click
 * listener keeps current.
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

class RecommendGroupsFragment$RecommendGroupListViewAdapter extends BaseAdapter {
   private RecommendGroupsFragment fragment;

   public RecommendGroupsFragment$RecommendGroupListViewAdapter(RecommendGroupsFragment fragment) {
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
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // This new holder is used only for freshly inflated rows; a recycled row replaces it with
      // the holder from its tag.
      RecommendGroupsFragment$RecommendGroupsListViewItemHolder holder = new RecommendGroupsFragment$RecommendGroupsListViewItemHolder();
      View itemView;
      if(convertView == null) {
         itemView = View.inflate(this.fragment.getHostActivity(), R.layout.register_recommend_groups_item, null);
         // These ids must match the ones named on the holder's fields and used by the fragment's
         // click listener to find the checkbox.
         holder.mRecommendListViewItemTitleTv = (TextView)itemView.findViewById(2131231853);
         holder.mRecommendListViewItemBodyRl = (RelativeLayout)itemView.findViewById(2131231854);
         holder.mRecommendListViewItemHeadImage = (RoundedImageView)itemView.findViewById(2131231855);
         holder.mRecommendListViewItemName = (TextView)itemView.findViewById(2131231857);
         holder.mRecommendListViewItemCheckBox = (CheckBox)itemView.findViewById(2131231856);
         itemView.setTag(holder);
      } else {
         itemView = convertView;
         holder = (RecommendGroupsFragment$RecommendGroupsListViewItemHolder)convertView.getTag();
      }

      // Everything is made visible first so that parts hidden by an earlier bind don't stay
      // hidden; the branches below then hide what their row type doesn't use.
      holder.mRecommendListViewItemTitleTv.setVisibility(View.VISIBLE);
      holder.mRecommendListViewItemBodyRl.setVisibility(View.VISIBLE);
      holder.mRecommendListViewItemHeadImage.setVisibility(View.VISIBLE);
      holder.mRecommendListViewItemName.setVisibility(View.VISIBLE);
      holder.mRecommendListViewItemCheckBox.setVisibility(View.VISIBLE);
      RecomendAndFriendsInfo info = (RecomendAndFriendsInfo)this.fragment.displayItems.get(position);
      // Flags 1 and 2 fall to the else branch and become subtitle rows. Flag 10 becomes a user row
      // with a placeholder image and no name, and flag 20 a full user row. Any other flag keeps
      // whatever text and image the recycled view already had.
      if(((RecomendAndFriendsInfo)this.fragment.displayItems.get(position)).flag != 1 && ((RecomendAndFriendsInfo)this.fragment.displayItems.get(position)).flag != 2) {
         if(((RecomendAndFriendsInfo)this.fragment.displayItems.get(position)).flag == 10) {
            holder.mRecommendListViewItemTitleTv.setVisibility(View.GONE);
            holder.mRecommendListViewItemBodyRl.setVisibility(View.VISIBLE);
            LoadOptions emptyOptions = new LoadOptions();
            emptyOptions.stubImage = 2130837599;
            emptyOptions.imageOnFail = 2130837599;
            holder.mRecommendListViewItemHeadImage.loadImage("", emptyOptions, null);
            holder.mRecommendListViewItemName.setText(null);
            if(info.checked) {
               holder.mRecommendListViewItemCheckBox.setChecked(true);
            } else {
               holder.mRecommendListViewItemCheckBox.setChecked(false);
            }
         } else if(((RecomendAndFriendsInfo)this.fragment.displayItems.get(position)).flag == 20) {
            holder.mRecommendListViewItemTitleTv.setVisibility(View.GONE);
            holder.mRecommendListViewItemBodyRl.setVisibility(View.VISIBLE);
            LoadOptions options = new LoadOptions();
            options.stubImage = 2130837599;
            options.imageOnFail = 2130837599;
            // A null headImageUrl is never passed to loadImage; the same empty-URL call as in the
            // flag-10 branch is made instead, so only the placeholder options apply.
            if(info.headImageUrl != null) {
               holder.mRecommendListViewItemHeadImage.loadImage(info.headImageUrl, options, null);
            } else {
               holder.mRecommendListViewItemHeadImage.loadImage("", options, null);
            }

            holder.mRecommendListViewItemName.setText(info.name);
            if(info.checked) {
               holder.mRecommendListViewItemCheckBox.setChecked(true);
            } else {
               holder.mRecommendListViewItemCheckBox.setChecked(false);
            }
         }
      } else {
         holder.mRecommendListViewItemTitleTv.setVisibility(View.VISIBLE);
         holder.mRecommendListViewItemBodyRl.setVisibility(View.GONE);
         // Subtitle rows hide the whole body layout, so a recycled user row shows none of its
         // image, name or checkbox.
         holder.mRecommendListViewItemTitleTv.setText(((RecomendAndFriendsInfo)this.fragment.displayItems.get(position)).subtitle);
      }

      return itemView;
   }
}
