/*
 * Checks or unchecks every item in the page's friend list, choosing the direction from the current
 * title label text, then redraws the grid. When the stored login type is 1, it also logs which way
 * the toggle went.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.view.View;

import com.meltavex.mini.android.loginB.LoginUtils;
import com.meltavex.mini.android.loginB.model.RecomendAndFriendsInfo;
import com.meltavex.mini.android.statisticsLog.OpLog;

/**
 * 全部选中或者取消全选监听按钮事件
 */
class SelectAllClickListener implements View.OnClickListener {

    private RegisterAddFriend parent;

    SelectAllClickListener(RegisterAddFriend parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {

        // The label text holds the state. "全部选中" sets every flag to true; any other text,
        // including the initial empty string, clears every flag.
        if ("全部选中".equals(parent.selectAllView.getText())) {
            parent.selectAllView.setText("取消全选");
            for (RecomendAndFriendsInfo item : parent.friendList) {
                item.defaultFollow = true;
            }
            parent.recommendAdapter.notifyDataSetChanged();

            if (LoginUtils.getStoredType() == 1) {
                OpLog.forKey("Zp")
                .setCategory("Cb").submit();
            }
        } else {
            parent.selectAllView.setText("全部选中");
            for (RecomendAndFriendsInfo item : parent.friendList) {
                item.defaultFollow = false;
            }
            parent.recommendAdapter.notifyDataSetChanged();
            if (LoginUtils.getStoredType() == 1) {
                OpLog.forKey("Zp")
                .setCategory("Cc").submit();
            }
        }
    }

}
