/*
 * Background tap handler for the guide overlay: it calls the optional guide click listener first,
 * then dismisses the overlay when dismissOnClick is set, which is the default.
 */
package com.meltavex.mini.android.ui.view;

import android.view.View;

class FullScreenGuideView$1 implements View.OnClickListener {
  private FullScreenGuideView guideView;

  FullScreenGuideView$1(FullScreenGuideView fullScreenGuideView) {
    this.guideView = fullScreenGuideView;
  }

  @Override
  public void onClick(View view) {
        if (guideView.guideClickListener != null) {
            guideView.guideClickListener.onClick(view);
        }
        if (guideView.dismissOnClick) {
            guideView.dismiss();
        }
  }
}
