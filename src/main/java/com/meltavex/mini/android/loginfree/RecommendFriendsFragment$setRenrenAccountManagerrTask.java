/*
 * Saves the registered account's credentials as the default account on a background thread, then,
 * on the main thread, records a start time if none is set, broadcasts that registration and login
 * are finished, and opens the recommended friends page. Both phases read the given fragment and
 * static values in Variables, so those must be set before execute().
 */
package com.meltavex.mini.android.loginfree;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.meltavex.mini.android.ui.base.TerminalIndependenceActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.renren_account_manager.sdk.RenrenAccountManager;

/**
 * Stores the newly registered account in the account manager, then notifies the
 * welcome screens and opens the recommended friends page.
 */
class RecommendFriendsFragment$setRenrenAccountManagerrTask extends AsyncTask<Object, Void, Object> {
    /**
     * Supplies the account manager, activity, progress dialog and checked flag used in both
     * phases.
     */
    private RecommendFriendsFragment fragment;

    private RecommendFriendsFragment$setRenrenAccountManagerrTask(RecommendFriendsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * The byte argument is unused; it only gives this constructor a signature distinct from the
     * private one it delegates to.
     */
    RecommendFriendsFragment$setRenrenAccountManagerrTask(RecommendFriendsFragment fragment, byte b) {
        this(fragment);
    }

    @Override
    protected Object doInBackground(Object... objArr) {
        // Runs off the main thread and reads Variables.user_name and accountCredential only when
        // the task executes, so both must be set before execute() is called.
        fragment.accountManager.setDefaultAccount2(new RenrenAccountManager.AccountInfo(Variables.userAccount, Variables.password));
        // The result is ignored by onPostExecute.
        return null;
    }

    @Override
    protected void onPostExecute(Object obj) {
        // Zero means unset, so only the first completed run records the time.
        if (Variables.startTime == 0L) {
            Variables.startTime = System.currentTimeMillis();
        }
        Intent intent = new Intent();
        // The action comes from an app string resource, and the extra carries the account name.
        intent.setAction(fragment.activity.getResources().getString(2131362126));
        intent.putExtra("name", Variables.userAccount);
        fragment.activity.sendBroadcast(intent);
        fragment.activity.sendBroadcast(new Intent(WelcomeActivity.finishWelcomeAction));
        fragment.activity.sendBroadcast(new Intent(WelcomeActivity.finishLoginAction));
        fragment.activity.sendBroadcast(new Intent(RecommendFriendsFragment.registerFinishedAction));
        Methods.logInfo(this, "tag",
                "\u624b\u673a\u53f7\u5feb\u901f\u6ce8\u518c\u767b\u5f55\u6210\u529f\u540e\u53d1\u9001\u5173\u95edwelcomeActivity\u7684\u5e7f\u64ad");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isChecked", fragment.isChecked);
        // The new page gets the fragment's isChecked value and a where value of 1.
        bundle.putInt("where", 1);
        TerminalIndependenceActivity.startWithBundle(fragment.activity, RecommendFriendsFragment.class, bundle, true, false, -1);
        // The dialog is dismissed only when it is still showing.
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }
}
