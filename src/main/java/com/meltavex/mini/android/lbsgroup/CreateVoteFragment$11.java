/*
 * Positive button of the discard-confirmation dialog built in back(). It hides the soft keyboard
 * for the fragment's view and then leaves the screen through the base activity.
 */
package com.meltavex.mini.android.lbsgroup;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class CreateVoteFragment$11 implements View.OnClickListener {
    private CreateVoteFragment fragment;

    CreateVoteFragment$11(CreateVoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Methods.hideKeyboard(fragment.view);
        fragment.getBaseActivity().goBack();
    }
}
