/*
 * Clears a set reply target when this button is tapped. The at-text, the clear button's
 * visibility, the record label and the editor text are reset together, so the four stay in step.
 */
package com.meltavex.mini.android.ui.publisher;

import android.text.TextUtils;
import android.view.View;

class CampusMiniPublisherView$11 implements View.OnClickListener {
    private CampusMiniPublisherView outerView;

    CampusMiniPublisherView$11(CampusMiniPublisherView campusMiniPublisherView) {
        this.outerView = campusMiniPublisherView;
    }

    public void onClick(View view) {
        // When no at-text is set the tap does nothing, so a second tap after clearing has no
        // effect.
        if (!TextUtils.isEmpty(this.outerView.mode.getAtText())) {
            this.outerView.mode.setAtText("");
            this.outerView.replyClearButton.setVisibility(View.GONE);
            this.outerView.recordTextView.setText("按住回复");
            this.outerView.editText.setText("");
        }
    }
}
