/*
 * Remove handler of one option row. It deletes the option at the position captured when the row
 * was bound, then refreshes the adapter state.
 */
package com.meltavex.mini.android.lbsgroup;

import android.view.View;

class CreateVoteFragment$VoteAdapter$3 implements View.OnClickListener {
    private CreateVoteFragment$VoteAdapter adapter;
    private int position;

    CreateVoteFragment$VoteAdapter$3(CreateVoteFragment$VoteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The list must keep at least two options plus the add row; with exactly 3 rows a click
        // does nothing.
        if (adapter.items.size() > 3) {
            adapter.items.remove(position);
            adapter.refreshState();
        }
    }
}
