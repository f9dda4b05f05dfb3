/*
 * Deadline-row click handler. It reopens the date picker starting from the date already chosen
 * (initial false), instead of resetting it to the next whole hour.
 */
package com.meltavex.mini.android.lbsgroup;

import android.view.View;

class CreateVoteFragment$6 implements View.OnClickListener {
    private CreateVoteFragment fragment;

    CreateVoteFragment$6(CreateVoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDatePicker(false);
    }
}
