/*
 * Holds the views of one group row; each field is mapped by its annotation to a view id in the row
 * layout, which the adapter binds through ViewMapUtil.
 */
package com.meltavex.mini.android.chat;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.view.ChatGroupHeadView;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(R.layout.square_all_group_item)
public class AllGroupFragment$ViewHolder {
    @ViewMapping(R.id.item_head)
    ChatGroupHeadView headView;
    @ViewMapping(R.id.name_text)
    TextView nameText;
    @ViewMapping(R.id.member_count_text)
    TextView countText;
    @ViewMapping(R.id.left_layout)
    LinearLayout contentLayout;
}
