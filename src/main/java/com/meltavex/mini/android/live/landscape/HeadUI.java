/*
 * Rearranges the live screen's header when the orientation flag flips. The toggle container moves
 * between a portrait and a landscape head container with a matching background, and headRoot gets
 * a new top margin. The title, the banner and an optional extra view are shown or hidden. Each
 * switch method sets the inherited isPortrait flag, runs refreshVisibility and then the matching
 * layout method. The save and restore hooks do nothing.
 */
package com.meltavex.mini.android.live.landscape;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

public class HeadUI extends BodyUI {
    private View anchorView;
    private LinearLayout portraitHeadContainer;
    private RelativeLayout headRoot;
    private View titleView;
    /**
     * Read only by refreshVisibility's true branch, to decide whether extraView is shown.
     * setExtraVisible or a direct write changes it.
     */
    public boolean extraVisible = false;
    private LinearLayout toggleContainer = null;
    private LinearLayout landscapeHeadContainer = null;
    private View extraView = null;
    private RelativeLayout bannerContainer = null;

    @Override // com.meltavex.mini.android.live.landscape.BodyUI
    public final void onSaveState() {
    }

    @Override // com.meltavex.mini.android.live.landscape.BodyUI
    public final void onRestoreState() {
    }

    public HeadUI() {
    }

    /**
     * Three containers come from rootLayout, but the title view is looked up under headRoot, so
     * headRoot must not be null here.
     */
    public HeadUI(FrameLayout rootLayout, View view, RelativeLayout headRoot, View extraView) {
        this.toggleContainer = (LinearLayout) rootLayout.findViewById(R.id.live_toggle_container);
        this.portraitHeadContainer = (LinearLayout) rootLayout.findViewById(R.id.live_portrait_head);
        this.landscapeHeadContainer = (LinearLayout) rootLayout.findViewById(R.id.live_landscape_head);
        this.headRoot = headRoot;
        this.extraView = extraView;
        this.titleView = headRoot.findViewById(R.id.live_head_menu);
        this.bannerContainer = (RelativeLayout) rootLayout.findViewById(R.id.live_banner_container);
    }

    @Override // com.meltavex.mini.android.live.landscape.BodyUI
    public final void applyLandscapeLayout() {
        // Fresh wrap-content params replace any earlier ones, so only the 95 dp top margin and
        // gravity 5 (Android's Gravity.RIGHT) apply. Portrait uses a 25 dp margin instead.
        if (this.headRoot != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = Methods.dpToPx(95);
            layoutParams.gravity = 5;
            this.headRoot.setLayoutParams(layoutParams);
        }
        // The toggle container is detached from the portrait head before being added to the
        // landscape head, since addView throws for a view that still has a parent. The parent
        // check also stops a second add on repeated calls.
        if (this.portraitHeadContainer != null && this.toggleContainer != null) {
            this.portraitHeadContainer.removeView(this.toggleContainer);
        }
        if (this.landscapeHeadContainer != null && this.toggleContainer != null && this.toggleContainer.getParent() != this.landscapeHeadContainer) {
            this.toggleContainer.setBackgroundResource(R.drawable.live_horizontal_head_toggle);
            this.landscapeHeadContainer.addView(this.toggleContainer);
        }
    }

    @Override // com.meltavex.mini.android.live.landscape.BodyUI
    public final void applyPortraitLayout() {
        if (this.headRoot != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = Methods.dpToPx(25);
            layoutParams.gravity = 5;
            this.headRoot.setLayoutParams(layoutParams);
        }
        // Mirror of the landscape move, restoring the portrait background drawable as the
        // container returns.
        if (this.landscapeHeadContainer != null && this.toggleContainer != null) {
            this.landscapeHeadContainer.removeView(this.toggleContainer);
        }
        if (this.portraitHeadContainer != null && this.toggleContainer != null && this.toggleContainer.getParent() != this.portraitHeadContainer) {
            this.toggleContainer.setBackgroundResource(R.drawable.common_btn_left_arrow_style);
            this.portraitHeadContainer.addView(this.toggleContainer);
        }
    }

    @Override // com.meltavex.mini.android.live.landscape.BodyUI
    public final void refreshVisibility() {
        // The true branch, set by switchToLandscape, shows the title, landscape head and banner,
        // hides the portrait head, and makes extraView follow extraVisible. The false branch does
        // the reverse and leaves extraView as it is.
        if (this.isPortrait) {
            show(this.titleView);
            show(this.landscapeHeadContainer);
            hide(this.portraitHeadContainer);
            show(this.bannerContainer);
            if (this.extraVisible) {
                show(this.extraView);
                return;
            } else {
                hide(this.extraView);
                return;
            }
        }
        hide(this.titleView);
        hide(this.landscapeHeadContainer);
        show(this.portraitHeadContainer);
        hide(this.bannerContainer);
    }

    @Override // com.meltavex.mini.android.live.landscape.BodyUI
    public final void switchToPortrait() {
        this.isPortrait = false;
        refreshVisibility();
        applyPortraitLayout();
    }

    @Override // com.meltavex.mini.android.live.landscape.BodyUI
    public final void switchToLandscape() {
        this.isPortrait = true;
        refreshVisibility();
        applyLandscapeLayout();
    }

    public final void setExtraVisible(boolean extraVisible) {
        this.extraVisible = extraVisible;
    }
}
