/*
 * Toggles one recommendation's follow flag together with its checkbox, and updates the title label
 * only when the change leaves all or none selected.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.view.View;
import android.widget.CheckBox;

import com.meltavex.mini.android.loginB.model.RecomendAndFriendsInfo;

class NoviceTaskAddFriend$7 implements View.OnClickListener {

    private NoviceTaskAddFriend friend;
    /**
     * Shared by the four listeners the adapter attaches to one cell, so a tap on any of them
     * toggles the same entry.
     */
    private RecomendAndFriendsInfo info;
    private CheckBox checkBox;

    NoviceTaskAddFriend$7(NoviceTaskAddFriend friend, RecomendAndFriendsInfo info, CheckBox checkBox) {
        this.friend = friend;
        this.info = info;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        String text;
        if (info.defaultFollow) {
            info.defaultFollow = false;
            checkBox.setChecked(false);
            boolean isNoneSelected = true;
            for (RecomendAndFriendsInfo friend1 : friend.recommendations) {
                if (friend1.defaultFollow) {
                    isNoneSelected = false;
                    break;
                }
            }
            // Between those two ends the label keeps its text: with three selected and the label
            // offering to clear, unchecking one leaves that label, and a later tap on it still
            // clears all three.
            if (isNoneSelected) {
                text = "全部选中";
                friend.selectAllText.setText(text);
            }
        } else {
            info.defaultFollow = true;
            checkBox.setChecked(true);
            boolean isAllSelected = true;
            for (RecomendAndFriendsInfo friend2 : friend.recommendations) {
                if (!friend2.defaultFollow) {
                    isAllSelected = false;
                    break;
                }
            }
            if (isAllSelected) {
                text = "取消全选";
                friend.selectAllText.setText(text);
            }
        }
    }
}
