/*
 * Click listener set on the button of an already accepted item, so that tapping it does nothing.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class NewFriendsAdapter$3 implements View.OnClickListener {
    private NewFriendsAdapter adapter;

    NewFriendsAdapter$3(NewFriendsAdapter adapter) {
    }

    @Override
    public void onClick(View v) {
    }
}
