/*
 * UI runnable with two outcomes. When the activity's blog tab is enabled, it shows a full-screen
 * guide image at the blog title's location and turns the publisher-guide setting off. Otherwise it
 * focuses the content edit text and shows the keyboard.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;

class InputPublisherFragment$47 implements Runnable {
    private InputPublisherFragment fragment;

    InputPublisherFragment$47(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.fragment.activity.isBlogTabEnabled()) {
            int[] blogTitleLocation = this.fragment.activity.getBlogTitleLocation();
            new StringBuilder("mFullScreenGuideView left = ").append(blogTitleLocation[0]).append(" top = ").append(blogTitleLocation[1]);
            this.fragment.guideView = new FullScreenGuideView(this.fragment.activity);
            // The image is placed using x from index 0 and y from index 1 of getBlogTitleLocation.
            this.fragment.guideView.addImage(R.drawable.guide_publisher_titletab, 51, blogTitleLocation[0], blogTitleLocation[1], 0, 0, null);
            this.fragment.guideView.show();
            // Turning the setting off is tied to the guide actually being shown.
            SettingManager.getInstance().setShowPublisherGuide(false);
            // Returning here means the keyboard is not shown while the guide is up.
            return;
        }
        this.fragment.views.contentEditText.requestFocus();
        this.fragment.showKeyboard();
    }
}
