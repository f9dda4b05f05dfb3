/*
 * Floating log panel for debug output, placed against the right edge of the screen. show inflates
 * the panel, sets up a non-focusable system-alert window and wires three controls: the arrow
 * slides the panel nearly off screen and back, clear empties the text, and copy puts it on the
 * clipboard. log appends lines and scrolls to the bottom, but only while the panel is shown and
 * the app is in debug mode. hide removes the window and drops the view references.
 */
package com.meltavex.mini.android.ui.view;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

public class LogPanelView {
    private static final int MAX_LINES = 1000;
    /**
     * Toggled by the arrow listener; false while the panel sits at x = 0.
     */
    boolean expanded = false;
    ImageView arrowImage;
    /**
     * Field initialisers run in order, so mWidth is ready before mHeight uses it; e.g. a 1080px
     * portrait width with dpToPx(10) = 30 gives 1050 wide and 1050*11/16 = 721 high, using integer
     * division.
     */
    int mWidth = (Variables.screenWidthForPortrait - Methods.dpToPx(10));
    WindowManager windowManager;
    View panelView;
    ScrollView scrollView;
    TextView logText;
    /**
     * Null until show and again after hide; the listener classes read these fields directly.
     */
    WindowManager.LayoutParams layoutParams;
    private View clearButton;
    private View copyButton;
    private int mHeight = ((this.mWidth * 11) / 16);

    /**
     * Prepares the views, window params and listeners as show does, without adding the window.
     */
    private void initView() {
        this.windowManager = (WindowManager) RenrenApplication.getContext().getSystemService("window");
        this.panelView = LayoutInflater.from(RenrenApplication.getContext()).inflate(R.layout.log_panel_layout, null);
        this.scrollView = (ScrollView) this.panelView.findViewById(R.id.scroll_view);
        this.logText = (TextView) this.panelView.findViewById(R.id.log_text);
        this.logText.setMaxLines(1000);
        this.layoutParams = new WindowManager.LayoutParams();
        this.layoutParams.format = 1;
        this.layoutParams.type = 2003;
        this.layoutParams.flags |= 512;
        this.layoutParams.flags |= 8;
        this.layoutParams.width = this.mWidth;
        this.layoutParams.height = this.mHeight;
        this.layoutParams.gravity = 5;
        this.arrowImage = (ImageView) this.panelView.findViewById(R.id.arrow);
        this.arrowImage.setOnClickListener(new LogPanelView$1(this));
        this.clearButton = this.panelView.findViewById(R.id.clear);
        this.clearButton.setOnClickListener(new LogPanelView$2(this));
        this.copyButton = this.panelView.findViewById(R.id.copy);
        this.copyButton.setOnClickListener(new LogPanelView$3(this));
    }

    /**
     * Unlike log, not limited to debug mode. Each call builds a new view tree and overwrites the
     * references, so hide before showing again.
     */
    public final void show() {
        this.windowManager = (WindowManager) RenrenApplication.getContext().getSystemService("window");
        this.panelView = LayoutInflater.from(RenrenApplication.getContext()).inflate(R.layout.log_panel_layout, null);
        this.scrollView = (ScrollView) this.panelView.findViewById(R.id.scroll_view);
        this.logText = (TextView) this.panelView.findViewById(R.id.log_text);
        this.logText.setMaxLines(1000);
        this.layoutParams = new WindowManager.LayoutParams();
        this.layoutParams.format = 1;
        // Format 1 is RGBA_8888 and type 2003 is TYPE_SYSTEM_ALERT; flag 512 allows the window
        // past the screen edges, and flag 8 keeps it from taking key focus.
        this.layoutParams.type = 2003;
        this.layoutParams.flags |= 512;
        this.layoutParams.flags |= 8;
        this.layoutParams.width = this.mWidth;
        this.layoutParams.height = this.mHeight;
        // Gravity 5 is Gravity.RIGHT, so x is measured from the right edge of the screen.
        this.layoutParams.gravity = 5;
        this.arrowImage = (ImageView) this.panelView.findViewById(R.id.arrow);
        this.arrowImage.setOnClickListener(new LogPanelView$1(this));
        this.clearButton = this.panelView.findViewById(R.id.clear);
        this.clearButton.setOnClickListener(new LogPanelView$2(this));
        this.copyButton = this.panelView.findViewById(R.id.copy);
        this.copyButton.setOnClickListener(new LogPanelView$3(this));
        // The panel appears only once it is added here.
        if (!(this.windowManager == null || this.panelView == null)) {
            this.windowManager.addView(this.panelView, this.layoutParams);
        }
    }

    /**
     * Acts only on a shown panel; afterwards log is a no-op until the next show.
     */
    public final void hide() {
        if (this.windowManager != null && this.panelView != null) {
            this.windowManager.removeView(this.panelView);
            this.windowManager = null;
            this.layoutParams = null;
            this.panelView = null;
            this.scrollView = null;
            this.logText = null;
        }
    }

    /**
     * Animates x back to 0 over 500 ms, as the arrow listener does when the flag is set.
     */
    private void slideIn() {
        this.arrowImage.setImageResource(R.drawable.arrow_right);
        ObjectAnimator animator = ObjectAnimator.ofInt(this.layoutParams, "x", new int[]{this.layoutParams.x, 0}).setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new LogPanelView$5(this));
        animator.start();
    }

    // Slides the panel left until only a 25dp strip stays on screen.
    private void slideOut() {
        this.arrowImage.setImageResource(R.drawable.arrow_left);
        ObjectAnimator animator = ObjectAnimator.ofInt(this.layoutParams, "x", new int[]{this.layoutParams.x, -this.mWidth + Methods.dpToPx(25)}).setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new LogPanelView$4(this));
        animator.start();
    }

    /**
     * Null or empty messages are dropped; otherwise a line is appended and the view scrolls to the
     * bottom 50 ms later, after the new text is laid out.
     */
    public final void log(String logMsg) {
        if (!AppConfig.isDebugMode()) {
            return;
        }
        if (this.logText != null) {
            if (!TextUtils.isEmpty(logMsg)) {
                this.logText.append(logMsg + "\n");
                this.scrollView.postDelayed(new LogPanelView$6(this), 50);
            }
        }
    }
}
