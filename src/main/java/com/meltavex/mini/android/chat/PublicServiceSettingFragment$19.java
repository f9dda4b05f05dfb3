/*
 * Response for loadAccountWithProgress. When the account loads and its service type is not 2, the
 * settings page is opened for that user id without the from-chat flag. A failure shows the given
 * message as a toast. On completion the optional progress handler hides its bar and receives
 * onComplete; with a null handler, completion does nothing.
 */
package com.meltavex.mini.android.chat;

import android.content.Context;

import com.meltavex.mini.android.contentprovider.DataAdapter$IDataAdapterResponse;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.db.module.PublicAccount;

final class PublicServiceSettingFragment$19 implements
        DataAdapter$IDataAdapterResponse<PublicAccount> {
    private Context context;
    private String userId;
    private PublicServiceSettingFragment$IProgressHandler progressHandler;

    PublicServiceSettingFragment$19(Context context, String userId,
            PublicServiceSettingFragment$IProgressHandler progressHandler) {
        this.context = context;
        this.userId = userId;
        this.progressHandler = progressHandler;
    }

    private void handleAccount(PublicAccount account) {
        if (account.serviceType != 2) {
            PublicServiceSettingFragment
                    .startFragment(context, userId, false);
        }
    }

    @Override
    public final void onComplete() {
        if (progressHandler != null) {
            progressHandler.dismissProgressBar();
            progressHandler.onComplete();
        }
    }

    @Override
    public final void onFailure(String msg) {
        Methods.showToast(msg, true);
    }

    @Override
    public final void onSuccess(PublicAccount account) {
        if (account.serviceType != 2) {
            PublicServiceSettingFragment
                    .startFragment(context, userId, false);
        }
    }
}
