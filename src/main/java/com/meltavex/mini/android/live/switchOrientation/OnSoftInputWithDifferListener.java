/*
 * Callbacks that OnInputLayoutChangeListener fires on orientation changes and soft keyboard show
 * or hide; "rect" is the window's visible frame and "decor" is the root view's height.
 */
package com.meltavex.mini.android.live.switchOrientation;

public interface OnSoftInputWithDifferListener {

    /**
     * 当软键盘关闭且decor高度发生变化时触发
     */
    void onDecorResizedOnHide();

    /**
     * 进入横屏时触发
     */
    void onLandscapeEntered();

    /**
     * 进入竖屏时触发
     */
    void onPortraitEntered();

    /**
     * 当rect高度缩小且decor高度没变时触发
     */
    void onSoftInputShown();

    /**
     * rect高度放大且decor高度未变化
     */
    void onSoftInputHidden();

    /**
     * rect高度缩小且decor高度也变化时触发
     * 参数为rect高度的减少量
     */
    void onSoftInputHeightChanged(int softHeight);
}
