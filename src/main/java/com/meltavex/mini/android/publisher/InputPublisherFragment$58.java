/*
 * Runnable that shows a guide with a single close image near leftActionImageView, whose click goes
 * to InputPublisherFragment$58$1. It then hides the keyboard and calls setShareGuideNeeded(false).
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.utils.Methods;

class InputPublisherFragment$58 implements Runnable {
    final InputPublisherFragment fragment;

    InputPublisherFragment$58(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public void run() {
        int[] iArr = new int[2];
        this.fragment.views.leftActionImageView.getLocationInWindow(iArr);
        // The image is placed 6 dp up and left of the button's window position. If dpToPx(6)
        // returns 18, a button at (300, 900) gives (282, 882).
        iArr[0] = iArr[0] - Methods.dpToPx(6);
        iArr[1] = iArr[1] - Methods.dpToPx(6);
        // Dropping the old reference does not dismiss that guide; the new guide only replaces it
        // in the field.
        if (this.fragment.guideView != null) {
            this.fragment.guideView = null;
        }
        this.fragment.guideView = new FullScreenGuideView(this.fragment.activity);
        this.fragment.guideView.addImage(R.drawable.profile_tip_close, 51, iArr[0], iArr[1], 0, 0, new InputPublisherFragment$58$1(this));
        // setDismissOnClick(false) is applied before show, and closing is left to the close
        // image's listener, which calls dismiss itself.
        this.fragment.guideView.setDismissOnClick(false);
        this.fragment.guideView.show();
        Methods.hideKeyboard(this.fragment.views.contentEditText);
        SettingManager.getInstance().setShareGuideNeeded(false);
    }
}
