package com.meltavex.mini.android.video.play;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Weakly references the fragment, so every case first checks that it still exists. 4097 hides the
 * cover and starts polling, and 4112 continues polling only while updating.
 */
public class SVideoHandler extends Handler {
	private WeakReference<ShortVideoPlayFragment> frag;

	public SVideoHandler(WeakReference<ShortVideoPlayFragment> ref) {
		frag = ref;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch(msg.what) {
		case 4097:
			if(frag != null && frag.get() != null) {
				frag.get().hideCoverDelayed();
				frag.get().scheduleProgressUpdate();
			}
			break;
		case 4098:
			msg.getData().getInt("buffer");
			break;
		case 4100:
			// Playback finished: show full progress and reload on next resume
			if(frag != null && frag.get() != null) {
				// playerReady makes the next resume restart from the current url. showFollowError
				// then reloads at once.
				frag.get().playerReady = true;
				frag.get().progressEnabled = false;
				frag.get().showFollowError();
			}
			break;
		case 4112:
			if(frag != null && frag.get() != null && frag.get().isPlaying) {
				frag.get().scheduleProgressUpdate();
			}
			break;
		}
	}
}
