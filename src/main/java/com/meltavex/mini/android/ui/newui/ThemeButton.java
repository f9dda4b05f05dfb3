/*
 * A button themed from the title-bar button resource: onSetupView has ThemeManager apply that
 * resource through setBackgroundDrawable with a Drawable argument, and onSetupListeners adds
 * nothing. The constructors only delegate to BaseThemeButton.
 */
package com.meltavex.mini.android.ui.newui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;

public class ThemeButton extends BaseThemeButton {
    public ThemeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ThemeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeButton(Context context) {
        super(context);
    }

    @Override
    protected final void onSetupView() {
        ThemeManager.getInstance().applyNode(this, "setBackgroundDrawable", R.raw.theme_titlebar_button_raw, Drawable.class);
    }

    @Override
    protected final void onSetupListeners() {
    }
}
