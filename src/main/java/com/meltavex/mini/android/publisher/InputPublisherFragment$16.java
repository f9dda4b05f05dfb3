/*
 * Click handler that makes the option panel visible; a repeated click leaves it visible, because
 * this handler never hides it.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class InputPublisherFragment$16 implements View.OnClickListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$16(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.views.optionPanel.setVisibility(View.VISIBLE);
    }
}
