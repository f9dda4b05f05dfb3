package com.meltavex.mini.android.loginfree.register;

import com.meltavex.mini.android.R;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.ui.RoundedImageView;
import com.meltavex.mini.utils.ViewMapping;

/**
 * ViewMapUtil.mapView reads these ids. The class id is the row layout and each field id is a child
 * view. They match the ids the list adapter inflates and looks up by hand.
 */
@ViewMapping(R.layout.register_recommend_groups_item)
public class NameCardFragment$RecommendGroupsListViewItemHolder {
    @ViewMapping(R.id.register_recommend_groups_item_recommend_list_view_item_body_rl)
    RelativeLayout mRecommendListViewItemBodyRl;
    @ViewMapping(R.id.register_recommend_groups_item_recommend_list_view_item_check_box)
    CheckBox mRecommendListViewItemCheckBox;
    @ViewMapping(R.id.register_recommend_groups_item_recommend_list_view_item_name)
    TextView mRecommendListViewItemName;
    @ViewMapping(R.id.register_recommend_groups_item_recommend_list_view_item_head_image)
    RoundedImageView mRecommendListViewItemHeadImage;
}
