package com.meltavex.mini.android.publisher;

import android.view.View;

class InputPublisherFragment$19 implements View.OnClickListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$19(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onClick(View view) {
        // The pivot sits at the sound button's horizontal centre and the panel's top edge.
        this.fragment.views.soundPanel.setPivotX(this.fragment.views.soundButton.getLeft() + (this.fragment.views.soundButton.getWidth() / 2));
        this.fragment.views.soundPanel.setPivotY(0.0f);
        // If the panel is shown, it is hidden. Otherwise the keyboard is hidden before the panel
        // opens.
        if (this.fragment.views.soundPanel.isShown()) {
            this.fragment.views.scrollView.setScrollable(true);
            this.fragment.views.soundPanel.setPanelShown(false);
        } else {
            this.fragment.views.soundButton.setSelected(true);
            this.fragment.hideSoftInput();
            this.fragment.showSoundPanel();
        }
        // Logged on both opening and closing.
        PublisherOpLog.logCaEvent("Fb");
    }
}
