/*
 * Full-screen activity that streams one video from the "uri" intent extra into a SurfaceView with
 * its own controls. Playback waits for the surface: the surface callback sets surfaceReady and
 * calls play, which builds a MediaPlayer and prepares it asynchronously; onPrepared then sizes the
 * view, starts a Timer for progress updates and starts playback. The listener classes read and
 * write the package-private fields (mediaPlayer, seeking, lastActionTime, controlsVisible,
 * fullScreen) directly, so those fields are state shared between them and the timer thread.
 * Completion, errors, surface loss, leaving the screen and the end buttons all lead to finish or
 * stop.
 */
package com.meltavex.mini.android.video;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.utils.Methods;

import java.util.Timer;

public class RMediaPlayer extends Activity implements
		MediaPlayer.OnBufferingUpdateListener,MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener{
	private static final String TAG = "RMediaPlayer";
	/**
	 * Null until play creates it, and null again after stop releases it; the listeners and the
	 * timer task check for null before using it.
	 */
	MediaPlayer mediaPlayer;
	LinearLayout topBar;
	RelativeLayout bottomBar;
	TextView currentTimeView;
	TextView totalTimeView;
	ImageButton playButton;
	ImageButton pauseButton;
	SurfaceHolder surfaceHolder;
	SeekBar seekBar;
	/**
	 * Wall-clock millis of the last user action or playback start; the progress update hides the
	 * controls once more than 4000 ms pass without a newer value.
	 */
	long lastActionTime;
	String mUri;
	private ViewGroup loadingView;
	private Timer mTimer;
	/**
	 * True while the user drags the seek bar during playback; the timer task skips its updates
	 * meanwhile, so the bar is not pulled back under the finger.
	 */
	boolean seeking = false;
	/**
	 * Tracks whether the top and bottom bars are shown; it is changed only by showControls and
	 * hideControls.
	 */
	boolean controlsVisible = true;
	/**
	 * Which layout setFullScreen last applied: true makes the surface wrap its content, false
	 * makes it fill the display height at the video's aspect ratio.
	 */
	boolean fullScreen = false;
	/**
	 * Set only by surfaceCreated; play does nothing before then, because the player needs the
	 * holder's surface.
	 */
	boolean surfaceReady = false;
	private SurfaceView mSurfaceView;
	private ImageView backButton;

	private void readUri() {
		mUri = getIntent().getStringExtra("uri");
		if (mUri == null || mUri.equals("")) {
			showErrorAndFinish(RenrenApplication.getContext().getResources()
					.getString(R.string.noUri));
		}
	}

	private void initSurface() {
		mSurfaceView = (SurfaceView) findViewById(R.id.media_player_surface);
		mSurfaceView.setOnClickListener(new RMediaPlayer$7(this));
		surfaceHolder = mSurfaceView.getHolder();
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.addCallback(new RMediaPlayer$8(this));
	}

	/**
	 * Fades in the top bar, shows both bars and restarts the 4-second auto-hide window by
	 * refreshing lastActionTime.
	 */
	void showControls() {
		topBar.startAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));
		topBar.setVisibility(View.VISIBLE);
		bottomBar.setVisibility(View.VISIBLE);
		lastActionTime = System.currentTimeMillis();
		controlsVisible = true;
	}

	/**
	 * The top bar becomes INVISIBLE and keeps its space, while the bottom bar becomes GONE; only
	 * the top bar fades.
	 */
	void hideControls() {
		topBar.startAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out));
		topBar.setVisibility(View.INVISIBLE);
		bottomBar.setVisibility(View.GONE);
		controlsVisible = false;
	}

	/**
	 * Shows a long toast and then finishes; finish only schedules the close, so code after the
	 * call still runs.
	 */
	final void showErrorAndFinish(String message) {
		Methods.showToast(message, true);
		finish();
	}

	private void initView() {
		currentTimeView = (TextView) this.findViewById(R.id.current_time);
		totalTimeView = (TextView) this.findViewById(R.id.total_time);
		bottomBar = (RelativeLayout) this
				.findViewById(R.id.video_bottom_bar_content);
		backButton = (ImageView) findViewById(R.id.common_top_titlebar_leftButton);
		backButton.setOnClickListener(new RMediaPlayer$1(this));
		seekBar = (SeekBar) this.findViewById(R.id.video_seek_bar);
		seekBar.setOnSeekBarChangeListener(new RMediaPlayer$2(this));
		topBar = (LinearLayout) this
				.findViewById(R.id.video_top_bar_top_content);
		topBar.setOnClickListener(null);
		loadingView = (ViewGroup) this.findViewById(R.id.video_loading_bar);
		playButton = (ImageButton) this.findViewById(R.id.video_play);
		playButton.setOnClickListener(new RMediaPlayer$3(this));
		pauseButton = (ImageButton) this.findViewById(R.id.video_pause);
		pauseButton.setOnClickListener(new RMediaPlayer$4(this));
		ImageButton end = (ImageButton) findViewById(R.id.video_end);
		end.setOnClickListener(new RMediaPlayer$5(this));
		final ImageButton fullScreen = (ImageButton) findViewById(R.id.video_fullscreen_or_smallscreen);
		fullScreen.setOnClickListener(new RMediaPlayer$6(this, fullScreen));
	}

	/**
	 * Static entry point: a null or empty uri only shows a toast; otherwise the uri travels in the
	 * "uri" extra that onCreate reads, and the picture-show transition is applied to the caller.
	 */
	public static void launch(Activity context, String uri) {
		if (uri == null || uri.equals("")) {
			Methods.showToast(RenrenApplication.getContext().getResources()
					.getString(R.string.video_uri_null), false);
		} else {
			Intent intent = new Intent(context, RMediaPlayer.class);
			intent.putExtra("uri", uri);
			context.startActivity(intent);
			AnimationManager.applyTransition(context, true,
					AnimationManager$ActivityAnimationType.PICTURE_SHOW);
		}
	}

	/**
	 * Does nothing unless the player is playing, so repeated taps have no effect; it swaps the
	 * buttons so that play is offered.
	 */
	void pause() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			pauseButton.setVisibility(View.GONE);
			playButton.setVisibility(View.VISIBLE);
			mediaPlayer.pause();
		}
	}

	/**
	 * Has two roles: the first call after the surface exists creates the player and prepares it
	 * asynchronously, with onPrepared doing the actual start; later calls resume a paused player.
	 */
	void play() {
		if (!surfaceReady) {
			return;
		}
		// The listeners are registered before prepareAsync so that onPrepared and onError are not
		// missed.
		if (mediaPlayer == null) {
			try {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setDisplay(surfaceHolder);
				mediaPlayer.setDataSource(mUri);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setOnBufferingUpdateListener(this);
				mediaPlayer.setOnCompletionListener(this);
				mediaPlayer.setOnPreparedListener(this);
				mediaPlayer.setOnErrorListener(this);
				mediaPlayer.prepareAsync();
			} catch (Exception e) {
				// setDataSource can throw for a uri it cannot open; the half-built player is
				// released and nulled so that stop and the listeners see no player.
				if (mediaPlayer != null) {
					mediaPlayer.release();
					mediaPlayer = null;
				}
				showErrorAndFinish(RenrenApplication.getContext()
						.getResources().getString(R.string.init_video_fail));
			}
		} else {
			// Resumes from the paused position; the timestamp keeps the controls up for another 4
			// seconds.
			mediaPlayer.start();
			lastActionTime = System.currentTimeMillis();
			pauseButton.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.GONE);
		}
	}

	final void setFullScreen(boolean fullscreen) {
		// Returns without a player because the fill-height branch needs the video's size.
		if (mediaPlayer == null) {
			return;
		}
		fullScreen = fullscreen;
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mSurfaceView
				.getLayoutParams();
		if (fullscreen) {
			params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
			params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
		} else {
			// Example: a 400x200 video on a display 600 high gives scale 2.0, so the surface
			// becomes 1200 wide and 600 high; onPrepared rejects a zero height before its own
			// call.
			float scale = (float) mediaPlayer.getVideoWidth()
					/ mediaPlayer.getVideoHeight();
			int height = getWindowManager().getDefaultDisplay().getHeight();
			params.width = (int) (height * scale);
			params.height = height;
		}
		mSurfaceView.setLayoutParams(params);
	}

	/**
	 * Resets the buttons, times and seek bar, cancels the timer and releases the player; a second
	 * call finds mTimer and mediaPlayer null and only resets the views.
	 */
	final void stop() {
		pauseButton.setVisibility(View.GONE);
		playButton.setVisibility(View.VISIBLE);
		currentTimeView.setText("00:00:00");
		totalTimeView.setText("00:00:00");

		// Cancelling the timer stops the timer thread from posting updates for a player that is
		// about to be released.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (seekBar != null) {
			seekBar.setProgress(0);
			seekBar.setSecondaryProgress(0);
		}
		if(mediaPlayer!=null)
		{
			try {
				mediaPlayer.stop();
			} catch (IllegalStateException e) {
				// Not started or prepared yet; release below still frees the player.
			}
			// release runs even when stop threw, and nulling the field lets play build a fresh
			// player later.
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Turns the buffered percentage into a position in ms to match the seek bar's max: 40 percent
	 * of a 200000 ms video gives secondary progress 80000.
	 */
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		if (mp != null) {
			// Multiplying before dividing keeps integer precision; dividing first would turn
			// 40/100 into 0.
			seekBar.setSecondaryProgress(percent * mp.getDuration() / 100);
		}
	}

	/**
	 * Resets the buttons, then shows a short toast and closes unless the timer-driven check has
	 * already closed the activity.
	 */
	public void onCompletion(MediaPlayer arg0) {
		pauseButton.setVisibility(View.GONE);
		playButton.setVisibility(View.VISIBLE);
		// The progress task may have closed the activity already.
		if (!isFinishing()) {
			Methods.showToast("播放完毕", false);
			finish();
		}
	}

	/**
	 * Sets up a title-less full-screen window, reads the uri, wires every control and registers
	 * the surface callback; playback itself starts later from surfaceCreated.
	 */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.media_player);
		mUri = getIntent().getStringExtra("uri");
		if (mUri == null || mUri.equals("")) {
			showErrorAndFinish(RenrenApplication.getContext().getResources()
					.getString(R.string.noUri));
		}
		currentTimeView = (TextView) this.findViewById(R.id.current_time);
		totalTimeView = (TextView) this.findViewById(R.id.total_time);
		bottomBar = (RelativeLayout) this
				.findViewById(R.id.video_bottom_bar_content);
		backButton = (ImageView) findViewById(R.id.common_top_titlebar_leftButton);
		backButton.setOnClickListener(new RMediaPlayer$1(this));
		seekBar = (SeekBar) this.findViewById(R.id.video_seek_bar);
		seekBar.setOnSeekBarChangeListener(new RMediaPlayer$2(this));
		topBar = (LinearLayout) this
				.findViewById(R.id.video_top_bar_top_content);
		topBar.setOnClickListener(null);
		loadingView = (ViewGroup) this.findViewById(R.id.video_loading_bar);
		playButton = (ImageButton) this.findViewById(R.id.video_play);
		playButton.setOnClickListener(new RMediaPlayer$3(this));
		pauseButton = (ImageButton) this.findViewById(R.id.video_pause);
		pauseButton.setOnClickListener(new RMediaPlayer$4(this));
		ImageButton end = (ImageButton) findViewById(R.id.video_end);
		end.setOnClickListener(new RMediaPlayer$5(this));
		final ImageButton fullScreen = (ImageButton) findViewById(R.id.video_fullscreen_or_smallscreen);
		fullScreen.setOnClickListener(new RMediaPlayer$6(this, fullScreen));
		mSurfaceView = (SurfaceView) findViewById(R.id.media_player_surface);
		mSurfaceView.setOnClickListener(new RMediaPlayer$7(this));
		surfaceHolder = mSurfaceView.getHolder();
		// The push-buffer type is what older platform versions need for MediaPlayer output; newer
		// versions ignore it.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.addCallback(new RMediaPlayer$8(this));
	}

	@Override
	protected void onDestroy() {
		// Releases the timer and player; if surfaceDestroyed already did this, stop only resets
		// the views.
		stop();
		super.onDestroy();
	}

	/**
	 * Each known error code shows its own message and closes the activity; returning true marks
	 * the error handled so onCompletion is not called, while false for other codes lets
	 * MediaPlayer call onCompletion.
	 */
	public boolean onError(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK: {
			showErrorAndFinish(RenrenApplication.getContext().getResources()
					.getString(R.string.buffer_error));
			return true;
		}
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED: {
			showErrorAndFinish(RenrenApplication.getContext().getResources()
					.getString(R.string.server_error));
			// The player is released at once here; the later stop in onDestroy then finds nothing
			// to release.
			stop();
			return true;
		}
		case MediaPlayer.MEDIA_ERROR_UNKNOWN: {
			showErrorAndFinish(RenrenApplication.getContext().getResources()
					.getString(R.string.unknow_error));
			return true;
		}
		default:
			return false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	/**
	 * Runs when prepareAsync finishes. It rejects a player with no video dimensions, then starts
	 * the progress timer, sets the total time and seek range, sizes the surface and starts
	 * playback.
	 */
	public void onPrepared(MediaPlayer mp) {
		if (mediaPlayer == null) {
			showErrorAndFinish(RenrenApplication.getContext().getResources()
					.getString(2131755284));
			return;
		}
		/**
		 * To get the width and height of video,just let mediaPlayer prepares
		 */
		int vWidth = mediaPlayer.getVideoWidth();
		int vHeight = mediaPlayer.getVideoHeight();
		if (vWidth == 0 || vHeight == 0) {
			showErrorAndFinish(RenrenApplication.getContext().getResources()
					.getString(2131755284));
			return;
		}

		mTimer = new Timer();
		// The schedule has a fixed delay of 10 ms, but each run sleeps 100 ms on the timer's
		// single thread, so updates arrive about every 100 ms.
		mTimer.schedule(new RMediaPlayer$9(this), 0, 10);
		totalTimeView.setText(VideoData.formatTime(mediaPlayer.getDuration()
				/ 1000));
		// The seek bar works in milliseconds, the same unit seekTo in the seek listener uses.
		seekBar.setMax(mediaPlayer.getDuration());
		// setFixedSize makes the surface buffer match the video; the layout size then comes from
		// setFullScreen with the current flag, which is false on the first start.
		surfaceHolder.setFixedSize(vWidth, vHeight);
		setFullScreen(fullScreen);
		// hide the loading indicator
		if (loadingView.getVisibility() != View.GONE) {
			// Fades the loading indicator out only if it is still shown.
			loadingView.startAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.fade_out));
			loadingView.setVisibility(View.GONE);
		}

		mediaPlayer.start();

		lastActionTime = System.currentTimeMillis();
		pauseButton.setVisibility(View.VISIBLE);
		playButton.setVisibility(View.GONE);

	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Leaving the screen ends the activity instead of keeping a paused player; onDestroy then
		// releases the player.
		finish();
		super.onStop();
	}

}
