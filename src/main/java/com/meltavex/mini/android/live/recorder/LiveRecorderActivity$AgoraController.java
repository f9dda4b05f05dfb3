/*
 * Runs a two-person RTC link on top of the recorder stream. Starting a link parses the channel
 * name, saves and darkens the root background, lazily creates the AgoraStreamer with a $1 event
 * handler and inflates the remote container, then joins the channel and sets linking. stopLink
 * undoes the screen changes, resets pk and link state, and leaves the channel. The linking flag
 * guards both paths, so a start during a link and a stop without one do nothing. A 15 second
 * timeout, scheduled and removed on the main looper, runs $2 to stop the link quietly.
 */
package com.meltavex.mini.android.live.recorder;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class LiveRecorderActivity$AgoraController {
    final LiveRecorderActivity activity;
    /**
     * Created on the first link and reused for later ones until it is destroyed.
     */
    AgoraStreamer agoraStreamer;
    /**
     * Root background from before the link; stopLink puts it back, and null means nothing is
     * restored.
     */
    Drawable savedBackground;
    /**
     * Set when a channel is joined. stopLink does not clear it; only clearLinking does, and the
     * channel-left event calls clearLinking.
     */
    boolean linking;
    /**
     * Created lazily on the main looper and kept together with the same runnable, so
     * removeCallbacks can find what postDelayed queued.
     */
    private Handler timeoutHandler;
    private Runnable timeoutRunnable;
    /**
     * Inflated once from its ViewStub and cached, because a ViewStub can only be inflated one
     * time.
     */
    RelativeLayout remoteContainer;

    private LiveRecorderActivity$AgoraController(LiveRecorderActivity arg1) {
        super();
        this.activity = arg1;
        this.linking = false;
    }

    /**
     * The byte argument is ignored.
     */
    LiveRecorderActivity$AgoraController(LiveRecorderActivity arg1, byte arg2) {
        this(arg1);
    }

    /** Whether a link (an RTC channel) is up. */
    final boolean isInChannel() {
        return this.linking;
    }

    /**
     * The activity leaves the foreground during a link: the camera that feeds the channel
     * pauses; the channel itself stays joined.
     */
    final void pause() {
        this.activity.liveRecorder.onPause();
    }

    /**
     * Resumes the camera feed that pause stopped.
     */
    final void resume() {
        this.activity.liveRecorder.onResume();
    }

    /**
     * Stops with quiet set to false, so the end of the link is reported to the server.
     */
    static void stopLinkAndReport(LiveRecorderActivity$AgoraController controller) {
        controller.stopLink(false);
    }

    static void startLinkWith(LiveRecorderActivity$AgoraController controller, int peerUserId, String channelName) {
        if(!controller.linking) {
            // Integer.valueOf throws NumberFormatException for a non-numeric channel name, before
            // any screen state changes.
            SettingManager.getInstance().setLinkChannelId(Integer.valueOf(channelName));
            controller.savedBackground = controller.activity.rootContainer.getBackground();
            // The previous background is saved just above so that stopLink can restore it.
            controller.activity.rootContainer.setBackgroundColor(-14079694);
            if(controller.agoraStreamer == null) {
                controller.agoraStreamer = new AgoraStreamer(controller.activity, ((KSYLiveRecorder)controller.activity.liveRecorder), new LiveRecorderActivity$AgoraController$1(controller));
            }
            if(controller.remoteContainer == null) {
                controller.remoteContainer = ((RelativeLayout)((ViewStub)controller.activity.findViewById(R.id.pk_container_stub)).inflate());
            }
            // Joins the channel and pushes to the room's push URL, using a server layout built for
            // this user and the peer.
            controller.agoraStreamer.recordAndJoinChannel(channelName, ((int)Variables.user_id), controller.activity.liveRoomInfo.pushUrl, AgoraServerLayoutUtil.createTwoUserLayout(((int)Variables.user_id), peerUserId));
            controller.linking = true;
        }
    }

    static void resizePreviewSmall(LiveRecorderActivity$AgoraController controller, boolean small) {
        // The flag is ignored; the preview always goes small.
        controller.resizePreview(true);
    }

    private void destroyStreamer() {
        if(this.agoraStreamer != null) {
            this.agoraStreamer.destroy();
            this.agoraStreamer = null;
        }
    }

    private void saveBackground() {
        this.savedBackground = this.activity.rootContainer.getBackground();
        this.activity.rootContainer.setBackgroundColor(-14079694);
    }

    private void restoreBackground() {
        if(this.savedBackground != null) {
            this.activity.rootContainer.setBackgroundDrawable(this.savedBackground);
        }
    }

    private void leaveLink() {
        this.stopLink(false);
    }

    final int getPreviewTopMargin() {
        // Returns 15% of the root height, truncated; a 1920 px root gives 288.
        return (int)(((float)this.activity.rootContainer.getHeight())*0.15f);
    }

    private void startTimeoutTimer() {
        if(this.timeoutHandler == null) {
            this.timeoutHandler = new Handler(this.activity.getMainLooper());
            this.timeoutRunnable = new LiveRecorderActivity$AgoraController$2(this);
        }

        // Posting again before the delay ends queues another run; removeCallbacks drops every
        // queued one.
        this.timeoutHandler.postDelayed(this.timeoutRunnable, 15000);
    }

    private void cancelTimeoutTimer() {
        if(this.timeoutHandler != null) {
            this.timeoutHandler.removeCallbacks(this.timeoutRunnable);
        }
    }

    /**
     * Only clears the flag and returns false, whatever the value is.
     */
    static boolean clearLinking(LiveRecorderActivity$AgoraController controller, boolean value) {
        controller.linking = false;
        return false;
    }

    static void destroyStreamerOf(LiveRecorderActivity$AgoraController controller) {
        if(controller.agoraStreamer != null) {
            controller.agoraStreamer.destroy();
            controller.agoraStreamer = null;
        }
    }

    static void stopLinkQuietly(LiveRecorderActivity$AgoraController controller, boolean quiet) {
        // The quiet argument is ignored; the stop is always quiet.
        controller.stopLink(true);
    }

    final void stopLink(boolean quiet) {
        if(!this.linking) {
            return;
        }
        if(this.savedBackground != null) {
            this.activity.rootContainer.setBackgroundDrawable(this.savedBackground);
        }
        this.activity.pkHelper.reset();
        // Only report the end of the link to the server when not stopped quietly
        if(!quiet) {
            ServiceProvider.updateLinkLiveState(0, ((int)Variables.user_id), this.activity.liveRoomInfo.id, ((int)this.activity.playerLinkManager.linkedUserId), this.activity.playerLinkManager.linkedRoomId, 2, null, false);
        }
        // Reset only after the report above, because the report reads the linked user and room
        // ids.
        this.activity.playerLinkManager.resetState();
        // The pk option icon stays visible unless the link mode is 0.
        this.activity.pkOptionIcon.setVisibility((this.activity.linkMode == 0 ? View.GONE: View.VISIBLE));
        this.activity.linkEntry.setVisibility(View.GONE);
        this.activity.pkButton.setVisibility(View.GONE);
        this.activity.floatEntryLayout.setVisibility(View.GONE);
        if(this.agoraStreamer != null) {
            this.agoraStreamer.leaveChannel(quiet);
        }

        // remoteContainer is set whenever linking is, because both start paths inflate it before
        // they set the flag.
        this.remoteContainer.removeAllViews();
        this.resizePreview(false);
        // Link mode and link status both return to 0.
        LiveRecorderActivity.resetLinkModeFor(this.activity, 0);
        SettingManager.getInstance().setLinkStatus(0);
        this.activity.playerLinkOptionIcon.setSelected(false);
        this.activity.pkOptionIcon.setSelected(false);
        this.activity.starPkRunning = false;
    }

    final void resizePreview(boolean small) {
        // A null container means no link has ever started, so there is no preview layout to
        // change.
        if(this.remoteContainer == null) {
            return;
        }

        FrameLayout.LayoutParams previewParams = ((FrameLayout.LayoutParams)this.activity.getPreviewView().getLayoutParams());
        if(small) {
            // Half the root size at the shared top offset, matching the remote view's box.
            previewParams.height = this.activity.rootContainer.getHeight() / 2;
            previewParams.width = this.activity.rootContainer.getWidth() / 2;
            previewParams.setMargins(0, this.getPreviewTopMargin(), 0, 0);
        }
        else {
            // Back to full screen with no margins.
            previewParams.height = ViewGroup.LayoutParams.FILL_PARENT;
            previewParams.width = ViewGroup.LayoutParams.FILL_PARENT;
            previewParams.setMargins(0, 0, 0, 0);
        }

        this.activity.getPreviewView().setLayoutParams(previewParams);
    }

    /**
     * Same steps as startLinkWith: begins a link unless one is running, and channelName must parse
     * as an integer.
     */
    private void startLink(int peerUserId, String channelName) {
        if(this.linking) {
            return;
        }

        SettingManager.getInstance().setLinkChannelId(Integer.valueOf(channelName));
        this.savedBackground = this.activity.rootContainer.getBackground();
        this.activity.rootContainer.setBackgroundColor(-14079694);
        if(this.agoraStreamer == null) {
            this.agoraStreamer = new AgoraStreamer(this.activity, ((KSYLiveRecorder)this.activity.liveRecorder), new LiveRecorderActivity$AgoraController$1(this));
        }
        if(this.remoteContainer == null) {
            this.remoteContainer = ((RelativeLayout)((ViewStub)this.activity.findViewById(R.id.pk_container_stub)).inflate());

        }
        this.agoraStreamer.recordAndJoinChannel(channelName, ((int)Variables.user_id), this.activity.liveRoomInfo.pushUrl, AgoraServerLayoutUtil.createTwoUserLayout(((int)Variables.user_id), peerUserId));
        this.linking = true;
    }

    /**
     * Shows a toast that the friend left the link, then stops the link with a report.
     */
    public final void notifyFriendLeft() {
        Methods.showToast("您的好友退出了连线直播", true);
        this.stopLink(false);
    }

    /**
     * Reads the same flag as isInChannel.
     */
    public final boolean isLinking() {
        return this.linking;
    }

    public final void removeTimeout() {
        if(this.timeoutHandler != null) {
            this.timeoutHandler.removeCallbacks(this.timeoutRunnable);
        }
    }

    /**
     * Same as startTimeoutTimer: after 15 s, $2 stops the link quietly unless removeTimeout runs
     * first.
     */
    public final void scheduleTimeout() {
        if(this.timeoutHandler == null) {
            this.timeoutHandler = new Handler(this.activity.getMainLooper());
            this.timeoutRunnable = new LiveRecorderActivity$AgoraController$2(this);
        }

        this.timeoutHandler.postDelayed(this.timeoutRunnable, 15000);
    }
}
