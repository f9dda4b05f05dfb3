/*
 * Toggles multi-select edit mode from the title bar button. Each click first clears the selection
 * and resets the delete button and the select-all flag, then flips the bottom edit bar. Hiding the
 * bar leaves edit mode and drops the list's bottom margin; showing it enters edit mode and
 * reserves room for the bar. The adapter then redraws so checkboxes appear or vanish.
 */
package com.meltavex.mini.android.profile.shortVideo;

import android.view.View;

import com.meltavex.mini.android.R;

/** 
 * description: ViewedShortVideoFragment内部回调编辑模式按钮
 */
class ViewedShortVideoFragment$4 implements View.OnClickListener {
    private ViewedShortVideoFragment frag;

    ViewedShortVideoFragment$4(ViewedShortVideoFragment fragment) {
        this.frag = fragment;
    }

    @Override
    public void onClick(View v) {
        // editBar2 stays null when initViews skipped the edit bar, as on another user's page, so
        // there the click does nothing.
        if (frag.editBar2 == null) {
            return;
        }

        frag.selectedList.clear();
        frag.deleteButton.setText("删除");
        frag.deleteButton.setTextColor(frag.getResources().getColor(R.color.deep_gray));
        frag.allSelected = false;

        if (frag.editBar2.getVisibility() == View.VISIBLE) {
            frag.editBar2.setVisibility(View.GONE);
            frag.selectButton.setText("选择");
            frag.inEditMode = false;
            frag.setListBottomMargin(View.GONE);
        } else {
            frag.editBar2.setVisibility(View.VISIBLE);
            frag.selectButton.setText("取消");
            frag.inEditMode = true;
            frag.setListBottomMargin(View.VISIBLE);
            frag.selectAllButton.setText("全选");
        }
        frag.adapter.notifyDataSetChanged();
    }
}
