/*
 * Click listener on the group avatar that opens the image viewer. It prefers groupMainUrl as the
 * full image, with groupImgUrl passed first, and falls back to groupImgUrl for both arguments. It
 * does nothing when both URLs are null.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.view.View;

import com.meltavex.mini.android.chat.ChatImageViewActivity;

// 显示群头像图片
class LbsGroupInfoFragment$5 implements View.OnClickListener {
    private LbsGroupInfoFragment fragment;

    LbsGroupInfoFragment$5(LbsGroupInfoFragment lbsGroupInfoFragment) {
        this.fragment = lbsGroupInfoFragment;
    }

    @Override
    public void onClick(View v) {
       if (this.fragment.groupInfo.groupMainUrl != null) {
            ChatImageViewActivity.startFromOthers(this.fragment.activity, this.fragment.groupInfo.groupImgUrl, this.fragment.groupInfo.groupMainUrl, true);
        } else if (this.fragment.groupInfo.groupImgUrl != null) {
         ChatImageViewActivity.startFromOthers(this.fragment.activity, this.fragment.groupInfo.groupImgUrl,
					this.fragment.groupInfo.groupImgUrl, true);
        }
    }
}
