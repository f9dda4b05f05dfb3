/*
 * Handler that updates the fragment after the portrait-upload events sent by the receiver in $4.
 * It overrides dispatchMessage, so each message goes straight to the switch. 10001 shows the
 * uploaded main image and copies all four URLs into the current mode's portrait map. 10002 shows
 * the progress bar and 10003 dismisses it. Other codes are ignored.
 */
package com.meltavex.mini.android.lbsgroup.create;

import android.os.Handler;
import android.os.Message;

class LbsGroupCreateFragment$5 extends Handler {
    private LbsGroupCreateFragment fragment;

    LbsGroupCreateFragment$5(LbsGroupCreateFragment lbsGroupCreateFragment) {
        this.fragment = lbsGroupCreateFragment;
    }

    @Override // android.os.Handler
    public void dispatchMessage(Message message) {
        switch (message.what) {
            // portrait upload succeeded
            case 10001:
                // With no portrait view, neither the image nor the mode maps are updated, but the
                // progress bar is still dismissed below.
                if (LbsGroupCreateFragment.portraitViewOf(this.fragment) != null) {
                    LbsGroupCreateFragment.showPortrait(this.fragment, LbsGroupCreateFragment.portraitViewOf(this.fragment), this.fragment.uploadedPortrait.get("img_main"));
                    // The current mode decides which map receives the URLs. For example, an upload
                    // that finishes in private mode fills privatePortrait, which $9 shows on a
                    // later switch back to private.
                    if (this.fragment.isPublicMode) {
                        this.fragment.publicPortrait.put("img_tiny", this.fragment.uploadedPortrait.get("img_tiny"));
                        this.fragment.publicPortrait.put("img_head", this.fragment.uploadedPortrait.get("img_head"));
                        this.fragment.publicPortrait.put("img_main", this.fragment.uploadedPortrait.get("img_main"));
                        this.fragment.publicPortrait.put("img_large", this.fragment.uploadedPortrait.get("img_large"));
                    } else {
                        this.fragment.privatePortrait.put("img_tiny", this.fragment.uploadedPortrait.get("img_tiny"));
                        this.fragment.privatePortrait.put("img_head", this.fragment.uploadedPortrait.get("img_head"));
                        this.fragment.privatePortrait.put("img_main", this.fragment.uploadedPortrait.get("img_main"));
                        this.fragment.privatePortrait.put("img_large", this.fragment.uploadedPortrait.get("img_large"));
                    }
                }
                if (this.fragment.hasProgressBar()) {
                    this.fragment.dismissProgressBar();
                    return;
                }
                return;
            // portrait upload in progress
            case 10002:
                // The bar is shown only when hasProgressBar reports true.
                if (this.fragment.hasProgressBar()) {
                    this.fragment.showProgressBar();
                    return;
                }
                return;
            // portrait upload failed
            case 10003:
                if (this.fragment.hasProgressBar()) {
                    this.fragment.dismissProgressBar();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
