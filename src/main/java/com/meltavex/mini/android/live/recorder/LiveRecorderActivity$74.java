/*
 * Callback from the player link manager for the recorder. When a link is made, it starts the link
 * through agoraController and places the floating entry in the upper part of the screen with the
 * linked user's name. It also clears isLinking. When the panel state changes, it hides the link
 * entry and shows the PK option. It then starts or stops a pulsing alpha loop on the link icon,
 * and closing also dismisses the option popup.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import android.view.View;

class LiveRecorderActivity$74 implements LivePlayerLinkManager.RecorderCallback {
    final LiveRecorderActivity activity;

    LiveRecorderActivity$74(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override // com.meltavex.mini.android.live.recorder.LivePlayerLinkManager$RecorderCallback
    public final void onLinkEstablished(int i, String str) {
        LiveRecorderActivity$AgoraController.startLinkWith(this.activity.agoraController, i, str);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.activity.floatEntryLayout.getLayoutParams();
        // Left margin is half the portrait width plus 10dp. Top margin is 15% of the portrait
        // height less the status bar, plus 10dp; for example, (1920 - 60) * 0.15 gives 279px
        // before the dp offset.
        layoutParams.leftMargin = Variables.screenWidthForPortrait / 2;
        layoutParams.leftMargin += Methods.dpToPx(10);
        layoutParams.topMargin = (int) ((Variables.screenHeightForPortrait - Variables.statusBarHeight) * 0.15f);
        layoutParams.topMargin += Methods.dpToPx(10);
        this.activity.floatEntryLayout.setLayoutParams(layoutParams);
        this.activity.floatEntryText.setText(this.activity.playerLinkManager.linkedUserName);
        this.activity.floatEntryLayout.setVisibility(View.VISIBLE);
        this.activity.isLinking = false;
    }

    @Override // com.meltavex.mini.android.live.recorder.LivePlayerLinkManager$RecorderCallback
    public final void onPanelChanged(boolean z) {
        if (!z) {
            this.activity.linkOptionPopup.dismiss();
            this.activity.playerLinkOptionIcon.setSelected(false);
        }
        this.activity.linkEntry.setVisibility(View.GONE);
        this.activity.pkOptionIcon.setVisibility(View.VISIBLE);
        if (z) {
            this.activity.linkIcon.clearAnimation();
            // The alpha animations are created once and reused, and their paired listeners make
            // the end of each one start the other.
            if (this.activity.fadeInAlpha == null) {
                this.activity.fadeInAlpha = new AlphaAnimation(1.0f, 0.3f);
                this.activity.fadeInAlpha.setDuration(1500L);
                if (this.activity.fadeOutAlpha == null) {
                    this.activity.fadeOutAlpha = new AlphaAnimation(0.3f, 1.0f);
                    this.activity.fadeOutAlpha.setDuration(1500L);
                    this.activity.fadeOutAlpha.setAnimationListener(new LiveRecorderActivity$74$1(this));
                }
                this.activity.fadeInAlpha.setAnimationListener(new LiveRecorderActivity$74$2(this));
            }
            this.activity.linkIcon.startAnimation(this.activity.fadeInAlpha);
            return;
        }
        this.activity.linkIcon.clearAnimation();
    }
}
