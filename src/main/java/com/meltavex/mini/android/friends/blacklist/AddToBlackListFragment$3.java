/*
 * Confirm-button handler. It joins the selected uids into one comma-separated string and passes it
 * to addToBlacklist.
 */
package com.meltavex.mini.android.friends.blacklist;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

import java.util.List;

class AddToBlackListFragment$3 implements View.OnClickListener {
    private AddToBlackListFragment fragment;

    AddToBlackListFragment$3(AddToBlackListFragment addToBlackListFragment) {
        this.fragment = addToBlackListFragment;
    }

    @Override
    public void onClick(View view) {
        List<Long> uidList = this.fragment.selectedUids;
        // With no selection, it only shows a toast asking the user to pick friends first, and no
        // request is sent.
        if (uidList == null || this.fragment.selectedUids.size() <= 0) {
            Methods.showToast("请先选择好友", false);
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < this.fragment.selectedUids.size(); i++) {
            stringBuffer.append(this.fragment.selectedUids.get(i));
            // Commas go only between ids. For example, [101, 202, 303] becomes "101,202,303" with
            // no trailing comma.
            if (i < this.fragment.selectedUids.size() - 1) {
                stringBuffer.append(",");
            }
        }
        String uids = stringBuffer.toString();
        uids.trim();
        this.fragment.addToBlacklist(uids);
    }
}
