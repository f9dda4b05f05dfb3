/*
 * Abstract Button base in which every constructor calls onSetupView, so subclasses load their
 * styling while the button is being built.
 */
package com.meltavex.mini.android.ui.newui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 主题加载 基类，简单封装了基本的样式和监听的加载
 */
public abstract class BaseThemeButton extends Button{

    public BaseThemeButton(Context context) {
        super(context);
        // This runs from the superclass constructor, before subclass field initializers, so
        // onSetupView must not depend on the subclass's own fields.
        onSetupView();
    }

    public BaseThemeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        onSetupView();
    }

    public BaseThemeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onSetupView();
    }

    /**
     * 加载所有样式资源
     */
    protected abstract void onSetupView();

    /**
     * 加载所有的监听器
     */
    protected abstract void onSetupListeners();

}
