/*
 * Holds the views of one group row, looked up once by id in the constructor, so the adapter can
 * store this holder as the row's tag and rebind a recycled row without searching its layout again.
 */
package com.meltavex.mini.android.friends;

import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

class MyRelationFriendAdapter$GroupHolder {
    /**
     * Position of the row last shown, updated by the adapter each time the row is reused.
     */
    int position;
    /** 我的圈子头像 */
    RoundedImageView avatarView;
    /** 我的圈子群组名称 */
    TextView groupNameView;
    /** 我的圈子群组描述 */
    TextView titleView;
    /** 我的圈子群组成员数量 */
    TextView countView;
    /** cell分割线 */
    View divider;
    /** 最后一个cell的footer*/
    View lastItemFooter;

    MyRelationFriendAdapter$GroupHolder(View view) {
        avatarView = (RoundedImageView) view.findViewById(R.id.uni_friend_cell_avatar);
        groupNameView = (TextView) view.findViewById(R.id.uni_friend_cell_name);
        titleView = (TextView) view.findViewById(R.id.myrelation_friend_title); 
        countView = (TextView) view.findViewById(R.id.myrelation_friend_count);
        divider=view.findViewById(R.id.myrelation_friend_divider);
        lastItemFooter=view.findViewById(R.id.divider_last_item_common);
    }

    public final void clear() {
        if (avatarView != null) {
            // Dropping the bitmap keeps a recycled row from showing the previous group's avatar
            // while the new image is loaded.
            avatarView.setImageBitmap(null);
        }

    }
}
