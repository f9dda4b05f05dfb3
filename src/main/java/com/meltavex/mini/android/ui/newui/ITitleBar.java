/*
 * Contract for a title bar with left, center and right regions. Each create method builds a
 * region's view from a context for a container, and the left and center regions also have bind
 * methods.
 */
package com.meltavex.mini.android.ui.newui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ITitleBar {
    /**
     * 创建左部区域子元素
     */
    public View createLeftView(Context context, ViewGroup container);

    /**
     * 绑定左部
     */
    public void bindLeftView(ViewGroup container);

    /**
     * 创建中部子元素
     */
    public View createCenterView(Context context, ViewGroup container);

    /**
     * 绑定中部
     */
    public void bindCenterView(ViewGroup container);

    /**
     * 创建右部
     */
    public View createRightView(Context context, ViewGroup container);
}
