/*
 * Holds the five child views of one recommended-user row. The class annotation names the row
 * layout, and each field annotation names the view id that the other adapter looks up with
 * findViewById for that same field.
 */
package com.meltavex.mini.android.loginfree.register;

import com.meltavex.mini.android.R;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.ui.RoundedImageView;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(R.layout.register_recommend_groups_item)
public class RecommendGroupsFragment$RecommendGroupsListViewItemHolder {
   @ViewMapping(2131231855)
   RoundedImageView mRecommendListViewItemHeadImage;
   @ViewMapping(2131231853)
   TextView mRecommendListViewItemTitleTv;
   @ViewMapping(2131231856)
   CheckBox mRecommendListViewItemCheckBox;
   @ViewMapping(2131231857)
   TextView mRecommendListViewItemName;
   @ViewMapping(2131231854)
   RelativeLayout mRecommendListViewItemBodyRl;
}
