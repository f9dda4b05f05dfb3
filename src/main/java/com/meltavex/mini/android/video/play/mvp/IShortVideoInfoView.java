/*
 * Callbacks for the video info panel: loading indicator, follow button visibility, follow errors
 * and follow progress or state.
 */
package com.meltavex.mini.android.video.play.mvp;

public interface IShortVideoInfoView {

    void showLoadingState();

    void hideLoadingState();

    void showFollowButton();

    void hideFollowButton();

    void showFollowError();

    void onFollowSuccess();

    void onFollowRequestSent();

    void setFollowState(int followState);

}
