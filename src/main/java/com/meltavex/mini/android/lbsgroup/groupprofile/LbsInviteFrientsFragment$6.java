/*
 * Click listener for the invite confirm button. Offline, it stops with a network toast. Otherwise
 * it opens a confirmation dialog titled with the text_7 string for invite type 1 and text_8
 * otherwise. The dialog's buttons are wired to LbsInviteFrientsFragment$6$2, which sends the
 * invites, and LbsInviteFrientsFragment$6$1, which does nothing.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;

class LbsInviteFrientsFragment$6 implements View.OnClickListener {
    final LbsInviteFrientsFragment fragment;

    LbsInviteFrientsFragment$6(LbsInviteFrientsFragment cf) {
        fragment = cf;
    }

    @Override
    public void onClick(View v) {
        BaseActivity mActivity = fragment.activity;
        if (!Methods.isNetworkAvailable()) {
            Methods.showToast(R.string.network_exception, false);
            return;
        }
        RenrenConceptDialog$Builder conceptDialog = new RenrenConceptDialog$Builder(
                fragment.getBaseActivity());
        conceptDialog
                .setTitle(
                        fragment.inviteType == 1 ? R.string.find_more_friends_dialog_text_7
                                : R.string.find_more_friends_dialog_text_8)
                .setPositiveButton(R.string.chat_dialog_title,
                        new LbsInviteFrientsFragment$6$2(this))
                .setNegativeButton(R.string.cancel_input,
                        new LbsInviteFrientsFragment$6$1(this))
                .create().show();
    }
}
