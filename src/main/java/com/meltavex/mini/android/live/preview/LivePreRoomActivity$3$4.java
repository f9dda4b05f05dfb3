/*
 * Positive-button handler of the 35005 dialog in LivePreRoomActivity$3. It opens
 * RewardBindPhoneFragment through TerminalIAcitvity.startFragmentForResult from the activity,
 * passing a bundle whose "type" is 2 and 2 as the final argument.
 */
package com.meltavex.mini.android.live.preview;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.reward.bindphone.RewardBindPhoneFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class LivePreRoomActivity$3$4 implements View.OnClickListener {
    private LivePreRoomActivity$3 parent;

    LivePreRoomActivity$3$4(LivePreRoomActivity$3 parent) {
        this.parent = parent;
    }

    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        TerminalIAcitvity.startFragmentForResult(this.parent.activity, RewardBindPhoneFragment.class, bundle, 2);
    }
}
