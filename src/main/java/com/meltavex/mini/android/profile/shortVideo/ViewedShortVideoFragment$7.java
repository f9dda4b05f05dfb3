/*
 * Redraws the screen from videoList. With no videos it hides the select button; for history
 * (fromType 1) it shows the empty-history message, and otherwise it shows the record entry when
 * the network is up, or an offline message when it is not. With videos it shows the select button
 * and hides the empty view and the record entry. It then closes the edit bar if one exists, hands
 * videoList to the adapter and stops both list indicators.
 */
package com.meltavex.mini.android.profile.shortVideo;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

/** 
 * description:  ViewedShortVideoFragment refreshViews内部Runnable
 */
class ViewedShortVideoFragment$7 implements Runnable {
    private ViewedShortVideoFragment fragment;

    ViewedShortVideoFragment$7(ViewedShortVideoFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void run() {
        if (fragment.videoList == null || fragment.videoList.size() == 0) {
            fragment.selectButton.setVisibility(View.GONE);
            if (fragment.fromType == 1) {
                fragment.emptyErrorView.showImageMessageNoClick(R.drawable.common_empty_icon, "暂无观看历史");
            } else {
                if (Methods.isNetworkAvailable()) {
                    if (fragment.recordEntry != null) {
                        fragment.recordEntry.setVisibility(View.VISIBLE);
                    }
                    fragment.emptyErrorView.hide();
                } else {
                    fragment.emptyErrorView.showImageMessageNoClick(R.drawable.common_weizhi_icon, "暂时的分别为了更美秒的重逢");
                }
            }
        } else {
            fragment.selectButton.setVisibility(View.VISIBLE);
            fragment.selectButton.setText("选择");
            fragment.emptyErrorView.hide();
            if (fragment.recordEntry != null) {
                fragment.recordEntry.setVisibility(View.GONE);
            }
        }
        // Any reload or delete therefore drops the user back to browse mode. selectedList itself
        // is not cleared here.
        if (fragment.editBar2 != null) {
            fragment.editBar2.setVisibility(View.GONE);
            fragment.setListBottomMargin(View.GONE);
            fragment.selectButton.setText("选择");
            fragment.inEditMode = false;
            fragment.allSelected = false;
        }
        fragment.adapter.setData(fragment.videoList);
        // Both completion calls run, so the spinner stops whether a pull-to-refresh or a load-more
        // started this redraw.
        fragment.listView.notifyRefreshComplete();
        fragment.listView.notifyLoadMoreComplete();
        fragment.adapter.notifyDataSetChanged();
    }
}
