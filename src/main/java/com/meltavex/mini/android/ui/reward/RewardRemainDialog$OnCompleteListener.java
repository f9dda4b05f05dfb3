/*
 * Confirmation callback that RewardRemainDialog stores through setOnCompleteListener.
 */
package com.meltavex.mini.android.ui.reward;

public interface RewardRemainDialog$OnCompleteListener{
    public void onConfirm();
}
