/*
 * Holds the four child views of one recommendation row. The class annotation names the row layout
 * and each field annotation names a view id, which ViewMapUtil.mapView uses to fill the fields.
 * RecommendGroupListViewAdapter instead assigns the fields itself with findViewById on the same
 * ids.
 */
package com.meltavex.mini.android.loginfree.register;

import com.meltavex.mini.android.R;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.ui.RoundedImageView;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(R.layout.register_recommend_groups_item)
public class NameCardFragment$RecommendGroupsListViewItemHolder {
    @ViewMapping(2131231854)
    RelativeLayout mRecommendListViewItemBodyRl;
    @ViewMapping(2131231856)
    CheckBox mRecommendListViewItemCheckBox;
    @ViewMapping(2131231857)
    TextView mRecommendListViewItemName;
    @ViewMapping(2131231855)
    RoundedImageView mRecommendListViewItemHeadImage;
}
