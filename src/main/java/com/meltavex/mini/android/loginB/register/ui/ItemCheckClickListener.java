/*
 * Toggles one friend's follow flag when any part of its grid cell is clicked and keeps the cell's
 * checkbox in step. It then rescans the page's shared friend list to update the title bar's
 * select-all label.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.view.View;
import android.widget.CheckBox;

import com.meltavex.mini.android.loginB.model.RecomendAndFriendsInfo;

class ItemCheckClickListener implements View.OnClickListener {

    private CheckBox checkbox;
    private RecomendAndFriendsInfo friendInfo;
    private RegisterAddFriend parent;

    ItemCheckClickListener(RegisterAddFriend parent, RecomendAndFriendsInfo friendInfo, CheckBox checkbox) {
        this.parent = parent;
        this.friendInfo = friendInfo;
        this.checkbox = checkbox;
    }

    @Override
    public void onClick(View v) {
        // Unchecking can only leave the list with nothing checked, so this branch tests only for
        // that. Checking can only complete the set, so the other branch tests only for all
        // checked.
        if (friendInfo.defaultFollow) {
            friendInfo.defaultFollow = false;
            checkbox.setChecked(false);
            boolean isUnChecked = true;
            for (RecomendAndFriendsInfo item : parent.friendList) {
                if (item.defaultFollow) {
                    isUnChecked = false;
                    break;
                }
            }
            // The label switches to "全部选中" only when the last checked item is cleared.
            if (isUnChecked) {
                parent.selectAllView.setText("全部选中");
            }
        } else {
            friendInfo.defaultFollow = true;
            checkbox.setChecked(true);
            boolean isChecked = true;
            for (RecomendAndFriendsInfo item : parent.friendList) {
                if (!item.defaultFollow) {
                    isChecked = false;
                    break;
                }
            }
            // The label switches to "取消全选" once every item, including this one, is checked.
            if (isChecked) {
                parent.selectAllView.setText("取消全选");
            }
        }
    }
}
