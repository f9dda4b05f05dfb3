/*
 * Display callbacks for a short video player screen: like counts, the current item, playback
 * loading and errors, the follow button, the followed user and the follow state.
 */
package com.meltavex.mini.android.video.play.mvp;

import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.video.play.entity.PlayShortVideoItem;

public interface IShortVideoView {

    void updateLikeCount(LikeData feedLikeData, int likeCount);

    void showVideoItem(PlayShortVideoItem playItem);

    void showPlayLoading();

    void hidePlayLoading();

    void showPlayError();

    void showFollowButton();

    void hideFollowButton();

    void showFollowError();

    void setFollowedUser(long userId);

    void setFollowState(int followState);

}
