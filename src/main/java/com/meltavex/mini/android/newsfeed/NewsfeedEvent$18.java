/*
 * Click handler that undoes a like. It cancels any pending like task keyed by a hash of the author
 * and target ids, sends a like-removal request, and then removes the like locally.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeDataUpdater;
import com.meltavex.mini.android.like.LikeExecutor;
import com.meltavex.mini.android.service.ServiceProvider;

class NewsfeedEvent$18 implements View.OnClickListener {
    private LikeData likeData;
    private NewsfeedEvent newsfeedEvent;

    NewsfeedEvent$18(NewsfeedEvent newsfeedEvent, LikeData likeData) {
        this.likeData = likeData;
    }

    @Override
    public void onClick(View view) {
        // The ids are joined as text before hashing: author 12 and target 345 give the key
        // "12345".hashCode().
        int hashCode = (String.valueOf(this.likeData.getAuthorId()) + this.likeData.getTargetId()).hashCode();
        LikeExecutor.SINGLETON.cancel(hashCode, false);
        ServiceProvider.requestLikeRemoveUser(this.likeData.getTargetId(), this.likeData.getAuthorId(), null, null, false);
        LikeDataUpdater.removeLike(this.likeData);
    }
}
