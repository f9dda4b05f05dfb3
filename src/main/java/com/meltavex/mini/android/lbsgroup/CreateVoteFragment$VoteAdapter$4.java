/*
 * Click handler of the add-option row. It adds an empty option before the add row and refreshes,
 * or shows a toast once canAddItem is false because the list is full.
 */
package com.meltavex.mini.android.lbsgroup;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class CreateVoteFragment$VoteAdapter$4 implements View.OnClickListener {
    private CreateVoteFragment$VoteAdapter adapter;

    CreateVoteFragment$VoteAdapter$4(CreateVoteFragment$VoteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.canAddItem) {
            adapter.addOptionItem();
            adapter.refreshState();
        } else {
            Methods.showToast(adapter.fragment.getResources().getString(
                    2131757402),
                    false);
        }
    }
}
