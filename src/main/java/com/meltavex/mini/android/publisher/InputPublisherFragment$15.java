/*
 * Watches the content editor. It forwards edits to an optional outside listener, refreshes the
 * publish button on each change and shows a counter once the text exceeds the limit.
 */
package com.meltavex.mini.android.publisher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputPublisherFragment$15 implements TextWatcher {
    private InputPublisherFragment fragment;

    InputPublisherFragment$15(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // onTextChanged is forwarded only in publish modes 0 and 1, while the before and after
        // callbacks are forwarded in every mode.
        if ((this.fragment.publishMode == 0 || this.fragment.publishMode == 1) && this.fragment.textChangeListener != null) {
            this.fragment.textChangeListener.onTextChanged(charSequence, start, before, count);
        }
        this.fragment.updatePublishButton();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (this.fragment.textChangeListener != null) {
            this.fragment.textChangeListener.beforeTextChanged(charSequence, start, count, after);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (PublisherEditText.countEffectiveLength(editable.toString()) > this.fragment.maxLength) {
            this.fragment.views.counterTextView.setVisibility(View.VISIBLE);
            // The counter is the effective length from PublisherEditText minus the limit: an
            // effective length of 150 against a limit of 140 shows -10.
            this.fragment.views.counterTextView.setText("-" + (PublisherEditText.countEffectiveLength(editable.toString()) - this.fragment.maxLength));
            // isOverLimit is updated before the outside afterTextChanged callback runs, so that
            // listener sees the current value.
            this.fragment.isOverLimit = true;
        } else {
            this.fragment.views.counterTextView.setVisibility(View.GONE);
            this.fragment.isOverLimit = false;
        }
        if (this.fragment.textChangeListener != null) {
            this.fragment.textChangeListener.afterTextChanged(editable);
        }
    }
}
