/*
 * Click listener that getView attaches to the relation button of a SINGLE_WATCH row; its onClick
 * body is empty, so a tap has no effect.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

final class CommonFriendsListAdapter$5 implements View.OnClickListener {
    private CommonFriendsListAdapter adapter;

    CommonFriendsListAdapter$5(CommonFriendsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
