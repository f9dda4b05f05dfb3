/*
 * Click listener whose constructor and onClick both have empty bodies, so a click has no effect.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class InputPublisherFragment$44 implements View.OnClickListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$44(InputPublisherFragment inputPublisherFragment) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
