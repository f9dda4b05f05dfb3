package com.meltavex.mini.android.loginfree.register;

import com.meltavex.mini.android.R;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.ui.RoundedImageView;
import com.meltavex.mini.utils.ViewMapping;

/**
 * Row views of layout 2130903250. ViewMapUtil binds them from these annotations, or
 * RecommendGroupListViewAdapter binds them by hand using the same ids.
 */
@ViewMapping(R.layout.register_recommend_groups_item)
public class RecommendGroupsFragment$RecommendGroupsListViewItemHolder {
   @ViewMapping(R.id.register_recommend_groups_item_recommend_list_view_item_head_image)
   RoundedImageView mRecommendListViewItemHeadImage;
   @ViewMapping(R.id.register_recommend_groups_item_recommend_list_view_item_title_tv)
   TextView mRecommendListViewItemTitleTv;
   @ViewMapping(R.id.register_recommend_groups_item_recommend_list_view_item_check_box)
   CheckBox mRecommendListViewItemCheckBox;
   @ViewMapping(R.id.register_recommend_groups_item_recommend_list_view_item_name)
   TextView mRecommendListViewItemName;
   @ViewMapping(R.id.register_recommend_groups_item_recommend_list_view_item_body_rl)
   RelativeLayout mRecommendListViewItemBodyRl;
}
