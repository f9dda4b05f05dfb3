/*
 * Click handler for the record button on the empty page. When BindPhoneUtils.checkBindPhone
 * returns true, the click is consumed and nothing starts; otherwise the short video recorder opens
 * without a tag.
 */
package com.meltavex.mini.android.profile.shortVideo;

import android.view.View;

import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.video.recorder.ShortVideoRecorderActivity;

/** 
 * description: ViewedShortVideoFragment initRecordEntry内部录制入口回调接口
 */
class ViewedShortVideoFragment$3 implements View.OnClickListener {
    /**
     * 观看短视频内部类类持有外部对象
     */
    private ViewedShortVideoFragment frag;

    ViewedShortVideoFragment$3(ViewedShortVideoFragment fragment) {
        this.frag = fragment;
    }

    @Override
    public void onClick(View view) {
        if (BindPhoneUtils.checkBindPhone(frag.getBaseActivity())) {
            return;
        }
        ShortVideoRecorderActivity.startWithoutTag(frag.getBaseActivity());
    }
}
