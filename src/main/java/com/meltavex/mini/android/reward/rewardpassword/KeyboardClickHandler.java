/*
 * Keeps the fragment's password string in step with the custom keyboard. Digits are appended up to
 * six characters, delete drops the last one, and clear empties it. After each change, submit is
 * made clickable and shown active only when exactly six characters are present, and the dots are
 * redrawn from the new string.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.reward.rewardKeyboard.KeyboardUtil$OnkeyboardClickListener;

class KeyboardClickHandler implements KeyboardUtil$OnkeyboardClickListener {
    private RewardConfirmPasswordFragment fragment;

    KeyboardClickHandler(RewardConfirmPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeleteClick() {
        // Delete on an empty entry changes nothing; any deletion leaves fewer than six characters,
        // so submit is always disabled afterwards.
        if (fragment.password.length() > 0) {
            fragment.password = fragment.password.substring(0, fragment.password.length() - 1);
            fragment.submitButton.setClickable(false);
            fragment.submitButton.setBackgroundResource(R.drawable.common_green_btn);
            fragment.updatePasswordDots(fragment.password);
        }
    }

    @Override
    public final void onClearClick() {
        fragment.password = "";
        fragment.submitButton.setClickable(false);
        fragment.submitButton.setBackgroundResource(R.drawable.common_green_btn);
        fragment.updatePasswordDots(fragment.password);
    }

    @Override
    public final void onNumberClick(String input) {
        // A full six-character entry ignores further digits. For example, from "12345", pressing 7
        // gives "123457" and enables submit.
        if (fragment.password.length() != 6) {
            if (fragment.password.length() < 6) {
                fragment.password = fragment.password + input;
            }
            if (fragment.password.length() == 6) {
                fragment.submitButton.setClickable(true);
                fragment.submitButton.setBackgroundResource(R.drawable.common_green_btn_active);
            } else {
                fragment.submitButton.setClickable(false);
                fragment.submitButton.setBackgroundResource(R.drawable.common_green_btn);
            }
            fragment.updatePasswordDots(fragment.password);
        }
    }
}
