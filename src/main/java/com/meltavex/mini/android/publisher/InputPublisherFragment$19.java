/*
 * A click on the voice icon toggles the recorder panel. If the panel is shown, it is dismissed
 * with an animation; otherwise the icon is selected, the keyboard hidden and the recorder shown.
 * The event is logged either way.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class InputPublisherFragment$19 implements View.OnClickListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$19(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onClick(View view) {
        // The pivot sits at the icon's horizontal center on the recorder's top edge; for example,
        // left 200 and width 80 give pivotX 240.
        this.fragment.views.recorderView.setPivotX(this.fragment.views.voiceIconView.getLeft() + (this.fragment.views.voiceIconView.getWidth() / 2));
        this.fragment.views.recorderView.setPivotY(0.0f);
        if (this.fragment.views.recorderView.isShown()) {
            this.fragment.views.scrollView.setScrollable(true);
            this.fragment.views.recorderView.dismissWithAnimation(false);
        } else {
            this.fragment.views.voiceIconView.setSelected(true);
            this.fragment.hideKeyboard();
            this.fragment.showRecorder();
        }
        PublisherOpLog.logCaEvent("Fb");
    }
}
