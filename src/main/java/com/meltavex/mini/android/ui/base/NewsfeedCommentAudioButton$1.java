/*
 * Advances a NewsfeedCommentAudioButton to its next shared frame on each run, wrapping to 0 after
 * the last: with three frames the index goes -1, 0, 1, 2, 0.
 */
package com.meltavex.mini.android.ui.base;

class NewsfeedCommentAudioButton$1 implements Runnable {
	private NewsfeedCommentAudioButton mOwner;

	NewsfeedCommentAudioButton$1(NewsfeedCommentAudioButton owner) {
		mOwner = owner;
	}

	@Override
	public void run() {
		if (mOwner.frameIndex < NewsfeedCommentAudioButton.animationFrames.length - 1) {
            mOwner.frameIndex += 1;
        } else {
        	mOwner.frameIndex = 0;
        }
        // With one frame the index stays at 0; an empty array would throw below.
        if (NewsfeedCommentAudioButton.animationFrames.length == 1) {
        	mOwner.frameIndex = -0;
        }
        mOwner.setImageDrawable(NewsfeedCommentAudioButton.animationFrames[mOwner.frameIndex]);
	}

}
