/*
 * Floating debug overlay that shows log lines in a system-alert window drawn over other apps. The
 * constructor fixes the size; setWidth, setHeight, setPosition and the button setters only take
 * effect if called before show. show inflates the layout, wires the drag listener and the clear
 * and resize buttons, and adds the window. log appends text, or replaces it in simple mode, while
 * the window exists. hide removes the window and drops every view reference, so later log calls
 * are ignored. show, hide and log do nothing outside debug mode.
 */
package com.meltavex.mini.android.ui.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

public class LogMonitorView {
    private static final int DEFAULT_MARGIN = 20;
    private static final int MAX_LINES = 1000;
    /**
     * Minimum sizes for full and simple mode; the constructor converts them from dp to pixels.
     */
    private static final int MIN_HEIGHT = 200;
    private static final int MIN_HEIGHT_SIMPLE = 30;
    private static final int MIN_WIDTH = 300;
    private static final int MIN_WIDTH_SIMPLE = 80;
    private static final int PADDING = 5;
    private static final int COLLAPSED_HEIGHT = 58;
    private static final int COLLAPSED_WIDTH = 58;
    /**
     * Package-visible so the listener classes can read and update them; null before show and after
     * hide.
     */
    ScrollView scrollView;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    LogMonitorLayout logLayout;
    TextView logText;
    /**
     * Set by the toggle listener; true after an odd number of toggle clicks, when the window is
     * the collapsed square.
     */
    boolean enlarged = false;
    /**
     * Full-size window dimensions in pixels, used by show and to restore the size after
     * collapsing.
     */
    int mWidth;
    int mHeight;
    private boolean simpleMode = false;
    private int mPadding;
    /**
     * Requested window position; (0, 0) leaves the default params position in place.
     */
    private int posX;
    private int posY;
    private View clearButton;
    private View toggleSizeButton;
    private boolean clearButtonVisible = true;
    private boolean toggleButtonVisible = true;

    /**
     * Simple mode gives a small single-message window that can be dragged from anywhere, starting
     * at 80x30 dp; full mode gives a 300x200 dp scrolling log dragged by its edge.
     */
    public LogMonitorView(boolean simpleMode) {
        this.simpleMode = simpleMode;
        this.mWidth = Methods.dpToPx(simpleMode ? MIN_WIDTH_SIMPLE : MIN_WIDTH);
        this.mHeight = Methods.dpToPx(simpleMode ? MIN_HEIGHT_SIMPLE : MIN_HEIGHT);
        mPadding = Methods.dpToPx(5);
    }

    /**
     * Builds the views, window params and listeners the same way show does, but does not add the
     * window.
     */
    private void initView() {
        this.windowManager = (WindowManager) RenrenApplication.getContext().getSystemService("window");
        this.logLayout = (LogMonitorLayout) LayoutInflater.from(RenrenApplication.getContext()).inflate(R.layout.log_monitor_layout, null);
        this.logLayout.setPadding(this.mPadding, this.mPadding, this.mPadding, this.mPadding);
        this.scrollView = (ScrollView) this.logLayout.findViewById(R.id.scroll_view);
        this.logText = (TextView) this.logLayout.findViewById(R.id.log_text);
        if (this.simpleMode) {
            this.logLayout.setOnlyEdgeMove(false);
        } else {
            this.logText.setMaxLines(1000);
            this.logLayout.setOnlyEdgeMove(true);
        }
        this.layoutParams = new WindowManager.LayoutParams();
        this.layoutParams.format = 1;
        this.layoutParams.type = 2003;
        this.layoutParams.flags |= 512;
        this.layoutParams.flags |= 8;
        this.layoutParams.width = this.mWidth;
        this.layoutParams.height = this.mHeight;
        if (!(this.posX == 0 && this.posY == 0)) {
            this.layoutParams.x = this.posX;
            this.layoutParams.y = this.posY;
        }
        this.logLayout.setOnLogMoniMoveListener(new LogMonitorView$1(this));
        this.clearButton = this.logLayout.findViewById(R.id.clear);
        this.clearButton.setVisibility(this.clearButtonVisible ? 0 : 8);
        this.clearButton.setOnClickListener(new LogMonitorView$2(this));
        this.toggleSizeButton = this.logLayout.findViewById(R.id.toggle_size);
        this.toggleSizeButton.setVisibility(this.toggleButtonVisible ? 0 : 8);
        this.toggleSizeButton.setOnClickListener(new LogMonitorView$3(this));
    }

    /**
     * Each call inflates a fresh view tree and overwrites the stored references, so pair each show
     * with a hide before showing again.
     */
    public final void show() {
        if (AppConfig.isDebugMode()) {
            this.windowManager = (WindowManager) RenrenApplication.getContext().getSystemService("window");
            this.logLayout = (LogMonitorLayout) LayoutInflater.from(RenrenApplication.getContext()).inflate(R.layout.log_monitor_layout, null);
            // In full mode this padding is the border that LogMonitorLayout treats as the drag
            // handle.
            this.logLayout.setPadding(this.mPadding, this.mPadding, this.mPadding, this.mPadding);
            this.scrollView = (ScrollView) this.logLayout.findViewById(R.id.scroll_view);
            this.logText = (TextView) this.logLayout.findViewById(R.id.log_text);
            if (this.simpleMode) {
                this.logLayout.setOnlyEdgeMove(false);
            } else {
                // Full mode caps the text at 1000 lines and drags only from the edge, leaving the
                // scrolling text touchable.
                this.logText.setMaxLines(1000);
                this.logLayout.setOnlyEdgeMove(true);
            }
            this.layoutParams = new WindowManager.LayoutParams();
            // Format 1 is PixelFormat.RGBA_8888; type 2003 is TYPE_SYSTEM_ALERT, a window shown
            // above other apps that needs overlay permission.
            this.layoutParams.format = 1;
            this.layoutParams.type = 2003;
            // 512 is FLAG_LAYOUT_NO_LIMITS, which lets the window extend past the screen edges; 8
            // is FLAG_NOT_FOCUSABLE, so key input keeps going to the app underneath.
            this.layoutParams.flags |= 512;
            this.layoutParams.flags |= 8;
            this.layoutParams.width = this.mWidth;
            this.layoutParams.height = this.mHeight;
            // A setPosition of (0, 0) cannot be told apart from no call, so in that case the
            // default params position is kept.
            if (!(this.posX == 0 && this.posY == 0)) {
                this.layoutParams.x = this.posX;
                this.layoutParams.y = this.posY;
            }
            this.logLayout.setOnLogMoniMoveListener(new LogMonitorView$1(this));
            this.clearButton = this.logLayout.findViewById(R.id.clear);
            // Visibility 0 is VISIBLE and 8 is GONE.
            this.clearButton.setVisibility(this.clearButtonVisible ? 0 : 8);
            this.clearButton.setOnClickListener(new LogMonitorView$2(this));
            this.toggleSizeButton = this.logLayout.findViewById(R.id.toggle_size);
            this.toggleSizeButton.setVisibility(this.toggleButtonVisible ? 0 : 8);
            this.toggleSizeButton.setOnClickListener(new LogMonitorView$3(this));
            // The window appears on screen only once it is added here.
            if (this.windowManager != null && this.logLayout != null) {
                this.windowManager.addView(this.logLayout, this.layoutParams);
            }
        }
    }

    /**
     * Acts only on a shown window; nulling the fields turns log and the button listeners into
     * no-ops until the next show.
     */
    public final void hide() {
        if (AppConfig.isDebugMode() && this.windowManager != null && this.logLayout != null) {
            this.windowManager.removeView(this.logLayout);
            this.windowManager = null;
            this.layoutParams = null;
            this.logLayout = null;
            this.scrollView = null;
            this.logText = null;
        }
    }

    /**
     * Only stored; the next show applies it.
     */
    public final void setPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    /**
     * Applies at the next show, when the buttons are looked up.
     */
    public final void hideClearButton(boolean hide) {
        this.clearButtonVisible = false;
    }

    public final void hideToggleButton(boolean hide) {
        this.toggleButtonVisible = false;
    }

    /**
     * Null or empty messages are dropped. Simple mode shows only the latest message; full mode
     * appends a line and scrolls to the bottom 50 ms later, so the scroll runs after the new text
     * is laid out.
     */
    public final void log(String logMsg) {
        if (AppConfig.isDebugMode() && this.logText != null) {
            if (!TextUtils.isEmpty(logMsg)) {
                if (this.simpleMode) {
                    this.logText.setText(logMsg);
                    return;
                }
                this.logText.append(logMsg + "\n");
                this.scrollView.postDelayed(new LogMonitorView$4(this), 50);
            }
        }
    }

    /**
     * Clamps to the mode's minimum without dp conversion, e.g. setHeight(150) in full mode stores
     * 200; used at the next show.
     */
    public final void setHeight(int height) {
        this.mHeight = Math.max(height, this.simpleMode ? MIN_HEIGHT_SIMPLE : MIN_HEIGHT);
    }

    /**
     * Same clamp for width, e.g. setWidth(50) in simple mode stores 80.
     */
    public final void setWidth(int width) {
        this.mWidth = Math.max(width, this.simpleMode ? MIN_WIDTH_SIMPLE : MIN_WIDTH);
    }
}
