/*
 * Receives the public account load started in onViewCreated. On success it stores the account and
 * copies its head URL, description and name into the fragment's fields. For service type 3 it
 * binds the views directly. Every other type first asks the server for the follow status and
 * refreshes the mute switch, and binding then happens in the status response. Failure shows a
 * not-found toast and hides the progress bar, and completion hides the bar if it is still showing.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.contentprovider.DataAdapter$IDataAdapterResponse;
import com.meltavex.mini.android.log.RenrenLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.db.module.PublicAccount;

class PublicServiceSettingFragment$3 implements DataAdapter$IDataAdapterResponse<PublicAccount> {
    final PublicServiceSettingFragment fragment;

    PublicServiceSettingFragment$3(PublicServiceSettingFragment fragment) {
        this.fragment = fragment;
    }

    private void handleAccount(PublicAccount account) {
        fragment.publicAccount = account;
        fragment.accountHeadUrl = fragment.publicAccount.headUrl;
        fragment.accountIntro = fragment.publicAccount.desc;
        fragment.accountName = fragment.publicAccount.accountName;
        RenrenLog.v(PublicServiceSettingFragment.TAG, account.toString());
        // Example: type 2 goes to requestStatus, so bindAccountView runs from
        // PublicServiceSettingFragment$7's handler once isFollow is known.
        if (fragment.publicAccount.serviceType != 3) {
            fragment.requestStatus(fragment.accountId);
            fragment.refreshSwitchStatus(fragment.accountId);
            return;
        }

        PublicServiceSettingFragment$3$1 runnable = new PublicServiceSettingFragment$3$1(
                this);
        fragment.runOnUiThread(runnable);
    }

    @Override
    public final void onSuccess(PublicAccount account) {
        handleAccount(account);
    }

    @Override
    public final void onFailure(String msg) {
        Methods.showToast(R.string.chat_account_no_exist, true);
        PublicServiceSettingFragment$3$2 runnable = new PublicServiceSettingFragment$3$2(
                this);
        fragment.runOnUiThread(runnable);
    }

    @Override
    public final void onComplete() {
        PublicServiceSettingFragment$3$3 runnable = new PublicServiceSettingFragment$3$3(
                this);
        fragment.runOnUiThread(runnable);
    }
}
