/*
 * Lets the owner show or hide the dividers above and below the honors.
 */
package com.meltavex.mini.android.profile;

/**
 * 在此设置更新底部，顶部分割线的操作
 */
public interface ProfileViewStubUtils$UpdateDivider {
    void setBottomDividerVisibility(int visibility);

    void setTopDividerVisibility(int visibility);
}
