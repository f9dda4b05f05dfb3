/*
 * Listener for the "关闭" button of the dialog that TitleBarClickListener shows; its onClick body is
 * empty.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import android.view.View;

class TitleBarCancelListener implements View.OnClickListener {
    private TitleBarClickListener parent;

    TitleBarCancelListener(TitleBarClickListener listener) {
    }

    @Override
    public void onClick(View view) {
    }
}
