package com.meltavex.mini.android.loginfree.register;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.ui.RoundedImageView;
import com.meltavex.mini.utils.ViewMapping;

/**
 * Row views of layout 2130903250. ViewMapUtil binds them from these annotations, or
 * RecommendGroupListViewAdapter binds them by hand using the same ids.
 */
@ViewMapping(2130903250)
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
