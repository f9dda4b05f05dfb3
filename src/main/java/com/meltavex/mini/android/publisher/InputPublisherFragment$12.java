/*
 * Reacts to a checkbox toggle by enabling or disabling the publish button and showing a warning
 * toast, depending on the fragment's type and publish mode.
 */
package com.meltavex.mini.android.publisher;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.meltavex.mini.android.utils.Methods;

class InputPublisherFragment$12 implements CompoundButton.OnCheckedChangeListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$12(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Type 4 ignores the toggle entirely.
        if (this.fragment.mType != 4) {
            if (this.fragment.publishMode != -1) {
                if (this.fragment.mType != 5) {
                    // For other types, checking with an empty or null title blocks publishing and
                    // warns, and unchecking re-enables it. Checking while a title is set leaves
                    // the button as it was.
                    if (isChecked && TextUtils.isEmpty(this.fragment.mTitle)) {
                        this.fragment.publishButton.setClickable(false);
                        Methods.showToast(this.fragment.mResources.getString(2131756306), false);
                    } else if (!isChecked) {
                        this.fragment.publishButton.setClickable(true);
                    }
                } else if (isChecked) {
                    this.fragment.publishButton.setClickable(true);
                } else if (!isChecked) {
                    this.fragment.publishButton.setClickable(false);
                    Methods.showToast(this.fragment.mResources.getString(2131756755), false);
                }
            } else if (this.fragment.mType != 5) {
                if (isChecked) {
                    Methods.showToast(this.fragment.mResources.getString(2131756306), false);
                }
            } else if (!isChecked) {
                Methods.showToast(this.fragment.mResources.getString(2131756755), false);
            }
        }
    }
}
