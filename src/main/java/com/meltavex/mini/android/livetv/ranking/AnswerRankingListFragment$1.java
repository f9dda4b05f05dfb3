/*
 * Network callback for ranking pages. It only posts the response to the UI thread, where
 * AnswerRankingListFragment$1$1 updates the views, since Android views must be changed on that
 * thread.
 */
package com.meltavex.mini.android.livetv.ranking;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class AnswerRankingListFragment$1 implements INetResponse {
    final AnswerRankingListFragment fragment;

    AnswerRankingListFragment$1(final AnswerRankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final INetRequest request, final JsonValue response) {
        this.fragment.runOnUiThread(new AnswerRankingListFragment$1$1(this, response, request));
    }
}
