/*
 * Runnable that handles a failed upload on the UI thread. It first logs the text from
 * getErrorMessage. Error code 107 only makes the activity go back. Any other code closes the wait
 * dialog and opens a dialog whose confirm button retries the upload and whose exit button opens
 * the desktop.
 */
package com.meltavex.mini.android.video.uploader;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import com.meltavex.mini.android.live.view.LiveRoomDialogHelper;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.VideoUploadItem;

class VideoUploadSuccessFragment$4 implements Runnable {
    /**
     * Kept so the exit listener can reach the fragment's openDesktop.
     */
    final VideoUploadSuccessFragment fragment;
    private VideoUploadItem item;

    VideoUploadSuccessFragment$4(VideoUploadSuccessFragment fragment, VideoUploadItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void run() {
        Methods.logInfo(VideoUploadSuccessFragment.TAG, VideoUploadSuccessFragment.getErrorMessage(this.item));
        // Every code except 107 reaches the dialog, including codes getErrorMessage does not map,
        // which are logged as empty text.
        if (this.item.errorCode != 107) {
            this.fragment.waitDialog.dismiss();
            // setCanceledOnTouchOutside(false) keeps the dialog up on outside taps, so the user
            // has to pick retry or exit.
            RenrenConceptDialog dialog = new RenrenConceptDialog$Builder(this.fragment.getBaseActivity()).setMessage("上传出错，请重试~").setPositiveButton("确定", new VideoUploadSuccessFragment$4$2(this)).setNegativeButton("退出", new VideoUploadSuccessFragment$4$1(this)).setButtonNumber(257).setCanceledOnTouchOutside(false).create();
            dialog.setOnKeyListener(LiveRoomDialogHelper.backKeyListener);
            dialog.show();
            return;
        }
        this.fragment.getBaseActivity().goBack();
    }
}
