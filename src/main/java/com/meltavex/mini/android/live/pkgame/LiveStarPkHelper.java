/*
 * Connects the match dialog to the host live-room view: it creates one dialog lazily, receives its
 * callbacks, and drives an overlay with two animated icons found in the host view. When the dialog
 * is cancelled mid-match, the overlay stays visible with its icons animating. Clicking the overlay
 * hides it and reopens the dialog, and a match or failure hides it again. On a match, the helper
 * decides which side asks the server to play together. The activity is held through a
 * WeakReference.
 */
package com.meltavex.mini.android.live.pkgame;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.lang.ref.WeakReference;

public class LiveStarPkHelper implements LiveStarPkDialog$DialogListenerI {
    WeakReference<Activity> activityRef;
    LiveStarPkDialog dialog;
    FrameLayout overlay;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private int liveId;
    /**
     * The icon passed to showDialog; marked selected on a match and unselected on failure.
     */
    private ImageView selectedIcon;
    LiveStarPkHelper$StartPlayTI playListener;

    public LiveStarPkHelper(Activity activity, int liveId, View view, LiveStarPkHelper$StartPlayTI playListener) {
        this.activityRef = new WeakReference<>(activity);
        this.liveId = liveId;
        this.playListener = playListener;
        this.overlay = (FrameLayout) view.findViewById(2131301540);
        this.leftIcon = (ImageView) view.findViewById(2131299755);
        this.rightIcon = (ImageView) view.findViewById(2131299756);
    }

    /**
     * i and i2 are the matched userId and roomId from the dialog. The smaller of this room's
     * liveId and that roomId becomes the shared id, so both sides pass the same string to
     * startPlay.
     */
    @Override
    public final void onMatched(final int i, final int i2) {
        if (this.overlay.getVisibility() == View.VISIBLE) {
            this.overlay.setVisibility(View.GONE);
            ((AnimationDrawable) this.leftIcon.getBackground()).stop();
            ((AnimationDrawable) this.rightIcon.getBackground()).stop();
        }
        if (this.selectedIcon != null) {
            this.selectedIcon.setSelected(true);
        }
        // Example: liveId 40 and roomId 85 give i3 = 40, so this side sends the request; liveId
        // 120 and roomId 85 give 85, so this side just starts playing. Equal ids make this side
        // send.
        final int i3 = this.liveId < i2 ? this.liveId : i2;
        // Only the side with the smaller id sends the request
        if (i3 == this.liveId) {
            // Sent with the current user id, the shared id, the partner's userId and roomId, and a
            // step value of 1; only result 1 starts playback.
            ServiceProvider.requestPlayTogether(1, (int) Variables.user_id, i3, i, i2, 1, (INetResponse) new INetResponse() {
                @Override
                public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (Methods.noError(iNetRequest, jsonObject)) {
                        if (jsonObject.getLong("result") == 1L) {
                            // startPlay is posted to the UI thread, as the dialog does for its own
                            // network callbacks.
                            activityRef.get().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    playListener.startPlay(i, Integer.toString(i3));
                                }
                            });
                            // Five seconds later, the same request is sent again with step value 3
                            // and no response handler.
                            RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ServiceProvider.requestPlayTogether(1, (int) Variables.user_id, i3, i, i2, 3, null, false);
                                }
                            }, 5000);
                        } else {
                            Methods.showToast("一起播服务请求失败", false);
                        }
                    }
                }
            }, false);
        } else {
            // The side with the larger id starts at once without contacting the server.
            this.playListener.startPlay(i, Integer.toString(i3));
        }
    }

    @Override
    public final void onDialogShown() {
        // Reopening the dialog hides the background progress overlay and stops its icons.
        if (this.overlay.getVisibility() == View.VISIBLE) {
            this.overlay.setVisibility(View.GONE);
            ((AnimationDrawable) this.leftIcon.getBackground()).stop();
            ((AnimationDrawable) this.rightIcon.getBackground()).stop();
        }
    }

    @Override
    public final void onMatchFailed() {
        if (this.selectedIcon != null) {
            this.selectedIcon.setSelected(false);
        }
        this.overlay.setVisibility(View.GONE);
        ((AnimationDrawable) this.leftIcon.getBackground()).stop();
        ((AnimationDrawable) this.rightIcon.getBackground()).stop();
    }

    @Override
    public final void onDialogCancel(boolean z) {
        // z is the dialog's isMatching flag. Polling keeps running after a cancel, so the overlay
        // and icon animations stand in for the dialog; otherwise the overlay is hidden.
        if (z) {
            this.overlay.setVisibility(View.VISIBLE);
            ((AnimationDrawable) this.leftIcon.getBackground()).start();
            ((AnimationDrawable) this.rightIcon.getBackground()).start();
            return;
        }
        this.overlay.setVisibility(View.GONE);
    }

    public final void showDialog(ImageView selectedIcon) {
        // Built once and reused on later calls, with this helper as its listener.
        if (this.dialog == null) {
            this.dialog = new LiveStarPkDialog(this.activityRef.get(), this.liveId, this);
        }
        // Clicking the overlay hides it and shows the same dialog again.
        this.overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlay.setVisibility(View.GONE);
                dialog.show();
            }
        });
        this.selectedIcon = selectedIcon;
        this.dialog.show();
    }
}
