/*
 * Plays a chat video file full screen on a SurfaceView through MediaPlayer, and hands the file to
 * an external player app when no URI arrives or playback fails. onCreate reads the intent extras,
 * wires the control bar for either the video-selection flow or the message flow, and registers a
 * surface callback. Playback begins only after surfaceCreated sets surfaceReady and calls play.
 * play prepares a player asynchronously, then onPrepared sizes the surface to the video's aspect
 * ratio and starts it; later taps pause and resume that same instance. stop and onCompletion
 * release the player and set the field to null, so the next play builds a fresh one.
 */
package com.meltavex.mini.android.chat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.VideoData;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ChatVideoPlaybackActivity extends Activity implements
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener{
    private static final String TAG = "RMediaPlayer";
	private long timeStamp;
	private boolean isPending=false;
	/**
	 * When true, onPrepared and setFullScreen give the surface WRAP_CONTENT; when false, they
	 * scale it to fit the display. It starts false.
	 */
	private boolean isFullScreen = false;
	
	private ViewGroup loadingLayout;

	private View closeButton;
	private View actionButton;
    private RelativeLayout controlBar;
    
	private SurfaceView mSurfaceView;
	/**
	 * Set in initSurface and handed to the player in play, so initSurface must run before any
	 * playback.
	 */
	SurfaceHolder surfaceHolder;
	/**
	 * play does nothing while this is false; it is set only through setSurfaceReady from the
	 * surface callback.
	 */
	boolean surfaceReady = false;
	
    String mUri;      // URI of the video
    /**
     * When this is null in the message flow, the forward button is hidden.
     */
    MessageHistory messageHistory = null;  // MessageHistory of the video
	/**
	 * Chooses between the send-button control bar and the forward-button control bar in initView.
	 */
	private boolean isFromVideoSelect;
    
	ImageButton playButton;
	TextView durationText;
	
	/**
	 * Package-visible so the listener classes can read it; null means no player exists, and play
	 * then creates one.
	 */
	MediaPlayer mediaPlayer;
	private Timer mTimer;
	/**
	 * Filled by queryPlayerActivities and passed by reference to the chooser adapter and item
	 * listener, which insert a null header at index 0 and later clear the list.
	 */
	private List<ResolveInfo> appList = new ArrayList<ResolveInfo>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(2131427435);
	    // Extras are read before initView because initView picks its layout from isFromVideoSelect
	    // and hides the forward button when there is no message.
	    loadIntentExtras();  // 拿到MessageHistory 或者 Uri
	    initView();			 // 初始化View
	    // The surface callback is registered last; playback waits for surface creation rather than
	    // starting here.
	    initSurface();       // 初始化播放区域 Surface
	}
	
	private void loadIntentExtras() {
        Intent intent = getIntent();
		mUri = intent.getStringExtra("uri");
		isFromVideoSelect = intent.getBooleanExtra("is_from_video_select", false);
		messageHistory = (MessageHistory)intent.getSerializableExtra("messagehistory");
	    // With no URI, openWithExternalPlayer sees the same empty mUri, shows the toast and calls
	    // finish. onCreate still goes on into initView and initSurface.
	    if (mUri==null || mUri.equals("")) {
	    	String text = RenrenApplication.getContext().getResources().getString(2131755281);
	        openWithExternalPlayer(text);
	    }
	}
	
    private void initView() {
	    durationText = (TextView) findViewById(R.id.duration_text);

	    // The two flows use different view ids for the control bar and the close and action
	    // buttons, so the matching set must exist in the layout.
	    if (isFromVideoSelect) {
	    controlBar = (RelativeLayout) findViewById(R.id.chat_video_playback_controlbar1);
        closeButton = findViewById(R.id.chat_video_close_button1);
        actionButton = findViewById(R.id.chat_video_playback_send_button);
        actionButton.setOnClickListener(new ChatVideoPlaybackActivity$1(this));
		} else {
		    controlBar = (RelativeLayout) findViewById(R.id.chat_video_playback_controlbar);
	        closeButton = findViewById(R.id.chat_video_close_button);
	        actionButton = findViewById(R.id.chat_video_forward_button);
	        if (messageHistory==null) {
	        	actionButton.setVisibility(View.GONE);
	        }
  	        // The forward listener is attached even when the button is hidden, and it checks for a
  	        // null message itself.
  	        actionButton.setOnClickListener(new ChatVideoPlaybackActivity$2(this));
		}
        controlBar.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new ChatVideoPlaybackActivity$3(this));
        loadingLayout = (ViewGroup)findViewById(R.id.chat_video_playback_loading_layout);
	    playButton = (ImageButton) findViewById(R.id.newsfeed_comment_image_play_button);
	    playButton.setOnClickListener(new ChatVideoPlaybackActivity$4(this));
    }
    
	static public void openVideoFromMessage(Activity activity, MessageHistory messageHistory) {
		// The message's data3 field is used as the video path. A null or empty value shows a toast
		// and starts nothing.
		String uri = messageHistory.data3;
		if (uri!=null && !uri.equals("")) {
			Intent intent = new Intent(activity, ChatVideoPlaybackActivity.class);
			intent.putExtra("uri", uri);
			intent.putExtra("messagehistory", messageHistory);
			activity.startActivity(intent);
			AnimationManager.applyActivityAnimation(activity, true, AnimationManager$ActivityAnimationType.PICTURE_SHOW);
			return;
		}
    	String text = RenrenApplication.getContext().getResources().getString(2131755280);
    	Methods.showToast(text, false);
	}
	
	static public void openVideoFromUri(Activity activity, String uri, boolean isFromVideoSelect) {
		if (uri!=null && !uri.equals("")) {
			Intent intent = new Intent(activity, ChatVideoPlaybackActivity.class);
			intent.putExtra("uri", uri);
			// The activity reads this extra to pick the send-button control bar.
			intent.putExtra("is_from_video_select", true);
			activity.startActivity(intent);
			AnimationManager.applyActivityAnimation(activity, true, AnimationManager$ActivityAnimationType.PICTURE_SHOW);
			return;
		}
    	String text = RenrenApplication.getContext().getResources().getString(2131755280);
    	Methods.showToast(text, false);
	}

	// Marks the surface as ready; the flag argument is not used.
	static boolean setSurfaceReady(ChatVideoPlaybackActivity activity, boolean ready) {
		activity.surfaceReady = true;
		return true;
	}

	static void startPlayback(ChatVideoPlaybackActivity activity) {
		activity.play();
	}

	static void pausePlayback(ChatVideoPlaybackActivity activity) {
		activity.pause();
	}

	// Always false: the timer task never skips its check.
	static boolean isTimerPending(ChatVideoPlaybackActivity activity) {
		return false;
	}
	
	@Override
	public void onBufferingUpdate(MediaPlayer arg0, int percent) {
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		durationText.setVisibility(View.VISIBLE);
		playButton.setVisibility(View.VISIBLE);
		// The player is released at the end of playback, so the next play tap builds and prepares
		// a new player and the video restarts from the beginning.
		arg0.release();
		mediaPlayer = null;
	}

	/**
	 * Returns true when at least one resolving activity survives the exclusion list. The list is
	 * cleared first so repeated calls do not pile up entries.
	 */
	private boolean queryPlayerActivities(Intent intent) {
		PackageManager packageManager = this.getPackageManager();
		List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(
				intent, 0);
		appList.clear();	
		for (ResolveInfo resolveInfo : resolveInfos) {
			// Matching activities are dropped from the chooser.
			if (isExcludedActivity(resolveInfo.activityInfo.name)) {
				new StringBuilder().append("trim   ").append(resolveInfo.activityInfo.name);
			} else {
				appList.add(resolveInfo);
			}
		}

		if (appList.size() > 0) {
			return true;
		}
		return false;
	}
	
	final void openWithExternalPlayer(String reason) {
		// The reason text is shown only when there is no URI. When a URI exists, it is replaced by
		// the fallback to an external player.
		if (mUri==null || mUri.equals("")) {
			Methods.showToast(reason, true);
			finish();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// mUri is treated as a local file path and offered with MIME type video/mp4.
		intent.setDataAndType(Uri.fromFile(new File(mUri)), "video/mp4");

		if (queryPlayerActivities(intent)) {
			// With exactly one candidate, it is launched directly through an explicit component,
			// with no chooser.
			if (appList.size() == 1) {
				Intent playerIntent = new Intent(intent);
				ActivityInfo actInfo = appList.get(0).activityInfo;
				ComponentName cn = new ComponentName(actInfo.applicationInfo.packageName, actInfo.name);
				playerIntent.setComponent(cn);
				// A failed launch is logged and shown in a toast; the activity finishes either way.
				try {
				startActivity(playerIntent);
				} catch (Exception e) {
					e.printStackTrace();
					Methods.showToast(getString(2131757382), true);
				}
				finish();
				return;
			}	
			
			// With two or more candidates, the chooser lists them. Cancelling or pressing the
			// negative button finishes the activity; a choice is handled by the item listener.
			final ChatVideoPlaybackActivity$ChooseAppAdapter adapter = new ChatVideoPlaybackActivity$ChooseAppAdapter(this,
					appList, getApplicationContext(),
					getString(2131757383));
			RenrenConceptDialog dialog = new RenrenConceptDialog$Builder(this)
				.setNegativeButton("\u53d6\u6d88", new ChatVideoPlaybackActivity$9(this))
				.setOnCancelListener(new ChatVideoPlaybackActivity$8(this))
				.create();
			// The listener receives the same intent and appList object as the adapter, keeping its
			// row indexes aligned with the header offset.
			dialog.setAdapter(adapter, new ChatVideoPlaybackActivity$ShareAppItemClickListener(this, intent,
					appList, adapter));
			dialog.show();
		} else {
			// 没有安装可以兼容的播放器时提示并退出
			Methods.showToast(getString(2131757382), true);
			// With no usable player installed, the activity closes after the toast.
			finish();
		}
	}
	
	private static boolean isExcludedActivity(String name) {
		// String.matches tests the whole name as a regular expression, so an unescaped dot matches
		// any character. A trailing .* accepts every activity under that prefix, and an empty or
		// null name is also excluded.
		if (TextUtils.isEmpty(name)
				|| name.matches("com.tencent.mobileqq.*")
				|| name.matches("com.sec.android.app.videoplayer.activity.MoviePlayer")
				|| name.matches("com.miui.videoplayer.VideoPlayerActivity")
				|| name.matches("com.htc.video.ViewVideo")
				|| name.matches("com.android.gallery3d.app.MovieActivity")
				|| name.matches("com.sonyericsson.video.player.PlayerActivity")
				|| name.matches("com.google.android.apps.plus.phone.VideoViewActivity")) {
			return true;
		}
		return false;
	}
	
	private void pause() {
		// Pausing shows the play button and duration again; without a player that is playing,
		// nothing happens.
		if (mediaPlayer!=null && mediaPlayer.isPlaying()) {
			playButton.setVisibility(View.VISIBLE);
			durationText.setVisibility(View.VISIBLE);
			mediaPlayer.pause();
		}
	}
	
	private void play() {
		if (!surfaceReady) {
			return;
		}
		// The display holder must be set before prepareAsync. prepareAsync returns at once, and
		// onPrepared later starts the video.
		if (null == mediaPlayer) {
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
				// Any failure during setup, such as a bad path in setDataSource, releases the
				// partly built player so the next play can try again. Playback then falls back to
				// an external player.
				if (mediaPlayer != null) {
					mediaPlayer.release();
					mediaPlayer = null;
				}
				String text = RenrenApplication.getContext().getResources().getString(2131755283);
				openWithExternalPlayer(text);				
			}
		} else {
			// With an existing player, this resumes from the paused position and hides the
			// overlay.
			mediaPlayer.start();
			System.currentTimeMillis();
			playButton.setVisibility(View.GONE);
			durationText.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onPrepared(MediaPlayer arg0) {
		// A null field means the player was released before preparation finished.
		if (mediaPlayer==null) {
			String text = RenrenApplication.getContext().getResources().getString(2131755284);
			openWithExternalPlayer(text);
			return;
		}
		// compute display size for video
		int videoWidth = mediaPlayer.getVideoWidth();
		int videoHeight = mediaPlayer.getVideoHeight();
        // Zero dimensions fall back to a square the width of the portrait screen. For example, a
        // width of 720 gives 720x720. The fixed buffer size below uses these values.
        if (videoWidth == 0 || videoHeight == 0) {
        	int width,height;
        	if (Variables.screenWidthForPortrait>0) {
        		width = Variables.screenWidthForPortrait;
        	} else {
            	width = getResources().getDisplayMetrics().widthPixels;
        	}
            height=width;
            videoWidth=width;
            videoHeight=height;
	    }
		// Any earlier timer is cancelled first, so only one timer runs per prepared player.
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = new Timer();
		mTimer.schedule(new ChatVideoPlaybackActivity$7(this), 0L, 10L);
		// getDuration is in milliseconds, and integer division gives whole seconds; for example,
		// 65300 ms becomes 65.
		durationText.setText(VideoData.formatTime(mediaPlayer.getDuration() / 1000));
		
		// SurfaceView and callback			
		surfaceHolder.setFixedSize(videoWidth, videoHeight);
		
		boolean isFullScreenRes = isFullScreen;
        // 自适应尺寸
        if (null != mediaPlayer) {
        	isFullScreen = isFullScreenRes;
            // The frame size is computed from the real display size and scaled by scaleVideoSize,
            // with the same square fallback when the video reports no dimensions.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
            int frameWidth = 0;
			int frameHeight = 0;
			if (isFullScreen) {
				frameWidth = FrameLayout.LayoutParams.WRAP_CONTENT;
				frameHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
			} else {
				int surfaceWidth = getWindowManager().getDefaultDisplay().getWidth();
				int surfaceHeight = getWindowManager().getDefaultDisplay().getHeight();
				int displayWidth = mediaPlayer.getVideoWidth();
				int displayHeight = mediaPlayer.getVideoHeight();
		        if (displayWidth == 0 || displayHeight == 0) {
		        	int width,height;
		        	if (Variables.screenWidthForPortrait>0) {
		        		width = Variables.screenWidthForPortrait;
		        	} else {
		            	width = getResources().getDisplayMetrics().widthPixels;
		        	}
		            height=width;
		            displayWidth=width;
		            displayHeight=height;
			    }

				Pair<Float, Float> layoutSize = scaleVideoSize(surfaceWidth, surfaceHeight, displayWidth, displayHeight);
				// The float results are truncated toward zero to whole pixels.
				frameWidth = (int) (float) layoutSize.first;
				frameHeight = (int) (float) layoutSize.second;
			}
        	layoutParams.width = frameWidth;
        	layoutParams.height = frameHeight;
        	mSurfaceView.setLayoutParams(layoutParams);
        }
        
		// hide loading
		if (loadingLayout.getVisibility() != View.GONE) {
			// The loading overlay fades out only once, because later calls find it already GONE.
			Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
			loadingLayout.startAnimation(animation);
			loadingLayout.setVisibility(View.GONE);
		}

		// start video
		mediaPlayer.start();
		
		System.currentTimeMillis();
		playButton.setVisibility(View.GONE);
		durationText.setVisibility(View.GONE);
        
	}
	
	// Fits the video into the surface while keeping its aspect ratio.
    private Pair<Float, Float> scaleVideoSize(int surfaceWidth, int surfaceHeight, int videoWidth, int videoHeight) {
    	// The same square fallback as the callers, so a zero-sized video never causes a division
    	// by zero below.
    	if (videoHeight == 0 || videoWidth == 0) {
    		int width;
    		if (Variables.screenWidthForPortrait>0) {
    			width = Variables.screenWidthForPortrait;
    		} else {
    			width = getResources().getDisplayMetrics().widthPixels;
    		}
    		videoWidth = width;
    		videoHeight = width;
    	}
        float displayWidth = surfaceWidth;
        float displayHeight = surfaceHeight;
        // The smaller of the two scale factors limits the size, and the other side is derived from
        // the video's aspect ratio. For example, a 1080x1920 surface and a 640x480 video give
        // factors 1.6875 and 4, so the height becomes 480*1080/640 = 810 and the result is
        // 1080x810.
        if ((float) surfaceWidth / (float) videoWidth < (float) surfaceHeight / (float) videoHeight)
        {
            displayHeight = videoHeight * surfaceWidth / (float) videoWidth;
        } else
        {
            displayWidth = videoWidth * surfaceHeight / (float) videoHeight;
        }
        return Pair.create(displayWidth, displayHeight);
    }
    
    private void setFullScreen(boolean fullScreen) {
		// Without a player there is no video size to fit, so the flag is left unchanged.
		if (null == mediaPlayer) {
			return;
		}
		this.isFullScreen = fullScreen;
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
        int frameWidth = 0;
		int frameHeight = 0;
		// WRAP_CONTENT lets the SurfaceView take the buffer size set by setFixedSize in
		// onPrepared.
		if (fullScreen) {
			frameWidth = FrameLayout.LayoutParams.WRAP_CONTENT;
			frameHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
		} else {
			int surfaceWidth = getWindowManager().getDefaultDisplay().getWidth();
			int surfaceHeight = getWindowManager().getDefaultDisplay().getHeight();
			int videoWidth = mediaPlayer.getVideoWidth();
			int videoHeight = mediaPlayer.getVideoHeight();
	        if (videoWidth == 0 || videoHeight == 0) {
	        	int width,height;
	        	if (Variables.screenWidthForPortrait>0) {
	        		width = Variables.screenWidthForPortrait;
	        	} else {
	            	width = getResources().getDisplayMetrics().widthPixels;
	        	}
	            height=width;
	            videoWidth=width;
	            videoHeight=height;
		    }
			Pair<Float, Float> layoutSize = scaleVideoSize(surfaceWidth, surfaceHeight, videoWidth, videoHeight);
			frameWidth = (int) (float) layoutSize.first;
			frameHeight = (int) (float) layoutSize.second;
		
		}
    	layoutParams.width = frameWidth;
    	layoutParams.height = frameHeight;
    	
    	mSurfaceView.setLayoutParams(layoutParams);
    }
	
    private void initSurface() {
        mSurfaceView = (SurfaceView) findViewById(R.id.chat_video_playback_surface);
        mSurfaceView.setOnClickListener(new ChatVideoPlaybackActivity$5(this));

        surfaceHolder = mSurfaceView.getHolder();
        // Push buffers were required for MediaPlayer output on old Android versions; newer
        // versions set this type automatically.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // This callback is what triggers the first play and the stop when the surface goes away.
        surfaceHolder.addCallback(new ChatVideoPlaybackActivity$6(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
    	// Leaving the screen ends the activity, so playback never resumes in the background;
    	// onDestroy then frees the player.
    	finish();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The player and timer are released before the superclass teardown.
        stop();
        super.onDestroy();
    }

    final void stop() {
		// stop is also called from surfaceDestroyed and onError. Because the timer and player
		// fields are set to null, a second call only resets the overlay.
		playButton.setVisibility(View.VISIBLE);
		durationText.setVisibility(View.VISIBLE);

    	if (mTimer != null) {
    		mTimer.cancel();
    		mTimer = null;
    	}
        // stop can throw in states where the player was never started, so it is guarded here,
        // while release is always called.
        if (null != mediaPlayer) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // Not started or prepared yet; release below still frees the player.
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

	@Override
	public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
		// Returning true marks the error handled, so MediaPlayer does not then call onCompletion;
		// other codes return false and onCompletion releases the player.
		switch (arg1) {
		case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
			String text1 = RenrenApplication.getContext().getResources().getString(2131755287);
			openWithExternalPlayer(text1);
			return true;

		// Only this case also stops the player here.
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			String text2 = RenrenApplication.getContext().getResources().getString(2131755286);
			openWithExternalPlayer(text2);
			stop();
			return true;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			String text3 = RenrenApplication.getContext().getResources().getString(2131755285);
			openWithExternalPlayer(text3);
			return true;
		}

		// An unlisted error code gives false, which lets the completion path show the overlay and
		// release the player.
		return false;
	}	
}
