/*
 * Watches its own height changes to report the soft keyboard opening or closing to a listener. A
 * shrink larger than a resource threshold is reported as a keyboard height, and a growth larger
 * than it as a hide. A change equal to the screen height minus the screen width is ignored as a
 * rotation. With no listener, the method returns before calling super.onSizeChanged.
 */
package com.meltavex.mini.android.live.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.switchOrientation.OnSoftInputWithDifferListener;
import com.meltavex.mini.android.utils.Variables;

public class LiveInputLayout extends RelativeLayout {
    private OnSoftInputWithDifferListener softInputListener;
    private String TAG = LiveInputLayout.class.getName();

    public LiveInputLayout(Context context) {
        super(context);
    }

    public LiveInputLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LiveInputLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * True only on one specific Build.MODEL, and only when the height changed by exactly 2 px.
     */
    private static boolean isKeyboardGlitchDevice(int i, int i2) {
        String model = Build.MODEL;
        return "Che1-CL20".equals(Build.MODEL) && Math.abs(i - i2) == 2;
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        // This early return also skips super.onSizeChanged.
        if (this.softInputListener == null) {
            return;
        }
        int dimensionPixelSize = RenrenApplication.getContext().getResources().getDimensionPixelSize(R.dimen.soft_keyboard_open_minimum_threshold);
        // i2 is the new height and i4 the old one. Only a shrink beyond the threshold that is not
        // the rotation difference reaches the else branch. Example: threshold 200, screen
        // 1920x1080 (difference 840), old 1800, new 1000 gives a shrink of 800, reported as
        // keyboard height 800. A shrink of exactly 840 is skipped.
        if (i2 + dimensionPixelSize >= i4 || i4 - i2 == Math.abs(Variables.screenHeightForPortrait - Variables.screenWidthForPortrait)) {
            // A growth beyond the threshold that is not the rotation difference means the keyboard
            // closed.
            if (i2 - dimensionPixelSize > i4 && i2 - i4 != Math.abs(Variables.screenHeightForPortrait - Variables.screenWidthForPortrait)) {
                this.softInputListener.onDecorResizedOnHide();
            } else if (LiveInputLayout.isKeyboardGlitchDevice(i2, i4)) {
                if (i2 < i4) {
                    this.softInputListener.onSoftInputHeightChanged(i4 - i2);
                } else {
                    this.softInputListener.onDecorResizedOnHide();
                }
            }
        } else {
            this.softInputListener.onSoftInputHeightChanged(i4 - i2);
        }
        super.onSizeChanged(i, i2, i3, i4);
    }

    public void setOnSoftInputOpenListener(OnSoftInputWithDifferListener softInputListener) {
        this.softInputListener = softInputListener;
    }
}
