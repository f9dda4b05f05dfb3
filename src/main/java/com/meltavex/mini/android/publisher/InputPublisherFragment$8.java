package com.meltavex.mini.android.publisher;

import android.view.View;

/**
 * The camera button: opens the photo picker, which also offers the camera.
 */
class InputPublisherFragment$8 implements View.OnClickListener {
    private final InputPublisherFragment fragment;

    InputPublisherFragment$8(InputPublisherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.pickPhotos();
    }
}
