/*
 * Runs on the UI thread to load friendList into the adapter, switch between the list and the empty
 * view, and set the select-all label.
 */
package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.android.loginB.model.RecomendAndFriendsInfo;

/**
 * 把拉取到的好友数据展现在页面上，并判断页面显示全部选中或者取消全选
 *
 */
class UpdateListRunnable implements Runnable{

	private RegisterAddFriend parent;

    UpdateListRunnable(RegisterAddFriend parent) {
        this.parent = parent;
    }

    @Override
	public void run() {
		parent.recommendAdapter.setData(parent.friendList);
		parent.recommendAdapter.notifyDataSetChanged();
		parent.showEmptyState(parent.friendList.size()==0);
		// An empty list counts as all checked, so the label becomes "取消全选" while the empty view
		// shows.
		boolean isChecked = true;
		for (RecomendAndFriendsInfo item: parent.friendList) {
			if (!item.defaultFollow) {
				isChecked =  false;
				break;
			}
		}
		if (isChecked) {
			parent.selectAllView.setText("取消全选");
		} else {
			parent.selectAllView.setText("全部选中");
		}
    }
}
