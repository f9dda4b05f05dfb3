package com.meltavex.mini.android.publisher;

import android.os.AsyncTask;

import com.meltavex.mini.android.friends.at.AtFreqFriendsTools;
import com.meltavex.mini.android.utils.Variables;

/**
 * Runs after a login started from the publisher: loads the new user's @-friends in the
 * background, then points the publisher at that user and reloads the page list and the buttons.
 */
class InputPublisherFragment$AfterLoginAsyTask extends AsyncTask<Void, Void, Void> {
    private final InputPublisherFragment fragment;

    InputPublisherFragment$AfterLoginAsyTask(InputPublisherFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (this.fragment.activity != null) {
            AtFreqFriendsTools.fetchAtFriendsIfNeeded(this.fragment.activity);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (this.fragment.activity == null || this.fragment.activity.isFinishing()) {
            return;
        }
        this.fragment.mUserId = Variables.user_id;
        this.fragment.fetchMyPage();
        this.fragment.refreshUi();
        this.fragment.updatePublishButton();
    }
}
