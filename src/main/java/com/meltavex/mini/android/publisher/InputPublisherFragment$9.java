package com.meltavex.mini.android.publisher;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

/**
 * The privacy row: opens the privacy chooser with the current value; the choice comes back under
 * request code 1024 as "privacy_value".
 */
class InputPublisherFragment$9 implements View.OnClickListener {
    private final InputPublisherFragment fragment;

    InputPublisherFragment$9(InputPublisherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putInt("privacy_value", this.fragment.privacyValue);
        TerminalIAcitvity.startFragmentForResult(this.fragment.activity, PublisherPrivacyFragment.class, args, 1024);
    }
}
