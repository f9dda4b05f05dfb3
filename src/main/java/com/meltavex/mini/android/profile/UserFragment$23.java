/*
 * Save click for cover editing. It first undoes the edit-mode UI that handler code 8 set up and
 * re-enables list and desktop sliding. It then builds a CoverModel from the cover view's current
 * placement and uploads the picked file with it. Any early failure posts code 9 to the handler.
 * The upload result goes to photoCountResponse, which posts 9 or 10.
 */
package com.meltavex.mini.android.profile;

import android.net.Uri;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;

import java.io.FileNotFoundException;

class UserFragment$23 implements View.OnClickListener {
    private UserFragment fragment;

    UserFragment$23(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.coverView.requestFocus();
        this.fragment.coverView.performClick();
        this.fragment.bottomLayout.setVisibility(View.GONE);
        this.fragment.firstButton.setVisibility(View.GONE);
        this.fragment.coverView.setEditable(false);
        this.fragment.coverView.setEnabled(true);
        this.fragment.listView.setEnabled(true);
        if (this.fragment.getHostActivity() instanceof NewDesktopActivity) {
            ((NewDesktopActivity) this.fragment.getHostActivity()).setSlidingEnabled(true);
        }
        // The model is kept on the fragment, because the upload response later replaces it and
        // handler code 10 shows it.
        this.fragment.coverModel = this.fragment.coverView.buildCoverModel();
        // A null model means there is nothing to upload, so the edit ends through code 9 before
        // any progress dialog is shown.
        if (this.fragment.coverModel == null) {
            this.fragment.mHandler.sendEmptyMessage(9);
            return;
        }
        // Code 9 and code 10 both dismiss this dialog, so every later path out of the upload
        // closes it.
        this.fragment.showProgressDialog("封面上传中...");
        try {
            // The whole file at coverPath is read into a byte array through a file URI and sent
            // with the scale, offset and thumbnail width taken from the model.
            ServiceProvider.uploadCover(Methods.toByteArray(RenrenApplication.getContext().getContentResolver().openInputStream(Uri.parse("file://" + this.fragment.coverPath))), this.fragment.coverModel.xScale, this.fragment.coverModel.yScale, this.fragment.coverModel.heightScale, this.fragment.coverModel.widthScale, this.fragment.coverModel.thumbWidth, this.fragment.photoCountResponse);
        } catch (FileNotFoundException e) {
            // If the picked file is missing, code 9 restores the UI and dismisses the dialog.
            this.fragment.mHandler.sendEmptyMessage(9);
        } catch (OutOfMemoryError e2) {
            // An OutOfMemoryError, for example while reading a large photo into memory, is caught
            // here and ends the edit the same way.
            this.fragment.mHandler.sendEmptyMessage(9);
        }
    }
}
