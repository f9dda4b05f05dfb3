/*
 * Negative-button listener of the invite confirmation dialog; it takes no action, so selections
 * stay as they are.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.view.View;

class LbsInviteFrientsFragment$6$1 implements View.OnClickListener {
    private LbsInviteFrientsFragment$6 outer;

    LbsInviteFrientsFragment$6$1(LbsInviteFrientsFragment$6 cf) {
    }

    @Override
    public void onClick(View view) {
        // 取消时不做处理
    }
}
