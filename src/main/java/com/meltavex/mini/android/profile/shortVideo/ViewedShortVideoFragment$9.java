/*
 * Runs after a successful server delete. It clears the selection, hands the shortened videoList to
 * the adapter, and resets the delete button's label and gray color. It then calls refreshViews,
 * which posts another redraw that also closes the edit bar.
 */
package com.meltavex.mini.android.profile.shortVideo;

import com.meltavex.mini.android.R;

/** 
 * description: ViewedShortVideoFragment postClearSelection内部Runnable
 */
class ViewedShortVideoFragment$9 implements Runnable {
    private ViewedShortVideoFragment fragment;
    ViewedShortVideoFragment$9(ViewedShortVideoFragment frag) {
        this.fragment = frag;
    }
    @Override
    public void run() {
        fragment.selectedList.clear();
        fragment.adapter.setData(fragment.videoList);
        fragment.deleteButton.setText("删除");
        fragment.deleteButton.setTextColor(fragment.getResources().getColor(R.color.deep_gray));
        fragment.refreshViews();
    }
}
