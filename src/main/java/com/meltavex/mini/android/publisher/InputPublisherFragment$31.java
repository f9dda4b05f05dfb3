/*
 * Restarts the location lookup on click. It sets locationRequested so that
 * InputPublisherFragment$30 will apply a later state 4, then resets the location and posts state
 * 1.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class InputPublisherFragment$31 implements View.OnClickListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$31(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.locationRequested = true;
        this.fragment.resetLocation();
        Methods.log("checkLocation");
        this.fragment.postLocationState(1);
    }
}
