/*
 * Negative button of the delete confirmation dialog. It only cancels the dialog and leaves the
 * selection and edit mode as they are.
 */
package com.meltavex.mini.android.profile.shortVideo;

import android.view.View;

/** 
 * description: ViewedShortVideoFragment showDeleteConfirm内部Callback接口
 */
class ViewedShortVideoFragment$6 implements View.OnClickListener {
    private ViewedShortVideoFragment frag;

    ViewedShortVideoFragment$6(ViewedShortVideoFragment fragment) {
        this.frag = fragment;
    }

    @Override
    public void onClick(View v) {
        frag.deleteDialog.cancel();
    }
}
