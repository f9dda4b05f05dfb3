/*
 * Attached to the fragment's themed title-bar icon. Each click logs the "Xe"/"Fa" event and then
 * shows the same cancel dialog as the back key, with TitleBarConfirmListener on the confirm button
 * and TitleBarCancelListener on the close button.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.RewardDialogUtils;

/**
 * Asks the user whether to cancel the operation when the title bar is clicked.
 */
class TitleBarClickListener implements View.OnClickListener {
    final RewardConfirmPasswordFragment fragment;

    TitleBarClickListener(RewardConfirmPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        OpLog.forKey("Xe").withAction("Fa").send();
        RewardDialogUtils.showTipDialog(fragment.getHostActivity(), "确定取消本次操作?", true, "确定", new TitleBarConfirmListener(this), true, true, "关闭", new TitleBarCancelListener(this), false);
    }
}
