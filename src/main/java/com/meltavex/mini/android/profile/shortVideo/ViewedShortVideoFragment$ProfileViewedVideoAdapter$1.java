/*
 * Click handler shared by one cell's cover image and checkbox. Outside edit mode it opens the play
 * screen for the cell's video, passing 0 when the short-video play setting is on and 1 when it is
 * off. In edit mode it toggles the model in the fragment's selectedList, syncs the checkbox and
 * overlay, and updates the delete button. For example, two selected items give a "(2)" label in
 * BW4, and none gives the plain label in deep gray.
 */
package com.meltavex.mini.android.profile.shortVideo;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.video.play.ShortVideoPlayTerminalFragment;

/** 
 * description: ProfileViewedVideoAdapter内部回调接口
 */
class ViewedShortVideoFragment$ProfileViewedVideoAdapter$1 implements View.OnClickListener {
    private ViewedShortVideoFragment$ProfileViewedVideoAdapter adapter;
    /**
     * Model and holder are captured when the cell is bound; bindImage builds a new listener on
     * every bind, so a recycled holder gets the current item.
     */
    private ShortVideoModel model;
    private ShortVideoAdapter.ShortVideoHolder holder;

    ViewedShortVideoFragment$ProfileViewedVideoAdapter$1(
            ViewedShortVideoFragment$ProfileViewedVideoAdapter adapter,
            ShortVideoModel item, ShortVideoAdapter.ShortVideoHolder holder) {
        this.adapter = adapter;
        this.model = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // view shortVideoPlay Screen
        if (!adapter.fragment.inEditMode) {
            if (SettingManager.getInstance().getShortVideoPlaySetting()) {
                ShortVideoPlayTerminalFragment.launch(
                        adapter.fragment.getBaseActivity(), model.id, model.userId, 0);
            } else {
                ShortVideoPlayTerminalFragment.launch(
                        adapter.fragment.getBaseActivity(), model.id, model.userId, 1);
            }
            return;
        }
        // 编辑模式下切换选中状态
        if (adapter.fragment.selectedList.contains(model)) {
            adapter.fragment.selectedList.remove(model);
            holder.mCheckBox.setChecked(false);
            holder.overlay.setVisibility(View.GONE);
        }
        else {
            adapter.fragment.selectedList.add(model);
            holder.mCheckBox.setChecked(true);
            holder.overlay.setVisibility(View.VISIBLE);
        }
        adapter.fragment.deleteButton.setText((adapter.fragment.selectedList.size() > 0) ?
                "删除" + "(" + adapter.fragment.selectedList.size() + ")" : "删除");
        adapter.fragment.deleteButton.setTextColor(adapter.fragment.selectedList.size() == 0 ?
                adapter.fragment.getResources().getColor(R.color.deep_gray) : adapter.fragment.getResources().getColor(R.color.BW4));
    }
}
