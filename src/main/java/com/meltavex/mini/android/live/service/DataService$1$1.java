/*
 * Runs on the UI thread after a like-count sync and moves the shown likes toward the server total.
 * It reads the views, fragment, room info and like data held by the response object, and compares
 * the server count with a local baseline. It then either starts a stepped count-up on a worker
 * pool or jumps straight to the server value. The fragment's destroyed flag and the recorder's
 * keepScreenOn flag act as one-shot markers: when set, the jump path is taken, and each run clears
 * whichever flag it reads.
 */
package com.meltavex.mini.android.live.service;

import android.view.View;

import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.live.LiveRoomFragment;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.live.VODRoomFragment;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;

class DataService$1$1 implements Runnable {
    private DataService$1 callback;
    private long serviceLikeCount;

    DataService$1$1(DataService$1 dataService1, long j) {
	callback = dataService1;
	serviceLikeCount = j;
    }

    @Override
    public void run() {
	// The count view is made visible only once the server reports at least one like, and a null
	// view is skipped.
	if (serviceLikeCount > 0 && callback.likeCountView != null) {
	    callback.likeCountView.setVisibility(View.VISIBLE);
	}

	BaseLiveRoomFragment _fragment = null;
	LiveRecorderActivity _recorderActivity = null;
	LiveVideoActivity _videoActivity = null;

	// Only the two room fragment types drive the video animation; any other fragment leaves
	// _fragment null, so that branch is skipped.
	if (callback.fragment != null && (callback.fragment instanceof LiveRoomFragment || callback.fragment instanceof VODRoomFragment))
	    _fragment = callback.fragment;
	if (callback.activity instanceof LiveRecorderActivity)
	    _recorderActivity = (LiveRecorderActivity) callback.activity;
	if (callback.activity instanceof LiveVideoActivity)
	    _videoActivity = (LiveVideoActivity) callback.activity;

	// The baseline is the larger of info.likeTotalCount and likeData's total. likeTotalCount is then set
	// to the server value, so the next sync does not replay the same likes.
	long currentLikeCount = callback.info.likeTotalCount;
	if (callback.likeData.getTotalCount() > currentLikeCount)
	    currentLikeCount = callback.likeData.getTotalCount();
	// Nothing is added when the server count is equal to or below the baseline.
	if (currentLikeCount < serviceLikeCount) {
	    callback.info.likeTotalCount = serviceLikeCount;
	    long likeCountDiff = serviceLikeCount - currentLikeCount;
	    long likeCountChange = likeCountDiff;
	    // The difference is spread over at most 50 steps: a difference of 123 gives 50 steps, and
	    // a difference of 7 gives 7 steps.
	    if (likeCountChange > 50)
		likeCountChange = 50;
	    if (_fragment != null) {
		// _videoActivity may be null here, and startLikeAnimation then does nothing.
		if (_fragment.destroyed == false)
		    DataService.startLikeAnimation(_videoActivity, callback.fragment.likeContainer, callback.likeImage, likeCountChange, likeCountDiff, callback.likeData);
		else {
		    // With the flag set, the display jumps to the server total instead of animating.
		    _fragment.destroyed = false;
		    callback.likeData.setDisplayCount((int) serviceLikeCount);
		}
	    }
	    if (_recorderActivity != null) {
		if (_recorderActivity.keepScreenOn == false)
		    DataService.startRecorderLikeCount(_recorderActivity, callback.likeCountView, likeCountChange, likeCountDiff, callback.likeData);
		else {
		    _recorderActivity.keepScreenOn = false;
		    callback.likeCountView.setText("" + DataService.formatWan(serviceLikeCount));
		    callback.likeData.setDisplayCount((int) serviceLikeCount);
		}
	    }
	} else {
	    // Flags are cleared even when no likes are added, so a flag never lasts past this sync.
	    if (_fragment != null && _fragment.destroyed)
		_fragment.destroyed = false;
	    if (_recorderActivity != null && _recorderActivity.keepScreenOn)
		_recorderActivity.keepScreenOn = false;
	}
    }
}
