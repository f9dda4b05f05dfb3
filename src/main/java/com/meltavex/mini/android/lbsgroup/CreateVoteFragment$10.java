/*
 * Click handler for the title-bar view made in createCenterView. It hands control to
 * fragment.back(), which decides whether to leave at once or ask first.
 */
package com.meltavex.mini.android.lbsgroup;

import android.view.View;

class CreateVoteFragment$10 implements View.OnClickListener {
    private CreateVoteFragment fragment;

    CreateVoteFragment$10(CreateVoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.back();
    }
}
