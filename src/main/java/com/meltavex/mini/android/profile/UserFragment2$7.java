/*
 * Click handler that confirms an edited cover. It leaves edit mode, re-enables the cover and list,
 * and shows the desktop tab bar again. It then builds a cover model from the view's current crop
 * and uploads the chosen image file with that model's scale values. If there is no model, or the
 * file can't be read into memory, it sends message 4 to the fragment handler instead of uploading.
 */
package com.meltavex.mini.android.profile;

import android.net.Uri;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;

import java.io.FileNotFoundException;

class UserFragment2$7 implements View.OnClickListener {
    private UserFragment2 fragment;

    UserFragment2$7(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.coverView.requestFocus();
        this.fragment.coverView.performClick();
        // Edit mode is switched off on the fragment and on the cover view before the upload
        // starts, so the progress dialog appears over a non-editable cover.
        UserFragment2.setEditableStateFor(this.fragment, false);
        this.fragment.pluginTipLayout.setVisibility(View.GONE);
        this.fragment.coverView.setEditable(false);
        this.fragment.coverView.setEnabled(true);
        this.fragment.listView.setEnabled(true);
        if (this.fragment.getBaseActivity() instanceof NewDesktopActivity) {
            ((NewDesktopActivity) this.fragment.getBaseActivity()).showTabHost(true);
        }
        // The model is stored on the fragment before uploading, so coverUploadResponse can use it
        // when the reply arrives.
        this.fragment.coverModel = this.fragment.coverView.buildCoverModel();
        if (this.fragment.coverModel != null) {
            this.fragment.showProgressDialog("\u5c01\u9762\u4e0a\u4f20\u4e2d...");
            try {
                // The whole file at coverPath is read into a byte array, which is why running out
                // of memory is caught alongside a missing file. On success the method returns here
                // and skips the handler message.
                ServiceProvider.uploadCover(Methods.readStreamToBytes(RenrenApplication.getContext().getContentResolver().openInputStream(Uri.parse("file://" + this.fragment.coverPath))), this.fragment.coverModel.xScale, this.fragment.coverModel.yScale, this.fragment.coverModel.heightScale, this.fragment.coverModel.widthScale, this.fragment.coverModel.thumbWidth, this.fragment.coverUploadResponse);
                return;
            } catch (FileNotFoundException | OutOfMemoryError e) {
            }
        }
        // This is reached when buildCoverModel returns null or the read fails. It sends the same
        // message 4 that the cancel button sends.
        this.fragment.mHandler.sendEmptyMessage(4);
    }
}
