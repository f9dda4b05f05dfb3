/*
 * A list of listeners that is itself a listener: each callback forwards the same call to every
 * element in insertion order. This lets OnInputLayoutChangeListener fire one object for any number
 * of subscribers.
 */
package com.meltavex.mini.android.live.switchOrientation;

import java.util.ArrayList;

public class OnInputLayoutChangeListener$InterfaceList extends ArrayList<OnSoftInputWithDifferListener>
        implements OnSoftInputWithDifferListener {

    private OnInputLayoutChangeListener owner;

    public OnInputLayoutChangeListener$InterfaceList(OnInputLayoutChangeListener owner) {
        super();
    }

    /**
     * 当软键盘关闭且decor高度发生变化时触发
     */
    @Override
    public final void onDecorResizedOnHide() {
        // ArrayList allows duplicates, so a listener added twice is called twice. Adding or
        // removing listeners inside a callback makes the loop's iterator throw
        // ConcurrentModificationException.
        for (OnSoftInputWithDifferListener lis : this){
            lis.onDecorResizedOnHide();
        }
    }

    /**
     * 进入横屏时触发
     */
    @Override
    public final void onLandscapeEntered() {
        for (OnSoftInputWithDifferListener lis : this){
            lis.onLandscapeEntered();
        }
    }

    /**
     * 进入竖屏时触发
     */
    @Override
    public final void onPortraitEntered() {
        for (OnSoftInputWithDifferListener lis : this){
            lis.onPortraitEntered();
        }
    }

    /**
     * 当rect高度缩小且decor高度没变时触发
     */
    @Override
    public final void onSoftInputShown() {
        for (OnSoftInputWithDifferListener lis : this){
            lis.onSoftInputShown();
        }
    }

    /**
     * rect高度放大且decor高度未变化
     */
    @Override
    public final void onSoftInputHidden() {
        for (OnSoftInputWithDifferListener lis : this){
            lis.onSoftInputHidden();
        }
    }

    /**
     * rect高度缩小且decor高度也变化时触发
     * 参数为rect高度的减少量
     */
    @Override
    public final void onSoftInputHeightChanged(int softHeight) {
        // Each listener gets the same softHeight value unchanged.
        for (OnSoftInputWithDifferListener lis : this){
            lis.onSoftInputHeightChanged(softHeight);
        }
    }
}
