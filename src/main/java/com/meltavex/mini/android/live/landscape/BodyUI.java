package com.meltavex.mini.android.live.landscape;

import android.util.ArrayMap;
import android.view.View;

/**
 * One part of the room screen (head, content or foot) that lays itself out again when the screen
 * turns between portrait and landscape. isPortrait selects the branch of refreshVisibility that
 * shows the part's views; visibilityStates keeps views' visibility across a switch.
 */
public abstract class BodyUI implements IUISwitch {

    protected boolean isPortrait = true;
    protected ArrayMap<View, Integer> visibilityStates = new ArrayMap<View, Integer>();

    public abstract void onSaveState();

    public abstract void onRestoreState();

    public abstract void applyLandscapeLayout();

    public abstract void applyPortraitLayout();

    public abstract void refreshVisibility();

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
