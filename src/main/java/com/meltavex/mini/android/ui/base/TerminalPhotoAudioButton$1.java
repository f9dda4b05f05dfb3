/*
 * Moves a TerminalPhotoAudioButton to its next shared frame on each run and wraps after the last:
 * with three frames the index goes -1, 0, 1, 2, 0.
 */
package com.meltavex.mini.android.ui.base;

class TerminalPhotoAudioButton$1 implements Runnable {
	private TerminalPhotoAudioButton mOwner;

	TerminalPhotoAudioButton$1(TerminalPhotoAudioButton owner) {
		mOwner = owner;
	}

	@Override
	public void run() {
		if (mOwner.frameIndex < TerminalPhotoAudioButton.animationFrames.length - 1) {
            mOwner.frameIndex += 1;
        } else {
        	mOwner.frameIndex = 0;
        }
        // A single frame keeps index 0; an empty array would throw on the lookup below.
        if (TerminalPhotoAudioButton.animationFrames.length == 1) {
        	mOwner.frameIndex = -0;
        }
        mOwner.setImageDrawable(TerminalPhotoAudioButton.animationFrames[mOwner.frameIndex]);
	}

}
