/*
 * Receives the network reply to the message send and moves to the UI thread by reaching the
 * fragment through the result task, its handler and its click listener, wrapping the response in a
 * logging runnable.
 */
package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class RecommendFriendsFragment$15$1$1$1 implements INetResponse {
    private RecommendFriendsFragment$15$1$1 resultTask;

    RecommendFriendsFragment$15$1$1$1(RecommendFriendsFragment$15$1$1 task) {
        this.resultTask = task;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        this.resultTask.responseHandler.clickListener.fragment.runOnUiThread(new RecommendFriendsFragment$15$1$1$1$1(this, response));
    }
}
