/*
 * Click listener for one cover image that opens the play screen for its model. It passes 0 when
 * the short-video play setting is on and 1 otherwise.
 */
package com.meltavex.mini.android.profile.shortVideo;

import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.play.ShortVideoPlayTerminalFragment;

class ProfileShortVideoLikeFragment$ProfileVideoAdapter$1 implements
        View.OnClickListener {

    private ProfileShortVideoLikeFragment$ProfileVideoAdapter adapter;
    private ShortVideoModel model;

    ProfileShortVideoLikeFragment$ProfileVideoAdapter$1(
            ProfileShortVideoLikeFragment$ProfileVideoAdapter adapter,
            ShortVideoModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Status 1 marks a video as deleted or missing; such a click only shows a toast and
        // launches nothing.
        if (model.status == 1) {
            // 已经删除or不存在
            Methods.showToast("该视频不存在或已经被删除", false);
            return;
        }
        if(SettingManager.getInstance().isShortVideoPlaySettingOn()){
            // model.id and model.userId come from the model captured when the cover was bound, so
            // a recycled cell opens what it currently shows.
            ShortVideoPlayTerminalFragment.launch(adapter.fragment.getHostActivity(),
                    model.id, model.userId, 0);
        } else {
            ShortVideoPlayTerminalFragment.launch(adapter.fragment.getHostActivity(),
                    model.id, model.userId, 1);
        }
    }

}
