/*
 * Handles message code 0, whose obj carries a list of group rows, by updating the owning
 * fragment's list: the rows are replaced, the title bar returns to normal, the empty or error view
 * is set from the row count, and the pull-to-refresh is ended. Other codes are ignored.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.base.RenrenApplication;

import java.util.List;

class LbsInviteGroupListFragment$1 extends Handler {
    private LbsInviteGroupListFragment fragment;

    LbsInviteGroupListFragment$1(LbsInviteGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        case 0:
            List list = (List) message.obj;
            // A null obj leaves the adapter's earlier rows in place, so the count check below
            // judges those rows.
            if (list != null) {
                this.fragment.adapter.setData(list);
            }
            this.fragment.showNormalBar();
            if (this.fragment.adapter.getCount() == 0) {
                this.fragment.listView.setFooterDividersEnabled(false);
                this.fragment.errorView.showImageMessageNoClick(2131231229, RenrenApplication.getContext().getString(2131755372));
            } else {
                this.fragment.errorView.hide();
            }
            this.fragment.listView.refreshComplete();
            return;
        default:
            return;
        }
    }
}
