package com.meltavex.mini.android.reward.rewardKeyboard;

/**
 * Keys of the payment password keyboard.
 */
public interface KeyboardUtil$OnkeyboardClickListener {
    void onNumberClick(String num);

    void onClearClick();

    void onDeleteClick();
}
