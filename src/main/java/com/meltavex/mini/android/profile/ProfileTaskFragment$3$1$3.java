/*
 * Handler for the sign task item's action. It opens a SignTaskDialog filled from the fragment's
 * sign state, and the dialog's confirm button triggers the sign-in request.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.profile.dialog.SignTaskDialog;
import com.meltavex.mini.android.tokenmoney.TokenMoneyUtil;
import com.meltavex.mini.android.utils.AppUtils;

class ProfileTaskFragment$3$1$3 implements View.OnClickListener {
    final ProfileTaskFragment$3$1 parent;

    ProfileTaskFragment$3$1$3(final ProfileTaskFragment$3$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final View v) {
        // Sign-in needs a bound phone: bindStatus 0 shows a toast and opens nothing.
        if (parent.bindStatus == 0) {
            AppUtils.showShortToast("您尚未绑定手机，绑定后即可领取奖励~");
            return;
        }
        if (TokenMoneyUtil.isRapidClick()) {
            return;
        }
        // A dialog that is already showing is not replaced, so repeated taps open at most one.
        if (parent.owner.fragment.signTaskDialog != null && parent.owner.fragment.signTaskDialog
                .isShowing()) {
            return;
        }

        parent.owner.fragment.signTaskDialog = new SignTaskDialog(parent.owner.fragment.getHostActivity());
        // The claim is offered only when signedToday is 0; signDay and the seven-entry signedDays
        // array fill the week view.
        parent.owner.fragment.signTaskDialog
                .setClaimable(
                        (parent.owner.fragment.signedToday == 0))
                .setSignedDays(parent.owner.fragment.signDay)
                .setSignStates(parent.owner.fragment.signedDays)
                .setOnConfirmClickListener(
                        new ProfileTaskFragment$3$1$3$1(this))
                .show();
    }
}
