/*
 * Handles the deadline switch. Switching it on opens the date picker seeded from the current time,
 * and switching it off clears the deadline and hides its row.
 */
package com.meltavex.mini.android.lbsgroup;

import android.view.View;

import com.meltavex.mini.android.view.SlipButton$OnChangedListener;

class CreateVoteFragment$3 implements SlipButton$OnChangedListener {
    private CreateVoteFragment fragment;

    CreateVoteFragment$3(CreateVoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(View sButton, boolean CheckState) {
        // The switch is forced back off until a deadline exists; CreateVoteFragment$8$1 turns it
        // on only after a time has been picked.
        if (!fragment.deadlineSet) {
            fragment.deadlineSwitch.setStatus(false);
        }

        if (CheckState) {
            fragment.showDatePicker(true);
        } else {
            fragment.deadlineSet = false;
            fragment.deadlineRow.setVisibility(View.GONE);
        }

    }
}
