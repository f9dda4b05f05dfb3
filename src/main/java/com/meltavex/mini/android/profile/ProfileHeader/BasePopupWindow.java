/*
 * Wraps PopupWindow so that each show call first adds a full-screen dim view through the
 * WindowManager, using the anchor's or parent's window token, and dismiss removes that view before
 * closing the popup. The dimView field is the shared state: showDimView, removeDimView and dismiss
 * each null-check it and clear it after removal, so at most one dim view is attached at a time. A
 * back key or a touch on the dim view calls dismiss, which tears both down.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {
    private View dimView;
    private Context mContext;
    private WindowManager windowManager;

    /**
     * Makes the popup focusable and outside-touchable with a non-null background drawable, and
     * caches the WindowManager because the dim view is later added and removed through it.
     */
    public BasePopupWindow(Context context, int width, int height) {
        super(width, height);
        setWindowLayoutType(1002);
        this.mContext = context;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(2131820557);
        this.windowManager = (WindowManager) context.getSystemService("window");
    }

    private void removeDimView() {
        if (this.dimView != null) {
            this.windowManager.removeViewImmediate(this.dimView);
            this.dimView = null;
        }
    }

    @TargetApi(23)
    private void applyWindowLayoutType() {
        setWindowLayoutType(1002);
    }

    // Adds a full-screen translucent view behind the popup that dismisses it on touch or back key.
    private void showDimView(IBinder iBinder) {
        // Clearing any earlier dim view first keeps a repeated show from stacking a second view in
        // the window manager.
        removeDimView();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = -1;
        layoutParams.height = -1;
        layoutParams.format = -3;
        layoutParams.type = 1000;
        // The token comes from the view given to showAsDropDown or showAtLocation, which ties the
        // dim view to that view's window.
        layoutParams.token = iBinder;
        layoutParams.windowAnimations = 16973828;
        this.dimView = new View(this.mContext);
        this.dimView.setBackgroundColor(2130706432);
        this.dimView.setFitsSystemWindows(false);
        this.dimView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        this.dimView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismiss();
                // Returning false leaves the touch unconsumed even though the popup has been
                // dismissed.
                return false;
            }
        });
        this.windowManager.addView(this.dimView, layoutParams);
    }

    @Override
    public void dismiss() {
        // The dim view goes before super.dismiss so both close together, and nulling it makes a
        // second dismiss skip the removal.
        if (this.dimView != null) {
            this.windowManager.removeViewImmediate(this.dimView);
            this.dimView = null;
        }
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // The dim anchor is added before the popup is shown so it lies beneath it.
        showDimView(anchor.getWindowToken());
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        showDimView(parent.getWindowToken());
        super.showAtLocation(parent, gravity, x, y);
    }
}
