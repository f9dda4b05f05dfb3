/*
 * One click handler shared by the four platform buttons. It maps the clicked view's id to a share
 * tag and hands the tag to startShare, which turns it into a share_to code.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class LiveVideoShareDialog$7 implements View.OnClickListener {
    private LiveVideoShareDialog dialog;

    LiveVideoShareDialog$7(LiveVideoShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String str;
        switch (view.getId()) {
            case com.H5gamecenter.szrenren.R.id.weixin_btn /* 2131301721 */:
                str = "share_to_weixin";
                break;
            // The qq_btn id maps to share_to_pyq because the dialog binds pyqButton to that id.
            case com.H5gamecenter.szrenren.R.id.qq_btn /* 2131301715 */:
                str = "share_to_pyq";
                break;
            case com.H5gamecenter.szrenren.R.id.qzone_btn /* 2131301717 */:
                str = "share_to_qz";
                break;
            case com.H5gamecenter.szrenren.R.id.sina_btn /* 2131301719 */:
                str = "share_to_sina";
                break;
            // A click from any other view id does nothing.
            default:
                return;
        }
        LiveVideoShareDialog.startShare(this.dialog, str);
    }
}
