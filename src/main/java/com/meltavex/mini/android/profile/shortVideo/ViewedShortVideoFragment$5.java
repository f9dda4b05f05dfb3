/*
 * Positive button of the delete confirmation dialog. It runs deleteSelected, which deletes locally
 * or asks the server, depending on fromType.
 */
package com.meltavex.mini.android.profile.shortVideo;

import android.view.View;

/** 
 * description: ViewedShortVideoFragment showDeleteConfirm内部Callback接口
 */
class ViewedShortVideoFragment$5 implements View.OnClickListener {
    private ViewedShortVideoFragment frag;

    ViewedShortVideoFragment$5(ViewedShortVideoFragment fragment) {
        this.frag = fragment;
    }

    @Override
    public void onClick(View v) {
        frag.deleteSelected();
    }
}
