/*
 * Plays one sound item through the shared SoundPlayer singleton and mirrors its state onto an
 * image button, a remaining-time label and an optional progress spinner. Callers set the data with
 * setSoundData and then call play(), which creates the listeners once and hands them to the
 * player. The player's callbacks drive the view updates through post(), so they reach the UI
 * thread wherever they fire. A screen wake lock is taken when playback starts and released when it
 * stops or finishes.
 */
package com.meltavex.mini.android.soundUGCPublisher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.music.ugc.VoiceStatusStatiticsListener;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$SoundPlayErrorListerner;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$SoundPlayListerner;
import com.meltavex.mini.android.music.ugc.model.ErrorEvent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.StringUtils;

public class SoundPlayController {
	Context mContext;
	ImageView playImage;
	TextView timeText;
	ProgressBar progressBar;
	/**
	 * A value of -1 means unset, because updatePlayButtonState only uses these icons when they are
	 * above zero and falls back to a built-in drawable otherwise.
	 */
	int playIconRes = -1;
	int idleIconRes = -1;
	/**
	 * When true, the button shows a looping AnimationDrawable while playing instead of a static
	 * icon.
	 */
	boolean animationEnabled;
	AnimationDrawable playAnimation;
	/**
	 * Created lazily in acquireWakeLock and not reference counted, so a single release frees it
	 * however many times it was acquired.
	 */
	PowerManager.WakeLock mWakeLock;
	private String currentSource;
    Sound_Pic_Data soundData;
    private boolean isActive;
    private VoiceStatusStatiticsListener statisticsListener;
	/**
	 * 整个播放过程的监听器
	 * */
	private SoundPlayer$SoundPlayErrorListerner errorListener;
	/**
	 * 整个播放过程的监听器
	 * */
	private SoundPlayer$SoundPlayListerner playListener;

	/**
	 * Maps known error codes to string resources and shows them as a toast, with codes 3000 to
	 * 3003 sharing one message. Unknown codes show the event's own message only when it is
	 * non-empty.
	 */
	private class PlayErrorListener implements SoundPlayer$SoundPlayErrorListerner {
		@Override
		public final void onError(ErrorEvent error) {
			String errorMsg = "";
			Resources res = mContext.getResources();
			switch (error.getErrorCode()) {
			case 1000:
				errorMsg = res.getString(2131756355);
				Methods.showToast(errorMsg, false);
				break;
			case 1001:
				errorMsg = res.getString(2131756467);
				Methods.showToast(errorMsg, false);
				break;
			case 2000:
				errorMsg = res.getString(2131756469);
				Methods.showToast(errorMsg, false);
				break;
			case 2001:
				errorMsg = res.getString(2131756470);
				Methods.showToast(errorMsg, false);
				break;
			case 3000:
			case 3001:
			case 3002:
			case 3003:
				errorMsg = res.getString(2131756468);
				Methods.showToast(errorMsg, false);
				break;
			default:
				if (!TextUtils.isEmpty(error.getErrorMessage())) {
					errorMsg = error.getErrorMessage();
					Methods.showToast(errorMsg, false);
				}
			}
			// Runs for every error, including silent ones, so the button always returns to its
			// idle state.
			stop();
		}
	};

	private class PlayProgressListener implements
			SoundPlayer$SoundPlayListerner {
		@Override
		public final void onProgress(String id, float duration) {
			// The player is shared, so events for other sounds are ignored here to keep them from
			// changing this controller's views.
			if (id == null || !id.equals(soundData.soundId)) {
				return;
			}
			// The cast truncates elapsed seconds: with soundDuration 10 and duration 3.7, elapsed
			// becomes 3 and the label shows 7. If elapsed passes the stored duration, it shows 0
			// instead of a negative value.
			int secondTimemChatSoundRunnable = (int) duration;
			if (soundData != null && soundData.soundDuration >= secondTimemChatSoundRunnable) {
				updatePlayCount(soundData.soundDuration - secondTimemChatSoundRunnable);
			} else {
				updatePlayCount(0);
			}
		}

		@Override
		public final void onPlayStop(final String id) {
			// Releases the lock whatever the id is.
			releaseWakeLock();
		}

		@Override
		public final void onPlayLoading(final String id) {
			if (id == null || !id.equals(soundData.soundId)) {
				return;
			}
			if (progressBar != null) {
				post(new Runnable() {
					@Override
					public void run() {
						progressBar.setVisibility(View.VISIBLE);
						playImage.setVisibility(View.GONE);
					}
				});
			}
		}

		@Override
		public final void onPlayStarted(final String id) {
			// The wake lock below is acquired even when the id does not match this sound.
			if (id != null && id.equals(soundData.soundId) && progressBar != null) {
				post(new Runnable() {
					@Override
					public void run() {
						progressBar.setVisibility(View.GONE);
						playImage.setVisibility(View.VISIBLE);
						updatePlayButtonState(true);
					}
				});
			}
			acquireWakeLock();
		}

		@Override
		public final void onPlayFinished(final String id) {
			// Stops only for this controller's own sound, but the button is reset for any finished
			// id once data is set.
			if (id != null && id.equals(soundData.soundId)) {
				stop();
			}
			if (soundData != null) {
				updatePlayButtonState(false);
			}
			releaseWakeLock();
		}

		@Override
		public final void onPlayStartFailed(String id) {

		}

        @Override
        public final void onPlayPause() {
        	
        }

        @Override
        public final void onPlayResume() {
        	
        }

	}
	
	public final void setVoiceStatusStatiticsListener(VoiceStatusStatiticsListener listener) {
	    statisticsListener = listener;
	}
	
	/**
	 * Resets the button first, which also restores the full-duration label, and then stops the
	 * shared player only if it is playing.
	 */
	public final void stop() {
        SoundPlayer.getInstance();
        SoundPlayer.getInstance();
        updatePlayButtonState(false);
        
        if (SoundPlayer.getInstance().isPlaying()) {
            SoundPlayer.getInstance().stop();
        }
	}

	/**
	 * Without a progress bar, onPlayLoading and onPlayStarted skip their spinner and icon toggles.
	 */
	public SoundPlayController(Context context, ImageView playImage,
			TextView timeText) {
		this.mContext = context;
		this.playImage = playImage;
		this.timeText = timeText;
	}

	public SoundPlayController(Context context, ImageView playImage,
			TextView timeText, ProgressBar progressBar) {
		this.mContext = context;
		this.playImage = playImage;
		this.timeText = timeText;
		this.progressBar = progressBar;

		post(new Runnable() {
			@Override
			public void run() {
				playImage.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * Returns true only when the request reached the player. It returns false when there is no
	 * data or the url is empty. If any sound is already playing on the shared player, it stops
	 * that sound and returns false, so the same call acts as a play/stop toggle.
	 */
	public final boolean play() {
        if (soundData == null) {
            return false;
        }

        if (soundData.isLocal && TextUtils.isEmpty(soundData.getSoundUrl())) {
            return false;
        }
        
        if (!soundData.isLocal &&  TextUtils.isEmpty(soundData.getSoundUrl())) {
            return false;
        }

        // 正在播放，先停止
        if (SoundPlayer.getInstance().isPlaying()) {
            stop();
            return false;
        }
        
        initListeners();
        try {
            currentSource = soundData.getSoundUrl();
            // With no id, the url becomes the id, so the id checks in the callbacks still match.
            if (TextUtils.isEmpty(soundData.soundId)) {
            	soundData.soundId = currentSource;
            }
                        
            SoundPlayer.getInstance().play(currentSource,
            		soundData.soundId,
                    playListener, errorListener, statisticsListener);
        } catch (IllegalStateException e) {

            e.printStackTrace();
            return false;
        } catch (Exception e) {

            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Listeners are built once and reused on every later play() call.
     */
    private void initListeners() {
        if (errorListener == null) {
            errorListener = new PlayErrorListener();
        }
        if (playListener == null) {
            playListener = new PlayProgressListener();
        }
    }

    /**
     * Null input is ignored and the previous data is kept. The data is replaced and the button
     * reset only when the hash codes differ. Either way, currentSource is refreshed from the data
     * that is kept.
     */
    public final void setSoundData(Sound_Pic_Data soundData) {
        Methods.log("setSoundData " + this.soundData + " " + soundData);
		if (soundData == null) {
			return;
		}
        if (this.soundData == null
                || this.soundData.hashCode() != soundData.hashCode()
                ) {
        	this.soundData = soundData;
            updatePlayButtonState(false);
        }

        currentSource = this.soundData.getSoundUrl();
    }
	
	public final void setAnimationEnabled(boolean enabled) {
	    animationEnabled = enabled;
	}

	/**
	 * Playing shows the animation, or else idleIconRes or the default icon. Not playing stops the
	 * animation, shows playIconRes or the default, hides the spinner and resets the label to the
	 * full duration.
	 */
	public final void updatePlayButtonState(final boolean playing) {
		Methods.log("updatePlayButtonState isPlaying=" + playing);
		post(new Runnable() {
			@Override
			public void run() {
                Methods.log("mImgPalyButton post " + playing);
				if (playing) {
					if (animationEnabled) {
						if (playAnimation == null) {
							// The drawable is loaded once and then cached. Setting one-shot to
							// false makes it loop.
							playAnimation = (AnimationDrawable)mContext.getResources().getDrawable(2131234279);
							playAnimation.setOneShot(false);
						}
						// Stopping before starting makes the animation restart from its first
						// frame.
						if (playAnimation.isRunning()) {
							playAnimation.stop();
						}
						playImage.setImageDrawable(playAnimation);
						playAnimation.start();
					} else {
						if (idleIconRes > 0) {
							playImage.setImageResource(idleIconRes);
						} else {
							playImage.setImageResource(2131234356);
						}
					}
				} else {
					if (animationEnabled) {
						if (playAnimation == null) {
							playAnimation = (AnimationDrawable)mContext.getResources().getDrawable(2131234279);
							playAnimation.setOneShot(false);
						}
						if (playAnimation.isRunning()) {
							playAnimation.stop();
						}
					}
					if (playIconRes > 0) {
						playImage.setImageResource(playIconRes);
					} else {
						playImage.setImageResource(2131234356);
					}
					if (progressBar != null) {
						progressBar.setVisibility(View.GONE);
						playImage.setVisibility(View.VISIBLE);
					}
	                Methods.log("mSoundData " + (soundData != null));
					if (soundData != null) {
						updatePlayCount(soundData.soundDuration);
					}
				}
			}
		});
	}

	/**
	 * Turns on animation and replaces the cached drawable with another resource, without setting
	 * it to loop or attaching it. The next updatePlayButtonState(true) will display it.
	 */
	public final void startAnimation(boolean playing, int iconRes) {
	    animationEnabled = true;
	        playAnimation = (AnimationDrawable)mContext.getResources().getDrawable(2131234278);
	}

	public final void setPlayIconRes(int playIconRes) {
		this.playIconRes = playIconRes;
	}

    public final void setIdleIconRes(int iconRes) {
        idleIconRes = iconRes;
    }
    
    /**
     * Shows the label if it is hidden and formats the given seconds into it. It also starts the
     * animation while the shared player is playing.
     */
    public final void updatePlayCount(final int timem) {
		Methods.log("updatePlayCountText");
		post(new Runnable() {
			@Override
			public void run() {
				if (timeText.getVisibility() == View.GONE) {
					timeText.setVisibility(View.VISIBLE);
				}
				String time = StringUtils.formatVoiceDuration(timem);
				Methods.log("time = " + time);
				timeText.setText(time);
				if (animationEnabled && SoundPlayer.getInstance().isPlaying()) {
					// A drawable created here is attached to the button, but an existing cached
					// one is not reattached.
					if (playAnimation == null) {
						playAnimation = (AnimationDrawable)mContext.getResources().getDrawable(2131234279);
						playAnimation.setOneShot(false);
						playImage.setImageDrawable(playAnimation);
					}
					if (!playAnimation.isRunning()) {
						playAnimation.start();
					}
				}
			}
		});
	}

	private void initPlayer() {
		SoundPlayer.getInstance();
		SoundPlayer.getInstance();
	}
	
	// Releases the wake lock if it is still held
	private void releaseWakeLock() {
		if (mWakeLock != null && mWakeLock.isHeld()) {
			mWakeLock.release();
		}
	}
	
	private void acquireWakeLock() {

		if (mWakeLock == null) {
			// The lock is built from the application context, not mContext.
			PowerManager pm = (PowerManager) RenrenApplication.getContext()
					.getSystemService(Context.POWER_SERVICE);
			// SCREEN_BRIGHT keeps the screen on during playback, and ON_AFTER_RELEASE extends the
			// screen timeout after the lock is released.
			mWakeLock = pm.newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "BaseActivity");
			mWakeLock.setReferenceCounted(false);
		}
		
		// The timeout is in milliseconds, so a 10-second sound holds the lock for at most 10000 ms
		// even if no release arrives.
		mWakeLock.acquire((soundData.soundDuration * 1000));
	}

	/**
	 * 发送到主线程处理，以处理回调发生在子线程，更新UI时不会崩溃
	 */
	static void post(final Runnable runnable) {
		// A null runnable is ignored.
		if (runnable == null) {
			return;
		}
		// On the main thread the runnable runs inline, not queued, so the views are already
		// updated when post returns.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			RenrenApplication.getApplicationHandler().post(runnable);
		}
	}
}
