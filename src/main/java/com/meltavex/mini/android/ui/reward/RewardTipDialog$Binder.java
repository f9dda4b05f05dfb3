/*
 * Declares one private RewardTipDialog field used alongside binder listeners.
 */
package com.meltavex.mini.android.ui.reward;

public class RewardTipDialog$Binder {

    private RewardTipDialog mDialog;

    public RewardTipDialog$Binder(RewardTipDialog mDialog) {
    }

}
