/*
 * Click listener for the add row. When canAddItem is true, it recolors the label and launches
 * AddVoteItemFragment with the number of items that may still be added.
 */
package com.meltavex.mini.android.lbsgroup;

import android.view.View;
import android.widget.TextView;

class VoteDetailFragment$VoteAdapter$1 implements View.OnClickListener {
    private TextView addItemText;
    private VoteDetailFragment$VoteAdapter adapter;

    VoteDetailFragment$VoteAdapter$1(VoteDetailFragment$VoteAdapter voteAdapter, TextView textView) {
        this.adapter = voteAdapter;
        this.addItemText = textView;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.canAddItem) {
            this.addItemText.setTextColor(this.adapter.fragment.getResources().getColor(2131099953));
            // items.size() counts the add row, hence the +1: with 6 items plus the add row (7
            // rows), 10 - 7 + 1 = 4 more may be added.
            AddVoteItemFragment.launch(this.adapter.fragment.activity, this.adapter.fragment.voteId, this.adapter.fragment.groupId, 10 - this.adapter.items.size() + 1);
        }
    }
}
