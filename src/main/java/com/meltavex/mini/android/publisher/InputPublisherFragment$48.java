/*
 * Runnable that builds a new FullScreenGuideView on the fragment's activity, adds two drawable
 * images to it and shows it, replacing the guideView the fragment held before.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class InputPublisherFragment$48 implements Runnable {
    private InputPublisherFragment fragment;

    InputPublisherFragment$48(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public void run() {
        this.fragment.guideView = new FullScreenGuideView(this.fragment.activity);
        // The fourth argument adds Variables.statusBarHeight to a dp offset, 13 dp here and 22 dp
        // for the next image, so the value follows the device's status bar height in pixels.
        this.fragment.guideView.addImage(R.drawable.video_rapidpub_triangle, 53, 0, Variables.statusBarHeight + Methods.dpToPx(13), Methods.dpToPx(10), 0, null);
        this.fragment.guideView.addImage(R.drawable.publish_guide_text, 53, 0, Variables.statusBarHeight + Methods.dpToPx(22), Methods.dpToPx(52), 0, null);
        this.fragment.guideView.show();
    }
}
