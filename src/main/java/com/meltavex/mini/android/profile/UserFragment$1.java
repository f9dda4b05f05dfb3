/*
 * Runs profile UI updates on the handler's thread, picking the work by message code. Codes 3, 11
 * and 100 call bindData, updateSignature and updateTitle on the fragment, and 101 hides the
 * loading view. Codes 8, 9 and 10 drive cover editing: 8 enters edit mode, and either 9 or 10
 * leaves it. The cancel click, the save click and the upload response in this package post 9 on
 * cancel or failure, and the upload response posts 10 once it has stored a new coverModel.
 */
package com.meltavex.mini.android.profile;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import android.view.View;

class UserFragment$1 extends Handler {
    /**
     * The fragment whose views and fields every case reads and changes; it is set once in the
     * constructor.
     */
    private UserFragment fragment;

    UserFragment$1(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        // Dispatch is on message.what alone; the message carries no arguments that any case reads.
        switch (message.what) {
            case 3:
                this.fragment.bindData();
                return;
            case 4:
            case 5:
            case 6:
            case 7:
            // Codes 4 to 7 and any unknown code fall through to here and do nothing.
            default:
                return;
            // Code 8 enters cover editing. It scrolls to the top, hides the tabs and shows the
            // picked file at coverPath. It also disables the cover click, the list and desktop
            // sliding. The save click in UserFragment$23 and code 9 turn sliding back on.
            case 8:
                this.fragment.listView.setSelection(0);
                this.fragment.tabContainer.setVisibility(View.GONE);
                this.fragment.tabIconLeft.setVisibility(View.GONE);
                this.fragment.tabIconRight.setVisibility(View.GONE);
                this.fragment.coverView.setEditable(true);
                this.fragment.coverView.setSelectedCover(true);
                // The picked cover is a local path, so it is wrapped in the FILE scheme before it
                // goes to the image loader.
                String bf = RecyclingUtils$Scheme.FILE.wrap(this.fragment.coverPath);
                LoadOptions loadOptions = new LoadOptions();
                // The preview is requested at no more than 1024 by 1024 so a large photo is
                // decoded at a bounded size.
                loadOptions.setSize(1024, 1024);
                this.fragment.coverView.loadImage(bf, loadOptions, null);
                this.fragment.coverView.setOnClickListener(null);
                if (this.fragment.getHostActivity() instanceof NewDesktopActivity) {
                    ((NewDesktopActivity) this.fragment.getHostActivity()).setSlidingEnabled(false);
                }
                this.fragment.bottomLayout.setVisibility(View.VISIBLE);
                this.fragment.listView.setEnabled(false);
                this.fragment.firstButton.setVisibility(View.VISIBLE);
                return;
            // Code 9 is the cancel or failure exit: it dismisses any progress dialog and restores
            // the tabs. It reloads the stored cover through loadCover, because the picked image is
            // still shown in the cover view.
            case 9:
                this.fragment.dismissProgressDialog();
                this.fragment.tabContainer.setVisibility(View.VISIBLE);
                this.fragment.tabIconLeft.setVisibility(View.VISIBLE);
                this.fragment.tabIconRight.setVisibility(View.VISIBLE);
                this.fragment.bottomLayout.setVisibility(View.GONE);
                this.fragment.firstButton.setVisibility(View.GONE);
                this.fragment.coverView.setEditable(false);
                // The cover click handler that code 8 cleared is put back here.
                this.fragment.coverView.setOnClickListener(this.fragment.coverAreaClickListener);
                this.fragment.coverView.loadCover();
                this.fragment.listView.setEnabled(true);
                if (this.fragment.getHostActivity() instanceof NewDesktopActivity) {
                    ((NewDesktopActivity) this.fragment.getHostActivity()).setSlidingEnabled(true);
                }
                return;
            // Code 10 is the success exit: it shows coverModel as set by the upload response. It
            // does not re-enable the list, because the save click already did that before the
            // upload.
            case 10:
                this.fragment.coverView.setCoverInfo(this.fragment.coverModel);
                this.fragment.coverView.setEditable(false);
                this.fragment.coverView.setOnClickListener(this.fragment.coverAreaClickListener);
                this.fragment.tabContainer.setVisibility(View.VISIBLE);
                this.fragment.tabIconLeft.setVisibility(View.VISIBLE);
                this.fragment.tabIconRight.setVisibility(View.VISIBLE);
                this.fragment.dismissProgressDialog();
                return;
            case 11:
                this.fragment.updateSignature();
                return;
            case 100:
                this.fragment.updateTitle();
                return;
            case 101:
                this.fragment.loadingView.setVisibility(View.GONE);
                return;
        }
    }
}
