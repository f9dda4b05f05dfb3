/*
 * Limit-row click handler. It reopens the multi-choice limit dialog so the user can change a limit
 * already chosen.
 */
package com.meltavex.mini.android.lbsgroup;

import android.view.View;

class CreateVoteFragment$7 implements View.OnClickListener {
    private CreateVoteFragment fragment;

    CreateVoteFragment$7(CreateVoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showChoiceDialog();
    }
}
