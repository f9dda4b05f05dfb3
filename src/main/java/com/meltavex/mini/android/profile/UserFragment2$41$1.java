/*
 * Shows the failure state of a profile load on the UI thread, and always hides the progress
 * indicator first. Error code 20006 marks the page as not loaded and shows the no-permission empty
 * view. A network error shows the net-error view, and any other error does nothing more. Either
 * empty state is set only while the info layout for the current mode, page or user, is hidden, so
 * content already on screen stays visible.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class UserFragment2$41$1 implements Runnable {
    private UserFragment2$41 owner;
    private JsonObject json;

    UserFragment2$41$1(UserFragment2$41 owner, JsonObject json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        // A null response hides the progress indicator and returns.
        if (json == null) {
            owner.fragment.hideProgress();
            return;
        }
        boolean openNormal;
        owner.fragment.hideProgress();
        if ((int) json.getNum("error_code") == 20006) {
            openNormal = true;
        } else {
            openNormal = false;
        }
        // This is computed before branching but only read when the code is not 20006, so a 20006
        // reply never shows NETERROR.
        boolean errorCodeIsNetError = Methods.isNetworkError(json);
        if (openNormal) {
            // Cleared so that the emotion reply handler, which requires isPageLoaded, drops its
            // data.
            owner.fragment.isPageLoaded = false;
            if (owner.fragment.isPage) {
                if (owner.fragment.pageInfoLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                owner.fragment.emptyView.setState(ProfileEmptyView.EmptyType.NOPERMISSION);
                return;
            } else {
                if (owner.fragment.userInfoLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                owner.fragment.emptyView.setState(ProfileEmptyView.EmptyType.NOPERMISSION);
                return;
            }
        } else if (errorCodeIsNetError) {
            if (!owner.fragment.isPage) {
                if (owner.fragment.userInfoLayout.getVisibility() != View.VISIBLE) {
                    owner.fragment.emptyView.setState(ProfileEmptyView.EmptyType.NETERROR);
                }
            } else if (owner.fragment.pageInfoLayout.getVisibility() != View.VISIBLE) {
                owner.fragment.emptyView.setState(ProfileEmptyView.EmptyType.NETERROR);
            }
        }
    }
}
