/*
 * Sets or clears every recommendation's follow flag at once, using the title label's current text
 * as the toggle state and flipping that text to the opposite action.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.view.View;

import com.meltavex.mini.android.loginB.model.RecomendAndFriendsInfo;

class NoviceTaskAddFriend$2 implements View.OnClickListener {


    private NoviceTaskAddFriend friend;

    NoviceTaskAddFriend$2(NoviceTaskAddFriend friend) {
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        boolean selectAll;
        // Any other text counts as the clearing state, including the empty text set in
        // createRightView, so a tap at that point clears every flag.
        if ("全部选中".equals(friend.selectAllText.getText())) {
            selectAll = true;
            friend.selectAllText.setText("取消全选");
        } else {
            selectAll = false;
            friend.selectAllText.setText("全部选中");
        }
        for (RecomendAndFriendsInfo recomendations : friend.recommendations) {
            recomendations.defaultFollow = selectAll;
        }
        friend.recommendAdapter.notifyDataSetChanged();
    }
}
