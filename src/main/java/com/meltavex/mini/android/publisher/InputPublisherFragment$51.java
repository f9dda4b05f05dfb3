/*
 * Click listener that only closes the fragment's exitDialog; the null check lets it run even when
 * no dialog was created.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class InputPublisherFragment$51 implements View.OnClickListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$51(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.exitDialog != null && this.fragment.exitDialog.isShowing()) {
            this.fragment.exitDialog.dismiss();
        }
    }
}
