/*
 * Click listener for the relation button of an APPLY_WATCH row. Instead of sending a request, a
 * tap passes a fixed string resource to Methods.showToast.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

final class CommonFriendsListAdapter$6 implements View.OnClickListener {
    private CommonFriendsListAdapter adapter;

    CommonFriendsListAdapter$6(CommonFriendsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Methods.showToast(R.string.RelationButton_java_332, false);
    }
}
