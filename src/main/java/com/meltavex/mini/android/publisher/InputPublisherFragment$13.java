/*
 * When the soft keyboard shows, this listener sizes the content editor to fit above it. For both
 * show and hide, it posts panel cleanup to the root layout, so that work runs after the current
 * event.
 */
package com.meltavex.mini.android.publisher;

import android.view.WindowManager;

import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;

class InputPublisherFragment$13 implements InputPublisherLayout.KeyboardChangeListener {
    final InputPublisherFragment fragment;

    InputPublisherFragment$13(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onKeyboardChanged(int i) {
        switch (i) {
            // soft keyboard shown
            case 100:
                this.fragment.views.rootLayout.post(new InputPublisherFragment$13$1(this));
                this.fragment.emotionPanelOpen = false;
                int statusBarHeight = Methods.getStatusBarHeight();
                // Example: a 1920 px display, a 700 px keyboard, a 60 px status bar and 84 dp =
                // 252 px at density 3 give 1920 - 700 - 60 - 252 = 908.
                int height = ((WindowManager) this.fragment.activity.getSystemService("window")).getDefaultDisplay().getHeight() - InputPublisherLayout.keyboardHeight;
                this.fragment.maxHeightValue = (height - statusBarHeight) - DisplayUtil.dipToPx(84.0f);
                this.fragment.editBaseMaxHeight = this.fragment.maxHeightValue;
                // A player shown before the first measurement costs its 41 dp only once: 908 - 123
                // = 785, while the base keeps 908.
                if (this.fragment.playerShownBeforeMeasure && !this.fragment.isEditHeightMeasured) {
                    this.fragment.maxHeightValue -= DisplayUtil.dipToPx(41.0f);
                }
                this.fragment.views.contentEditText.setMaxHeight(this.fragment.maxHeightValue);
                this.fragment.isEditHeightMeasured = true;
                // 32 is SOFT_INPUT_ADJUST_RESIZE, so the window resizes around the keyboard from
                // now on.
                this.fragment.getHostActivity().getWindow().setSoftInputMode(32);
                return;
            // soft keyboard hidden
            case 101:
                this.fragment.views.rootLayout.post(new InputPublisherFragment$13$2(this));
                return;
            default:
                return;
        }
    }
}
