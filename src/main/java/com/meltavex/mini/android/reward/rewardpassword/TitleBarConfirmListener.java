/*
 * Confirm button of the title-bar cancel dialog: it reaches the fragment through the parent
 * listener and finishes the host activity.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import android.view.View;

class TitleBarConfirmListener implements View.OnClickListener {
    private TitleBarClickListener parent;

    TitleBarConfirmListener(TitleBarClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(View view) {
        this.parent.fragment.activity.finish();
    }
}
