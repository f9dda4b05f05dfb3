/*
 * Callbacks fired when the toggle expands or collapses the text.
 */
package com.meltavex.mini.android.photo;

/**
 * 折叠状态改变的回调
 */
interface CollapseChangeListener {

    public void onCollapse();

    public void onExpand();
}
