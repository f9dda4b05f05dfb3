/*
 * Mutable per-entry state that the grid manager creates in loadItems and sets in
 * refreshItemVisibility before binding each item view.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

public class ProfileOwn2016ItemDataModel {

    public int iconResId;//图标资源ID
    public String title;// 标题
    public boolean visible = true;// 是否显示
    /**
     * Replaced by 3 or 1 for every visible entry before it is bound.
     */
    public int layoutSpan = 15;// 占比
    public boolean checked = false;// 是否对勾
}
