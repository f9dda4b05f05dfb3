package com.meltavex.mini.android.live.service;

import android.view.View;

import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.live.LiveRoomFragment;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.live.VODRoomFragment;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;

/**
 * Runs on the UI thread with the server total. It either plays the difference step by step or
 * jumps straight to the server count.
 */
class DataService$1$1 implements Runnable {
    private DataService$1 this$0;
    private long val$serviceLikeCount;

    DataService$1$1(DataService$1 dataService1, long j) {
	this$0 = dataService1;
	val$serviceLikeCount = j;
    }

    @Override
    public void run() {
	if (val$serviceLikeCount > 0 && this$0.likeCountView != null) {
	    this$0.likeCountView.setVisibility(View.VISIBLE);
	}

	BaseLiveRoomFragment _fragment = null;
	LiveRecorderActivity _recorderActivity = null;
	LiveVideoActivity _videoActivity = null;

	// Only LiveRoomFragment and VODRoomFragment take the animation path.
	if (this$0.fragment != null && (this$0.fragment instanceof LiveRoomFragment || this$0.fragment instanceof VODRoomFragment))
	    _fragment = this$0.fragment;
	if (this$0.activity instanceof LiveRecorderActivity)
	    _recorderActivity = (LiveRecorderActivity) this$0.activity;
	if (this$0.activity instanceof LiveVideoActivity)
	    _videoActivity = (LiveVideoActivity) this$0.activity;

	// The baseline is the larger of info.likeTotalCount and likeData's total. likeTotalCount is then set
	// to the server value, so the next sync does not replay the same likes.
	long currentLikeCount = this$0.info.likeTotalCount;
	if (this$0.likeData.getTotalCount() > currentLikeCount)
	    currentLikeCount = this$0.likeData.getTotalCount();
	if (currentLikeCount < val$serviceLikeCount) {
	    this$0.info.likeTotalCount = val$serviceLikeCount;
	    long likeCountDiff = val$serviceLikeCount - currentLikeCount;
	    long likeCountChange = likeCountDiff;
	    // At most 50 steps per sync. The full difference is still spread over those steps.
	    if (likeCountChange > 50)
		likeCountChange = 50;
	    if (_fragment != null) {
		if (_fragment.destroyed == false)
		    DataService.startLikeAnimation(_videoActivity, this$0.fragment.likeContainer, this$0.likeImage, likeCountChange, likeCountDiff, this$0.likeData);
		else {
		    // When destroyed is set, animation is skipped once: the count jumps to the server
		    // value and the flag is cleared.
		    _fragment.destroyed = false;
		    this$0.likeData.setDisplayCount((int) val$serviceLikeCount);
		}
	    }
	    if (_recorderActivity != null) {
		if (_recorderActivity.keepScreenOn == false)
		    DataService.startRecorderLikeCount(_recorderActivity, this$0.likeCountView, likeCountChange, likeCountDiff, this$0.likeData);
		else {
		    // keepScreenOn works as a one-shot skip flag here, in the same way as destroyed above.
		    _recorderActivity.keepScreenOn = false;
		    this$0.likeCountView.setText("" + DataService.formatWan(val$serviceLikeCount));
		    this$0.likeData.setDisplayCount((int) val$serviceLikeCount);
		}
	    }
	} else {
	    // Both skip flags are cleared even when there is nothing new, so they never carry over to
	    // a later sync.
	    if (_fragment != null && _fragment.destroyed)
		_fragment.destroyed = false;
	    if (_recorderActivity != null && _recorderActivity.keepScreenOn)
		_recorderActivity.keepScreenOn = false;
	}
    }
}
