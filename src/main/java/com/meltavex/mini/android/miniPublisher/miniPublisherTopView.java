/*
 * A LinearLayout that watches its own height to report the soft keyboard opening or closing. While
 * its dispatch switch is on or the keyboard is shown, it treats a press outside a chosen view as a
 * request to close; while the switch is on, it treats the back key the same way. setView must
 * supply that view before such a touch arrives. Each outside press or back press that reaches the
 * listener clears the switch again.
 */
package com.meltavex.mini.android.miniPublisher;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Variables;

public class miniPublisherTopView extends LinearLayout {

    private String TAG;

    private boolean softInputShown = false;

    private View view;

    private onClickOutsideListener clickOutsideListener;

    private OnSoftInputOpenListener softInputOpenListener;

    private boolean dispatchSwitch;

    private boolean campusShowPicture = false;

    public miniPublisherTopView(Context context) {
        super(context);
    }

    public miniPublisherTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public miniPublisherTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Made clickable so presses on its empty area are consumed by the layout rather than
        // reaching views behind it.
        setPressed(true);
        setClickable(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Without a soft-input listener no keyboard state is tracked, so softInputShown keeps its
        // last value.
        if (softInputOpenListener == null) {
            return;
        }
        // Example: with diff 100 px and a rotation gap of 840 px, a shrink from 1800 to 1000 (800
        // px) counts as opened, while a shrink from 1800 to 960 equals the gap and is ignored as
        // rotation.
        int diff = RenrenApplication.getContext().getResources().getDimensionPixelSize(R.dimen.softinput_min_height);
        // 高度变化等于横竖屏宽高差时视为屏幕旋转，不作为软键盘状态变化
        if ((h + diff < oldh) && ((oldh - h) != Math.abs(Variables.screenHeightForPortrait - Variables.screenWidthForPortrait))) {

            // 软键盘显示
            softInputShown = true;
            softInputOpenListener.onSoftInputOpened();

        } else if ((h - diff > oldh) && ((h - oldh) != Math.abs(Variables.screenHeightForPortrait - Variables.screenWidthForPortrait))) {

            // 软键盘隐藏
            softInputShown = false;
            softInputOpenListener.onSoftInputClosed();

        } else if (checkKeyboardHeight(h, oldh)) {

            // Reached only when neither threshold matched; on the one model named in
            // checkKeyboardHeight a 2 px change still flips the state, and the direction decides
            // which.
            if (h < oldh) {
                softInputShown = true;
                softInputOpenListener.onSoftInputOpened();
            } else {
                softInputShown = false;
                softInputOpenListener.onSoftInputClosed();
            }

        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first whatever follows; the value this method returns reflects
        // only the outside-press check below.
        super.dispatchTouchEvent(ev);

        if (ev == null) {
            return false;
        }

        if (campusShowPicture) {
            return false;
        }

        // Outside presses are handled only while the switch is on or the keyboard is up; otherwise
        // the event passes untouched.
        if (!dispatchSwitch && !softInputShown) {
            return false;
        }

        Rect rect = new Rect();
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        // Both sides use screen coordinates: the raw x and y are tested against the view's global
        // visible rect.
        view.getGlobalVisibleRect(rect);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                if (rect.contains(x, y)) {
                    // 点击在 view 区域内，不处理

                } else {
                    // An outside press is reported as handled even when no listener is set.
                    if (clickOutsideListener == null) {
                        return true;
                    } else {
                        clickOutsideListener.onClickOutside();
                        // Clearing the switch does not reset softInputShown, so while the keyboard
                        // stays up each further outside press calls the listener again.
                        dispatchSwitch = false;
                        return true;
                    }
                }

                break;

            default:

                break;
        }

        return false;
    }

    public void setOnSoftInputOpenListener(OnSoftInputOpenListener listener) {
        softInputOpenListener = listener;
    }

    public void setOnClickOutsideListener(onClickOutsideListener listener) {
        clickOutsideListener = listener;
    }

    public void removeFromParent() {
        // Does nothing when detached; the cast assumes any parent is a ViewGroup.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setDispatchSwitch(boolean dispatchSwitch) {
        this.dispatchSwitch = dispatchSwitch;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is intercepted only while the switch is on; unlike for touches, the keyboard state
        // plays no part here.
        if (!dispatchSwitch) {
            return super.dispatchKeyEvent(event);
        }

        int keyCode = event.getKeyCode();

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (clickOutsideListener == null) {
                // 把事件继续派发下去
                return super.dispatchKeyEvent(event);
            } else {
                // The back press goes to the outside-click listener and is consumed, then the
                // switch is cleared so the next back press is dispatched normally.
                clickOutsideListener.onClickOutside();
                dispatchSwitch = false;
                return true;
            }

        } else {
            return super.dispatchKeyEvent(event);

        }
    }

    /**
     * 设置为true ： 照片墙打开时 不拦截触摸事件
     * 
     * @param isCampusShowPicture
     */

    public void setIsCampusShowPicture(boolean isCampusShowPicture) {
        campusShowPicture = isCampusShowPicture;
    }

    private static boolean checkKeyboardHeight(int height, int oldHeight) {
        // True only for that one model and a height change of exactly 2 px either way, for example
        // 1000 to 998.
        return "Che1-CL20".equals(Build.MODEL) && Math.abs(height - oldHeight) == 2;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public interface OnSoftInputOpenListener {
        void onSoftInputClosed();

        void onSoftInputOpened();
    }

    public interface onClickOutsideListener {
        void onClickOutside();
    }

}
