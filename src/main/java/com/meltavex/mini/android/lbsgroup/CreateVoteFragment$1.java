/*
 * Handles the anonymous-vote switch. Turning it on while voteAdapter.canAddItem is false (the
 * option list is full) flips it back off and shows a toast, so an anonymous vote and a full list
 * of options never exist together.
 */
package com.meltavex.mini.android.lbsgroup;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.SlipButton$OnChangedListener;

class CreateVoteFragment$1 implements SlipButton$OnChangedListener {
    private CreateVoteFragment fragment;

    CreateVoteFragment$1(CreateVoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(View sButton, boolean CheckState) {
        if (CheckState && !fragment.voteAdapter.canAddItem) {
            fragment.anonymousSwitch.setStatus(false);
            Methods.showToast(2131757406, false);
        }
    }
}
