/*
 * Handler that applies profile load results and later updates to the fragment's views, chosen by
 * message.what: 100 after a successful load, 101 after a failed one, 102 to refresh the status
 * views and 103 to refresh the emotion view.
 */
package com.meltavex.mini.android.profile.info;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

final class ProfileInfoFragment$1 extends Handler {
    private ProfileInfoFragment fragment;

    ProfileInfoFragment$1(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        // Any what value outside 100 to 103 is ignored without touching the views.
        switch (message.what) {
            case 100:
                this.fragment.dismissProgressBar();
                this.fragment.fillSectionLists();
                this.fragment.fillProfileData();
                return;
            case 101:
                this.fragment.dismissProgressBar();
                // The content is swapped for emptyErrorView only when the error body is non-null,
                // Methods.isGeneralError accepts it and the error view exists; any other failure
                // just leaves the progress bar dismissed.
                if (message.obj != null && Methods.isGeneralError((JsonObject) message.obj) && this.fragment.emptyErrorView != null) {
                    this.fragment.profileContentLayout.removeAllViews();
                    this.fragment.profileContentLayout.addView(this.fragment.emptyErrorView.contentView);
                    this.fragment.emptyErrorView.show();
                    return;
                }
                return;
            case 102:
                this.fragment.fillStatusViews();
                return;
            case 103:
                this.fragment.fillEmotion();
                return;
            default:
                return;
        }
    }
}
