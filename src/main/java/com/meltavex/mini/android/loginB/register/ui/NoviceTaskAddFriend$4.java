/*
 * Refreshes the adapter from the shared recommendations and sets the title label to offer clearing
 * when every entry is selected, or selecting otherwise.
 */
package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.android.loginB.model.RecomendAndFriendsInfo;

class NoviceTaskAddFriend$4 implements Runnable {

    private NoviceTaskAddFriend friend;

    NoviceTaskAddFriend$4(NoviceTaskAddFriend friend) {
        this.friend = friend;
    }

    @Override
    public void run() {
        friend.recommendAdapter.setData(friend.recommendations);
        friend.recommendAdapter.notifyDataSetChanged();
        // This also dismisses the progress bar, through showEmptyView.
        friend.showEmptyView(friend.recommendations.size() == 0);
        // An empty list leaves this true, so the label then offers to clear all.
        boolean isAllSelected = true;
        for (RecomendAndFriendsInfo info : friend.recommendations) {
            if (!info.defaultFollow) {
                isAllSelected = false;
                break;
            }
        }
        String text = isAllSelected ? "取消全选" : "全部选中";
        friend.selectAllText.setText(text);
    }
}
