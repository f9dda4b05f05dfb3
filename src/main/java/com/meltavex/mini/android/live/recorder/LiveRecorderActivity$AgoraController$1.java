/*
 * Receives the streamer's link events and updates the recorder screen. When the remote user goes
 * offline outside pk status 1, it ends the link with a report. When the channel is left, it clears
 * the linking flag. When the remote video arrives, it shows the float entry, hides the link
 * entries, and places the remote view and the local preview side by side at half size.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class LiveRecorderActivity$AgoraController$1 implements AgoraStreamer.EventHandler {
    private LiveRecorderActivity$AgoraController controller;

    LiveRecorderActivity$AgoraController$1(LiveRecorderActivity$AgoraController controller) {
        this.controller = controller;
    }

    @Override
    public final void onRemoteUserOffline() {
        // In pk status 1 the link is kept and only firstLoad is reset.
        if(this.controller.activity.pkHelper.getStatus() == 1) {
            this.controller.activity.firstLoad = false;
            return;
        }

        this.controller.notifyFriendLeft();
        // Clears the remote view even when stopLink returned early because no link was marked.
        this.controller.remoteContainer.removeAllViews();
    }

    @Override
    public final void onChannelLeft() {
        // Only the linking flag changes; the views and the streamer are left untouched.
        LiveRecorderActivity$AgoraController.clearLinking(this.controller, false);
    }

    @Override
    public final void onRemoteViewReady(SurfaceView remoteView) {
        if(this.controller.activity.isFinishing()) {
            return;
        }

        this.controller.remoteContainer.removeAllViews();
        this.controller.activity.firstLoad = true;
        if(this.controller.activity.playerLinkManager != null) {
            FrameLayout.LayoutParams entryParams = (FrameLayout.LayoutParams) this.controller.activity.floatEntryLayout.getLayoutParams();
            // For a 1080x1920 screen, a 60 px status bar and 10 dp = 30 px: left margin 540 + 30 =
            // 570, and top margin 1860 * 0.15 + 30 = 309.
            entryParams.leftMargin = Variables.screenWidthForPortrait / 2 + Methods.dpToPx(10);
            entryParams.topMargin = (int) ((Variables.screenHeightForPortrait - Variables.statusBarHeight) * 0.15F + Methods.dpToPx(10));
            this.controller.activity.floatEntryLayout.setLayoutParams(entryParams);
            this.controller.activity.floatEntryText.setText(this.controller.activity.playerLinkManager.linkedUserName);
            this.controller.activity.floatEntryLayout.setVisibility(View.VISIBLE);
            this.controller.activity.isLinking = false;
        }
        this.controller.activity.pkOptionIcon.setVisibility(View.GONE);
        this.controller.activity.linkEntry.setVisibility(View.GONE);
        // At link level 2, link mode 1 shows the pk icon and 0 shows the pk button; other values
        // leave the button as it was.
        if(this.controller.activity.linkLevel == 2) {
            if(this.controller.activity.linkMode == 1) {
                this.controller.activity.pkOptionIcon.setVisibility(View.VISIBLE);
                this.controller.activity.pkButton.setVisibility(View.GONE);
            }
            else{
            	if(this.controller.activity.linkMode == 0){
            		this.controller.activity.pkOptionIcon.setVisibility(View.GONE);
                    this.controller.activity.pkButton.setVisibility(View.VISIBLE);
            	}
            }
        }

        // The remote view takes half the root's width and height at the right edge, 15% down. On a
        // 1080x1920 root that is 540x960 with a 288 px top margin.
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(this.controller.activity.rootContainer.getWidth() / 2, this.controller.activity.rootContainer.getHeight() / 2);
        viewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        viewParams.setMargins(0, this.controller.getPreviewTopMargin(), 0, 0);
        this.controller.remoteContainer.addView(remoteView, viewParams);
        // Shrinks the local preview to the same half size and top offset.
        LiveRecorderActivity$AgoraController.resizePreviewSmall(this.controller, true);
    }
}
