/*
 * Drives the head, content and foot parts through one orientation switch, in that order, skipping
 * any part given as null. It keeps the extra-view and fullscreen flags and copies them into the
 * parts just before their switch. extraVisible goes to the head only on the portrait path, and
 * fullscreenMode goes to the foot on both paths.
 */
package com.meltavex.mini.android.live.landscape;

public class LiveVideoUIManager {
    public boolean extraVisible = false;
    public boolean fullscreenMode = false;
    private HeadUI headUI;
    private FootUI footUI;
    private ContentUI contentUI;

    private LiveVideoUIManager() {
    }

    public LiveVideoUIManager(HeadUI headUI, ContentUI contentUI, FootUI footUI) {
        this.headUI = headUI;
        this.contentUI = contentUI;
        this.footUI = footUI;
    }

    public final void setFootClickListener(FootUI$ILandscapeFootOnClick clickListener) {
        if (this.footUI != null) {
            this.footUI.setClickListener(clickListener);
        }
    }

    /**
     * The head's extraVisible is updated here, but HeadUI reads it only after switchToLandscape. A
     * value set now therefore takes effect on the next landscape switch.
     */
    public final void switchToPortrait() {
        if (this.headUI != null) {
            this.headUI.setExtraVisible(this.extraVisible);
            this.headUI.switchToPortrait();
        }
        if (this.contentUI != null) {
            this.contentUI.switchToPortrait();
        }
        if (this.footUI != null) {
            this.footUI.setFullscreenMode(this.fullscreenMode);
            this.footUI.switchToPortrait();
        }
    }

    public final void switchToLandscape() {
        if (this.headUI != null) {
            this.headUI.switchToLandscape();
        }
        if (this.contentUI != null) {
            this.contentUI.switchToLandscape();
        }
        if (this.footUI != null) {
            this.footUI.setFullscreenMode(this.fullscreenMode);
            this.footUI.switchToLandscape();
        }
    }

    public final void setExtraVisible(boolean extraVisible) {
        this.extraVisible = extraVisible;
    }

    public final void setFullscreenMode(boolean fullscreenMode) {
        this.fullscreenMode = fullscreenMode;
    }
}
