/*
 * Holder for one friend row. ViewMapping on the class names the row layout, and on each field it
 * names the view id that field is bound to. The adapter reads all four fields in getView.
 */
package com.meltavex.mini.android.loginfree.register;

import android.widget.CheckBox;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(R.layout.register_recommend_friend_item)
public class RecommendFriendFragment$ViewHolder {
    @ViewMapping(R.id.recommend_friend_head_image)
    AutoAttachRecyclingImageView headImage;
    @ViewMapping(R.id.group_name)
    TextView name;
    @ViewMapping(R.id.recommend_reason)
    TextView recommend;
    @ViewMapping(R.id.recommend_friend_item_checkbox)
    CheckBox mCheckBox;
}
