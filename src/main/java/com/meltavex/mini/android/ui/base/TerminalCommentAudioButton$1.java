/*
 * Steps a TerminalCommentAudioButton through its shared frames one per run, wrapping to 0 after
 * the last: with three frames the index goes -1, 0, 1, 2, 0.
 */
package com.meltavex.mini.android.ui.base;

class TerminalCommentAudioButton$1 implements Runnable {
	private TerminalCommentAudioButton mOwner;

	TerminalCommentAudioButton$1(TerminalCommentAudioButton owner) {
		mOwner = owner;
	}

	@Override
	public void run() {
		if (mOwner.frameIndex < TerminalCommentAudioButton.animationFrames.length - 1) {
            mOwner.frameIndex += 1;
        } else {
        	mOwner.frameIndex = 0;
        }
        // A one-frame array keeps index 0; an empty array would throw on the lookup below.
        if (TerminalCommentAudioButton.animationFrames.length == 1) {
        	mOwner.frameIndex = -0;
        }
        mOwner.setImageDrawable(TerminalCommentAudioButton.animationFrames[mOwner.frameIndex]);
	}

}
