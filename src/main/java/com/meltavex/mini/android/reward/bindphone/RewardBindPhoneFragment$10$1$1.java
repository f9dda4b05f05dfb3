/*
 * Opens the live pre-room screen after a successful verify for bind type 3, using the
 * publisher-show transition.
 */
package com.meltavex.mini.android.reward.bindphone;

import android.content.Intent;

import com.meltavex.mini.android.live.preview.LivePreRoomActivity;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;

class RewardBindPhoneFragment$10$1$1 implements Runnable {
    private RewardBindPhoneFragment$10$1 parentResponse;

    RewardBindPhoneFragment$10$1$1(RewardBindPhoneFragment$10$1 response) {
        parentResponse = response;
    }

    @Override
    public void run() {
        Intent intent = new Intent(parentResponse.parent.fragment.getBaseActivity(), LivePreRoomActivity.class);
        // A negative request code makes this act like a plain start, so no result comes back to
        // onActivityResult.
        parentResponse.parent.fragment.startActivityForResult(intent, -1);
        AnimationManager.applyTransition(parentResponse.parent.fragment.getBaseActivity(), true, AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
    }
}
