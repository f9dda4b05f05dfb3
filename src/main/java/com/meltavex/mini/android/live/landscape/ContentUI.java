/*
 * Shows or hides a top panel, a bottom panel and one animated surface as a group when the
 * orientation flag flips. Each switch method sets the inherited isPortrait flag and then calls
 * refreshVisibility, which reads only that flag. The layout hooks and the save and restore hooks
 * do nothing here, so nothing is moved or remembered between switches.
 */
package com.meltavex.mini.android.live.landscape;

import android.view.View;

import com.meltavex.mini.android.view.apng.imageaware.ApngSurfaceView;

public class ContentUI extends BodyUI {
    private ApngSurfaceView apngSurface;
    private View bottomPanel;
    private ApngSurfaceView apngSurfaceView;
    private View topPanel;

    @Override // com.meltavex.mini.android.live.landscape.BodyUI
    public final void onSaveState() {
    }

    @Override // com.meltavex.mini.android.live.landscape.BodyUI
    public final void onRestoreState() {
    }

    public ContentUI() {
    }

    public ContentUI(View topPanel, View bottomPanel, ApngSurfaceView apngSurface, ApngSurfaceView apngSurfaceView) {
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.apngSurfaceView = apngSurfaceView;
    }

    @Override // com.meltavex.mini.android.live.landscape.BodyUI
    public final void applyLandscapeLayout() {
    }

    @Override // com.meltavex.mini.android.live.landscape.BodyUI
    public final void applyPortraitLayout() {
    }

    @Override // com.meltavex.mini.android.live.landscape.BodyUI
    public final void refreshVisibility() {
        // The three views are shown when isPortrait is true, which switchToLandscape sets. They
        // are hidden when switchToPortrait clears the flag.
        if (this.isPortrait) {
            show(this.topPanel);
            show(this.bottomPanel);
            show(this.apngSurfaceView);
            return;
        }
        hide(this.topPanel);
        hide(this.bottomPanel);
        hide(this.apngSurfaceView);
    }

    @Override // com.meltavex.mini.android.live.landscape.BodyUI
    public final void switchToPortrait() {
        this.isPortrait = false;
        refreshVisibility();
    }

    @Override // com.meltavex.mini.android.live.landscape.BodyUI
    public final void switchToLandscape() {
        this.isPortrait = true;
        refreshVisibility();
    }
}
