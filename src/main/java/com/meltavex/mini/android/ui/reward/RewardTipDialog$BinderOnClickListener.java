/*
 * Callback with no arguments that RewardTipDialog stores through its binder listener setters.
 */
package com.meltavex.mini.android.ui.reward;

public interface RewardTipDialog$BinderOnClickListener {

    void onBinderClick();
}
