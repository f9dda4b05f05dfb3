package com.meltavex.mini.android.publisher;

import android.view.View;

/**
 * Tap on the location row while no place is known: asks for the location and starts locating.
 */
class InputPublisherFragment$OnPoiClickListener implements View.OnClickListener {
    private final InputPublisherFragment fragment;

    InputPublisherFragment$OnPoiClickListener(InputPublisherFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.locationRequested = true;
        this.fragment.startLocate();
        // State 2 shows the row as locating until the result posts state 4 or 5.
        this.fragment.postLocationState(2);
    }
}
