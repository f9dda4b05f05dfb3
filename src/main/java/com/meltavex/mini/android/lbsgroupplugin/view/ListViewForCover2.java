package com.meltavex.mini.android.lbsgroupplugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meltavex.mini.android.profile.ListViewForCover;

/**
 * 群资料页的封面列表：下拉封面刷新，与个人主页的封面列表相同
 */
public class ListViewForCover2 extends ListViewForCover {
    private View coverHeader;

    public ListViewForCover2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setHeaderView(View headView) {
        coverHeader = headView;
        super.setHeaderView(headView);
    }

    /** 头部中有下拉刷新的图标 */
    public final void setCoverHeader(View headerView) {
        bindRefreshImage(headerView);
    }

    /** 封面高度改变后重新取滑动范围 */
    public final void setNewScrollValue(Context context) {
        if (coverHeader != null) {
            super.setHeaderView(coverHeader);
        }
    }

    /** 刷新结束 */
    public final void refreshComplete() {
        cancelRefreshAnimation();
    }
}
