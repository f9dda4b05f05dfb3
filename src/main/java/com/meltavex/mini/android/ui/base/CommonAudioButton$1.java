/*
 * Shows the next frame of CommonAudioButton's shared array once per run and wraps at the end: with
 * three frames the index goes -1, 0, 1, 2, 0.
 */
package com.meltavex.mini.android.ui.base;

class CommonAudioButton$1 implements Runnable {
		private CommonAudioButton mOwner;

		CommonAudioButton$1(CommonAudioButton  owner) {
			mOwner = owner;
		}

		@Override
		public void run() {
			if (mOwner.frameIndex < CommonAudioButton.animationFrames.length - 1) {
                mOwner.frameIndex += 1;
            } else {
            	mOwner.frameIndex = 0;
            }
            // The array must hold at least one frame, or index 0 throws.
            if (CommonAudioButton.animationFrames.length == 1) {
            	mOwner.frameIndex = -0;
            }
            mOwner.setImageDrawable(CommonAudioButton.animationFrames[mOwner.frameIndex]);
		}

	}
