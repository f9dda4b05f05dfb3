/*
 * Click handler for the confirm button. It joins the selected uids into a comma-separated string
 * and submits it through submitShieldFor, or shows a choose-a-friend-first toast when the list is
 * null or empty.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class ShiledFriendListFragement$3 implements View.OnClickListener {
    private ShiledFriendListFragement fragment;

    ShiledFriendListFragement$3(ShiledFriendListFragement fragement) {
        fragment = fragement;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.selectedUids != null && this.fragment.selectedUids.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            // A comma goes only between entries, so uids [101, 202, 303] become "101,202,303",
            // with no trailing separator.
            for (int i = 0; i < this.fragment.selectedUids.size(); i++) {
                buffer.append(this.fragment.selectedUids.get(i));
                if (i < this.fragment.selectedUids.size() - 1) {
                    buffer.append(",");
                }
            }
            String selectedUidsString = buffer.toString();
            selectedUidsString = selectedUidsString.trim();
            ShiledFriendListFragement.submitShieldFor(this.fragment, selectedUidsString);
        } else {
            Methods.showToast("请先选择好友", false);
        }
    }
}
