/*
 * Drives the profile fragment's UI from handler messages, each code reading and changing fields of
 * the shared fragment. Codes 1 and 4 form a pair: 1 puts the cover into edit mode, hides the tab
 * bar and shows bottomLayout, and 4 reverses each of those steps. Code 3 binds freshly loaded
 * profile data and clears the loading state. Code 5 applies coverModel and leaves cover edit mode.
 * Codes 2 and 6 only refresh the signature or rebind the views.
 */
package com.meltavex.mini.android.profile;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;

class UserFragment2$1 extends Handler {
    private UserFragment2 fragment;

    UserFragment2$1(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        LoadOptions options;
        // Any code other than 1 to 6 falls to default and is ignored.
        switch (message.what) {
            case 1: {
                this.fragment.coverView.setEditable(true);
                this.fragment.coverView.setSelectedCover(true);
                // The local coverPath is wrapped in the file scheme so the image loader reads it
                // from disk, with the load capped at 1024 by 1024.
                String coverUri = RecyclingUtils$Scheme.FILE.wrap(this.fragment.coverPath);
                options = new LoadOptions();
                options.setSize(1024, 1024);
                this.fragment.coverView.loadImage(coverUri, options, null);
                // With the listener cleared, tapping the cover while editing does not open the
                // chooser again; cases 4 and 5 put coverClickListener back.
                this.fragment.coverView.setOnClickListener(null);
                // The tab bar is touched only when the host is a NewDesktopActivity; other hosts
                // are left alone.
                if ((this.fragment.getBaseActivity() instanceof NewDesktopActivity)) {
                    boolean tabBarVisible = false;
                    ((NewDesktopActivity)this.fragment.getBaseActivity()).setTabBarVisible(tabBarVisible);
                }

                UserFragment2.setEditableStateFor(this.fragment, true);
                this.fragment.titleEditView.setEnabled(false);
                // 0 is View.VISIBLE. titleEditView stays disabled until case 4 enables it again.
                this.fragment.bottomLayout.setVisibility(View.VISIBLE);

                this.fragment.switchCoverView(false);
                return;
            }
            case 2: {
                this.fragment.updateSignature();
                return;
            }
            // Runs once profile data is in mModel. Header, content and cover are redrawn from it,
            // and only then is the title button enabled.
            case 3: {
                new StringBuilder("in mHandler mModel.uid = ").append(this.fragment.profileModel.uid);
                this.fragment.bindViews();
                // loadingView is null-checked because the bind can run when no loading view
                // exists.
                if (this.fragment.loadingView != null) {
                    this.fragment.loadingView.setVisibility(View.GONE);
                }

                this.fragment.hideProgress();
                this.fragment.coverView.setCoverInfo(this.fragment.profileModel.coverUrl);
                this.fragment.titleEditView.setEnabled(true);
                return;
            }
            case 4: {
                if ((this.fragment.getBaseActivity() instanceof NewDesktopActivity)) {
                    ((NewDesktopActivity)this.fragment.getBaseActivity()).setTabBarVisible(true);
                }

                this.fragment.dismissProgressDialog();
                UserFragment2.setEditableStateFor(this.fragment, false);
                this.fragment.bottomLayout.setVisibility(View.GONE);

                this.fragment.coverView.setEditable(false);
                this.fragment.coverView.setOnClickListener(this.fragment.coverClickListener);
                // The cover shown before editing comes back, or the default one when there was
                // none.
                this.fragment.switchCoverView(false);
                this.fragment.coverView.loadCover();

                this.fragment.titleEditView.setEnabled(true);
                return;
            }
            case 5: {
                // Only the cover leaves edit mode here; the tab bar, editable state and
                // bottomLayout keep whatever state they had.
                this.fragment.coverView.setCoverInfo(this.fragment.coverModel);
                this.fragment.coverView.setEditable(false);
                this.fragment.coverView.setOnClickListener(this.fragment.coverClickListener);
                this.fragment.switchCoverView(false);
                this.fragment.dismissProgressDialog();
                return;
            }
            case 6: {
                this.fragment.bindViews();
                return;
            }
            default: {
                return;
            }
        }
    }
}
