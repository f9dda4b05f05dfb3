/*
 * When the content editor gains focus and a selection restore is pending, the flag is cleared
 * first and then the cursor moves to the saved index. Each request is therefore restored only
 * once.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class InputPublisherFragment$18 implements View.OnFocusChangeListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$18(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (view.getId() == this.fragment.views.contentEditText.getId() && hasFocus && this.fragment.needRestoreSelection) {
            this.fragment.setNeedRestoreSelection(false);
            this.fragment.views.contentEditText.setSelection(this.fragment.restoreSelectionIndex);
        }
    }
}
