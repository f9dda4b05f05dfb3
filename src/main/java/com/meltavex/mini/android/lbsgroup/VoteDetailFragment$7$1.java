/*
 * Runnable that switches the screen to the finished state in place, without reloading, after the
 * server accepts ending the vote. It disables the button, hides delete, marks voteInfo over and
 * sets the deadline text. It then drops the add row and turns every remaining row read-only and
 * unselected.
 */
package com.meltavex.mini.android.lbsgroup;

import com.meltavex.mini.android.lbsgroup.model.VoteItemInfo;
import com.meltavex.mini.android.utils.Methods;
import android.view.View;

class VoteDetailFragment$7$1 implements Runnable {
    private VoteDetailFragment$7 netResponse;

    VoteDetailFragment$7$1(VoteDetailFragment$7 netResponse) {
        this.netResponse = netResponse;
    }

    @Override
    public final void run() {
        VoteDetailFragment.callSetButtonState(this.netResponse.fragment, false, 2131757124);
        this.netResponse.fragment.deleteVoteButton.setVisibility(View.GONE);
        this.netResponse.fragment.voteInfo.isOver = true;
        // These are the same texts updateView picks: expiredTime 0 takes the plain finished text,
        // and any other value takes the text updateView uses when the vote ended before its
        // expiry.
        if (this.netResponse.fragment.voteInfo.expiredTime == 0) {
            VoteDetailFragment.getDeadlineText(this.netResponse.fragment).setText(2131757124);
        } else {
            VoteDetailFragment.getDeadlineText(this.netResponse.fragment).setText(2131757123);
        }
        // 去掉末尾的“添加” item
        if (this.netResponse.fragment.adapter.items.get(this.netResponse.fragment.adapter.getCount() - 1).voteId == 0) {
            this.netResponse.fragment.adapter.items.remove(this.netResponse.fragment.adapter.getCount() - 1);
        }
        // Type 2 with isOver now true makes getView render read-only rows, and makes the row
        // listener ignore taps.
        for (VoteItemInfo item : this.netResponse.fragment.adapter.items) {
            item.type = 2;
            item.isSelected = false;
        }
        this.netResponse.fragment.adapter.notifyDataSetChanged();
        Methods.showToast(2131755378, false);
    }
}
