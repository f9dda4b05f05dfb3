/*
 * Handles the multi-choice limit switch. Switching it on opens the limit dialog, and switching it
 * off clears the limit and hides its row.
 */
package com.meltavex.mini.android.lbsgroup;

import android.view.View;

import com.meltavex.mini.android.view.SlipButton$OnChangedListener;

class CreateVoteFragment$2 implements SlipButton$OnChangedListener {
    private CreateVoteFragment fragment;

    CreateVoteFragment$2(CreateVoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(View sButton, boolean CheckState) {
        // The switch is forced back off until a limit exists, and it stays on only after
        // CreateVoteFragment$9 sets limitSet and turns it on again. A dismissed dialog therefore
        // leaves it off.
        if (!fragment.limitSet) {
            fragment.limitSwitch.setStatus(false);
        }
        if (CheckState) {
            fragment.showChoiceDialog();
        } else {
            fragment.limitSet = false;
            fragment.limitRow.setVisibility(View.GONE);
        }
    }
}
