package com.meltavex.mini.android.profile;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.utils.Variables;

/**
 * The one floating live window of the app. A live room left by a plain pause keeps its id in
 * Variables.lastRequestTime; the activities show it here as a small window over other screens,
 * hide it while the app is in the background and show it again when the user comes back.
 * Drawing over other apps needs the overlay permission: without it the user is asked once, and
 * the settings screen returns under OVERLAY_PERMISSION_REQ_CODE to BaseActivity.
 */
public class LiveFloatingScreen {
    public static final LiveFloatingScreen INSTANCE = new LiveFloatingScreen();
    public static final int OVERLAY_PERMISSION_REQ_CODE = 1234;

    Activity activity;
    private LiveFloatingScreenView floatingView;
    /** Set when the window was hidden because the app went to the background. */
    private boolean isGoHome;

    private LiveFloatingScreen() {
    }

    /**
     * Shows the window for the room roomId over activity. A roomId of 0 or less shows nothing.
     * Without the overlay permission the permission prompt is offered instead, and
     * Variables.lastRequestTime keeps the room for the return from the settings screen.
     */
    public final void showFloatingScreen(Activity activity, long roomId) {
        if (activity == null || roomId <= 0) {
            return;
        }
        this.activity = activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            Variables.lastRequestTime = roomId;
            if (SettingManager.getInstance().getShowOverlayPermissionDialog()) {
                showPermissionDialog();
            }
            return;
        }
        Variables.lastRequestTime = 0;
        Variables.liveFloatingScreenId = roomId;
        if (floatingView == null) {
            floatingView = new LiveFloatingScreenView();
        }
        floatingView.setActivity(activity);
        floatingView.showForRoom((int) roomId);
    }

    /**
     * Shows again the room that was last shown, as after coming back from the home screen.
     */
    public final void showFloatingScreen() {
        if (activity != null && Variables.liveFloatingScreenId > 0) {
            showFloatingScreen(activity, Variables.liveFloatingScreenId);
        }
    }

    /**
     * Hides and pauses the window; it stays attached so that it can be shown again.
     */
    public final void hideFloatingScreen() {
        if (floatingView != null) {
            floatingView.hide();
        }
    }

    public final boolean fSViewIsShow() {
        return floatingView != null && floatingView.isShowing();
    }

    public final boolean getIsGoHome() {
        return isGoHome;
    }

    public final void setIsGoHome(boolean isGoHome) {
        this.isGoHome = isGoHome;
    }

    private void showPermissionDialog() {
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(activity);
        builder.setMessage("开启悬浮窗权限后，离开直播间时可以继续观看直播");
        builder.setPositiveButton("去开启", new LiveFloatingScreen$1(this));
        builder.setNegativeButton("不再提示", new LiveFloatingScreen$2(this, builder));
        builder.show();
    }
}
