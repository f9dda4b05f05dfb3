/*
 * Draws a square video tile in a news feed, with a thumbnail, a play button, a loading animation
 * and a control bar holding a seek bar and time labels. It switches among idle, loading, paused
 * and playing looks as numbered events arrive through onVideoEvent. Child views are bound in
 * onFinishInflate, so every state method needs inflation to have finished first. Most setters come
 * in pairs: the one-argument form posts its work to the UI thread, and the boolean form either
 * delegates to it or runs at once on the caller's thread. After event 7 a Timer polls every 500 ms
 * and, through refreshLoadingState on the main handler, shows the loading animation while the
 * listener's layout mode is ahead of the buffered position.
 */
package com.meltavex.mini.android.newsfeed.video;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageController;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.TimeUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SquareRectView extends FrameLayout implements VideoObserver
{
    public ImageView loadingIcon;

    public LinearLayout loadingLayout;

    public ImageView playButton;

    public AutoAttachRecyclingImageView thumbImage;

    public LinearLayout controlBar;

    public SeekBar seekBar;

    TextView currentTimeText;

    TextView totalTimeText;

    /**
     * Supplies the layout mode that refreshLoadingState compares with the buffered position, and
     * receives seek and fullscreen requests; the timer task does its work only when this is
     * non-null.
     */
    VideoLayoutListener layoutListener;

    /**
     * Duration used as the seek bar max and to scale buffered percentages; setTotalTime sets it,
     * and it is shown through TimeUtils.formatMinuteSecond in the total label.
     */
    int totalTime;

    /**
     * Feed item whose mHasPendingRefresh flag is set true while playing and false when idle, each
     * time followed by a root-view invalidate.
     */
    NewsfeedEvent newsfeedEvent;
    
    /*
     * 已缓冲的进度，按总时长换算
     */
    int bufferedProgress = 0;

    //判断当前SquareView是否在动画过程中
    public boolean isAnimating = false;
    
    private int pendingMode;
    private int pendingState;
    
    /**
     * Created in onPrepared and cancelled and cleared in onStopped; a cancelled java.util.Timer
     * cannot schedule again, so onPrepared builds a new one each time.
     */
    private Timer timer;

    /*
     * 来自评论时，图片宽度两侧各减去一层Margin
     */
    boolean isFromComment;

    /**
     * Square side in full mode, recomputed by updateFullWidth before each use so it follows
     * isFromComment as it is at call time.
     */
    int fullWidth;

    /**
     * Square side in small mode, fixed at 150 dp by init.
     */
    int smallWidth;

    /**
     * Shared by every load; setImage overwrites its size before each call.
     */
    private LoadOptions imageLoadOptions;

    /**
     * Last thumbnail URL, kept so setStateLoading can reload it.
     */
    String mUrl;
    
    //定时任务，负责刷新加载状态
    private TimerTask progressTimerTask;
	
	public SquareRectView(Context context) {
		super(context);
		// Each constructor calls init, so the load options and smallWidth exist before inflation
		// binds the children.
		init();
	}
	
	public SquareRectView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		init();
	}
	
	public SquareRectView(Context ctx, AttributeSet attrs,
			int defStyle) {
		super(ctx, attrs, defStyle);
		init();
	}
	
	/**
	 * 更新加载动画
	 */
	private void refreshLoadingState(){
	    // The listener's layout mode is compared with the seek bar's secondary (buffered)
	    // progress; -1 means there is nothing to compare, so the view is left as it is.
	    int layoutMode = layoutListener.getLayoutMode();
	    if(layoutMode == -1){
	    	return;
	    }
	    // Ahead of the buffer, the spinner is shown once, guarded by isAnimating so repeated 500
	    // ms ticks don't restart the animation or request fullscreen again. For example, mode
	    // 40000 against buffered 30000 shows loading; once buffering reaches 40000 the else branch
	    // hides it.
	    if (layoutMode > seekBar.getSecondaryProgress()){
	    	if(!this.isAnimating){
				this.isAnimating = true;
				this.loadingLayout.setVisibility(View.VISIBLE);
				((AnimationDrawable)this.loadingIcon.getDrawable()).start();
				this.playButton.setVisibility(View.INVISIBLE);
				
				if(layoutListener != null){
					layoutListener.setFullscreen(true);
				}
							
			}
		}else if(this.isAnimating){
			// Buffer has caught up: the spinner is hidden and stopped, but the play button stays
			// hidden.
			this.isAnimating = false;
			this.loadingLayout.setVisibility(View.INVISIBLE);
			((AnimationDrawable)this.loadingIcon.getDrawable()).stop();
		}
	}
	
	/**
	 * Installs the same listener that onFinishInflate installs.
	 */
	private void initSeekBarListener(){
		//设置拖动条监听
		seekBar
	            .setOnSeekBarChangeListener(new SeekBarChangeEvent());
	}
	
	/**
	 * 更新满宽度
	 */
	private void updateFullWidth() {
		// In a comment the padding dimension comes off both sides; otherwise a fixed 20 dp is
		// taken. For example, with a 1080 px screen where 20 dp is 60 px, fullWidth is 1020.
		if (isFromComment) {
			fullWidth = Variables.screenWidthForPortrait
					- (int) RenrenApplication
							.getContext().getResources().getDimension(R.dimen.schoolmate_refresh_content_image_padding_left) * 2;
		} else {
			fullWidth = Variables.screenWidthForPortrait - Methods.dpToPx(20);
		}
	}

	/**
	 * 获取目标宽度
	 */
	private int getTargetWidth() {
		// Image mode 3 and any unknown mode give the full width, mode 2 gives the 150 dp small
		// width, and mode 1 gives -1; setImage uses the same mapping to skip loading.
		updateFullWidth();
		int model = ImageController.getInstance().getImageModeSetting();
		if (model == 3) {
			return fullWidth;
		} else if (model == 2) {
			return smallWidth;
		} else if (model == 1) {
			return -1;
		} else { // default
			return fullWidth;
		}
	}

	/**
	 * 初始化
	 */
	private void init() {
		// Failed loads and pending loads both show the default loading background, and async loads
		// animate in.
		imageLoadOptions = new LoadOptions();
		imageLoadOptions.imageOnFail = R.drawable.common_default_image_loading_bg;
		imageLoadOptions.stubImage = R.drawable.common_default_image_loading_bg;
		smallWidth = Methods.dpToPx(150);
		imageLoadOptions.animationForAsync = true;
	}
	
	/**
	 * 设置layout监听器
	 * @param listener
	 */
	public final void setLayoutListener(VideoLayoutListener listener){
		this.layoutListener = listener;
	}
	
	/**
	 * 重置播放器
	 */
	public final void resetPlayer(){
		// Returns the tile to its pre-play look on the calling thread; unlike setStateIdle, it
		// leaves the seek bar values as they are.
		this.loadingLayout.setVisibility(View.INVISIBLE);
		((AnimationDrawable)this.loadingIcon.getDrawable()).stop();
		this.playButton.setVisibility(View.VISIBLE);
		this.thumbImage.setVisibility(View.VISIBLE);
		this.controlBar.setVisibility(View.INVISIBLE);
		this.currentTimeText.setText("00:00");
		this.totalTimeText.setText("00:00");
		this.isAnimating = false;
	}
	
	/**
	 * seekbar是否被用户按着
	 */
	public final boolean isSeekBarPressed(){
		return this.seekBar.isPressed();
	}
	
	@Override
	public final void onVideoEvent(int type, Object data) {
		// Event codes: -2, 1 and 5 go idle, 3 playing, 4 loading and 2 paused; 6 carries a
		// buffered percentage as an Integer, 7 starts the polling timer and 8 stops it. All state
		// calls use the posting variants, so events may arrive on any thread.
		if(type == -2 || type == 1 || type == 5){
			setStateIdle();
		}else if(type == 3){
			setStatePlaying();
		}else if(type == 4){
			setStateLoading();
		}else if(type == 2){
			setStatePaused();
		}else if(type == 6){
			setProgress(true, (Integer)data);
		}else if(type == 7){
		    onPrepared();
		}else if(type == 8){
		    onStopped();
		}
		
		// Code 1 also stops the timer once the idle update has been posted.
		if(type == 1){
			onStopped();
		}
	}
	
	@Override
	protected void onFinishInflate(){
		super.onFinishInflate();
		// Children are bound only here, so a state method called before inflation finishes fails
		// on null views.
		this.loadingIcon = ((ImageView)findViewById(R.id.video_loading));
	    this.loadingLayout = ((LinearLayout)findViewById(R.id.video_loading_layout));
	    this.thumbImage = ((AutoAttachRecyclingImageView)findViewById(R.id.square_view_thumb));
	    this.playButton = ((ImageView)findViewById(R.id.video_play_btn));
	    this.controlBar = ((LinearLayout)findViewById(R.id.video_control_bar));
	    this.seekBar = ((SeekBar)findViewById(R.id.video_play_seek_bar));
	    this.currentTimeText = ((TextView)findViewById(R.id.video_start_time));
	    this.totalTimeText = ((TextView)findViewById(R.id.video_total_time));
	    this.seekBar
        .setOnSeekBarChangeListener(new SeekBarChangeEvent());
	}
	
	/**
     * seekbar的拖动时间服务类
     */
    private class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener
    {
        private int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser)
        {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
        	
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
        	// The chosen position is sent through setLayoutMode only when the finger lifts;
        	// progress changes during the drag are ignored.
        	if(layoutListener != null){
        		layoutListener.setLayoutMode(seekBar.getProgress());
        	}
        }
    }
    
    /**
     * Runs immediately and then every 500 ms. Each call cancels any earlier Timer before making a
     * new one.
     */
    public final void onPrepared(){
    	if(timer != null){
    		timer.cancel();
    	}
    	timer = new Timer();
    	progressTimerTask = new ProgressTimerTask();
        timer.schedule(progressTimerTask, 0, 500);
    }
    
    public final void onStopped(){
    	if(timer != null){
    		timer.cancel();
    		progressTimerTask = null;
    		timer = null;
    	}
    	// isAnimating is cleared even when no timer ran, so a later loading-ahead tick shows the
    	// spinner again; the spinner itself is not stopped here.
    	isAnimating = false;
    }
    
    /**
     * 定时刷新加载状态并通知监听器
     */
    private class ProgressTimerTask extends TimerTask{
		@Override
		public void run() {
			// Runs on the Timer's background thread: refreshLoadingState touches views, so it is
			// posted to the application handler, while onLayoutStarted is called directly on this
			// thread.
			if(layoutListener != null){
				//在主线程刷新加载状态
				RenrenApplication.getApplicationHandler().post(new Runnable(){

					@Override
					public void run() {
						refreshLoadingState();
					}
					
				});
				layoutListener.onLayoutStarted();
			}
		}
	}
    
    
    /**
	 * 设置图片
	 */
	public void setImage(String url) {
		
		this.mUrl = url;
		
		// Same mode-to-size mapping as getTargetWidth; mode 1 returns early and starts no load.
		updateFullWidth();
		int model = ImageController.getInstance().getImageModeSetting();
		int size;
		if (model == 3) {
			size = fullWidth;
		} else if (model == 2) {
			size = smallWidth;
		} else if (model == 1) {
			size = -1;
		} else { // default
			size = fullWidth;
		}
		if (size < 0) {
			return;
		}

		// Decoded as a square, matching the square layout params that setMode applies.
		imageLoadOptions.setSize(size, size);
		
		thumbImage.loadImage(
				this.mUrl,
				imageLoadOptions, new BaseImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri,
							RecyclingImageView imageView, LoadOptions loadOptions,
							Drawable loadedBitmap, boolean asyncLoad) {
						super.onLoadingComplete(imageUri, imageView, loadOptions,
								loadedBitmap, asyncLoad);
						// On success the placeholder background is cleared so it doesn't show
						// around the image; on failure it is put back.
						imageView.setBackgroundDrawable(null);
					}

					@Override
					public void onLoadingFailed(String imageUri, RecyclingImageView imageView,
							LoadOptions loadOptions, FailReason failReason) {
						super.onLoadingFailed(imageUri, imageView, loadOptions,
								failReason);
						imageView.setBackgroundResource(R.drawable.common_default_image_loading_bg);
					}

				});
		
	}
    
	/**
     * 设置是否来自评论
     * @param isFromComment
     */
	public void setIsFromComment(boolean isFromComment){
		this.isFromComment = isFromComment;
	}
	
	/**
	 * 设置显示模式为小图或全屏
	 * @param mode
	 */
	public void setMode(final int mode){
		// fullWidth is refreshed now, but the params change inside a post, so they apply after
		// pending UI work, and getLayoutParams must then return MarginLayoutParams.
		updateFullWidth();
		this.post(new Runnable() {
			@Override
			public void run() {
				int width = fullWidth;
				int margin = 0;
				// Mode 0 is full width, with a comment-padding left margin when isFromComment is
				// set; any other mode is 150 dp with a 10 dp margin. Height equals width to keep
				// the tile square.
				if (mode == 0) {
					width = fullWidth;
					if (isFromComment) {
						margin = (int) RenrenApplication
								.getContext().getResources().getDimension(R.dimen.schoolmate_refresh_content_image_padding_left);
					}
				} else {
					width = smallWidth;
					margin = Methods.dpToPx(10);
				}
				MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
				params.width = width;
				params.height = width;
				params.leftMargin = margin;

				requestLayout();
			}
		});
	}
	
	public void setMode(final int mode, boolean immediate) {
		updateFullWidth();
		// A true immediate delegates to the posted variant; false changes the params at once on
		// the caller's thread, and the cast below needs the parent to be a LinearLayout.
		if (immediate) {
			setMode(mode);
			return;
		}

		int width = fullWidth;
		int margin = 0;
		if (mode == 0) {
			width = fullWidth;
			if (isFromComment) {
				margin = (int) RenrenApplication
						.getContext().getResources().getDimension(R.dimen.schoolmate_refresh_content_image_padding_left);
			}
		} else {
			width = smallWidth;
			margin = Methods.dpToPx(10);
		}
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
		params.width = width;
		params.height = width;
		params.leftMargin = margin;

		requestLayout();
	}
	
	/**
	 * 设置动态信息
	 * @param event
	 */
	public void setNewsfeedEvent(NewsfeedEvent event){
		this.newsfeedEvent = event;
	}
	
	/**
	 * 设置当前播放进度
	 * @param progress
	 */
	public void setPlayingProgress(final long progress){
		// Posted so it can be called from the player's thread; progress is cast to int for the
		// seek bar, whose max is totalTime.
		this.post(new Runnable() {
			@Override
			public void run() {
				Methods.logInfo("setPlayingProgress ", " "+progress+"   "+totalTime);
				seekBar.setProgress((int)progress);
				currentTimeText.setText(TimeUtils.formatMinuteSecond(progress));
			}
		});
	}
	
	/**
	 * 在UI线程中设置缓冲进度
	 */
	public void setProgress(final int progress){
		this.post(new Runnable() {
			@Override
			public void run() {
				// Turns a percentage into the seek bar's scale: 40 percent of a totalTime of 90000
				// gives 40*90000/100 = 36000. Multiplying first keeps integer division from losing
				// the fraction, and a totalTime of 0 gives 0.
				bufferedProgress = progress * totalTime / 100;
				seekBar.setSecondaryProgress(bufferedProgress);
			}
		});
	}
	
	/**
	 * 设置缓冲进度，immediate为true时投递到UI线程执行
	 */
	public void setProgress(boolean immediate, int progress){
		if (immediate) {
			setProgress(progress);
			return;
		}
		// Direct path for callers already on the UI thread.
		bufferedProgress = progress * totalTime / 100;
		seekBar.setSecondaryProgress(bufferedProgress);
	}
	
	public void setStateIdle(){
		this.post(new Runnable() {
			@Override
			public void run() {
				currentTimeText.setText("00:00");
				totalTimeText.setText("00:00");
				seekBar.setProgress(0);
				seekBar.setSecondaryProgress(0);
				// A max of 0 empties the bar until setTotalTime sets a new duration.
				seekBar.setMax(0);
				playButton.setVisibility(View.VISIBLE);
				thumbImage.setVisibility(View.VISIBLE);
				((AnimationDrawable) loadingIcon.getDrawable()).stop();
				loadingLayout.setVisibility(View.INVISIBLE);
				// The feed item's flag is cleared only when an event is attached, and then the
				// whole root view is invalidated.
				if(newsfeedEvent != null){
					newsfeedEvent.mHasPendingRefresh = false;
					getRootView().invalidate();
				}
				//隐藏进度条
				controlBar.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	public void setStateIdle(boolean immediate){
		if (immediate) {
			setStateIdle();
			return;
		}
		currentTimeText.setText("00:00");
		totalTimeText.setText("00:00");
		seekBar.setProgress(0);
		seekBar.setMax(0);
		seekBar.setSecondaryProgress(0);
		playButton.setVisibility(View.VISIBLE);
		thumbImage.setVisibility(View.VISIBLE);
		((AnimationDrawable) loadingIcon.getDrawable()).stop();
		loadingLayout.setVisibility(View.INVISIBLE);
		if(newsfeedEvent != null){
			newsfeedEvent.mHasPendingRefresh = false;
			getRootView().invalidate();
		}
		//隐藏进度条
		controlBar.setVisibility(View.INVISIBLE);
	}
	
	public void setStateLoading(){
		this.post(new Runnable() {
			@Override
			public void run() {
				((AnimationDrawable) loadingIcon.getDrawable()).start();
				loadingLayout.setVisibility(View.VISIBLE);
				playButton.setVisibility(View.INVISIBLE);
				thumbImage.setVisibility(View.VISIBLE);
				controlBar.setVisibility(View.INVISIBLE);
				// Reloads the thumbnail from mUrl so it shows beneath the spinner; in image mode 1
				// setImage skips the load.
				setImage(mUrl);
			}
		});
	}
	
	public void setStateLoading(boolean immediate){
		if (immediate) {
			setStateLoading();
			return;
		}
		((AnimationDrawable) loadingIcon.getDrawable()).start();
		loadingLayout.setVisibility(View.VISIBLE);
		playButton.setVisibility(View.INVISIBLE);
		thumbImage.setVisibility(View.VISIBLE);
		controlBar.setVisibility(View.INVISIBLE);
		setImage(mUrl);
	}
	
	public void setStatePaused(){
		this.post(new Runnable() {
			@Override
			public void run() {
				playButton.setVisibility(View.VISIBLE);
				// Unlike idle and loading, paused hides the thumbnail and keeps the control bar
				// shown with the total time.
				thumbImage.setVisibility(View.INVISIBLE);
				((AnimationDrawable) loadingIcon.getDrawable()).stop();
				loadingLayout.setVisibility(View.INVISIBLE);
				controlBar.setVisibility(View.VISIBLE);
				totalTimeText.setText(TimeUtils.formatMinuteSecond(totalTime));
			}
		});
	}
	
	public void setStatePaused(boolean immediate){
		if (immediate) {
			setStatePaused();
			return;
		}
		playButton.setVisibility(View.VISIBLE);
		thumbImage.setVisibility(View.INVISIBLE);
		((AnimationDrawable) loadingIcon.getDrawable()).stop();
		loadingLayout.setVisibility(View.INVISIBLE);
		controlBar.setVisibility(View.VISIBLE);
		totalTimeText.setText(TimeUtils.formatMinuteSecond(totalTime));
	}
	
	public void setStatePlaying(){
		this.post(new Runnable() {
			@Override
			public void run() {
				// GONE rather than INVISIBLE takes these views out of layout while playing; the
				// feed item's flag is set true, the opposite of idle.
				playButton.setVisibility(View.GONE);
				thumbImage.setVisibility(View.GONE);
				((AnimationDrawable) loadingIcon.getDrawable()).stop();
				loadingLayout.setVisibility(View.GONE);
				if (newsfeedEvent != null) {
					newsfeedEvent.mHasPendingRefresh = true;
					getRootView().invalidate();
				}
				controlBar.setVisibility(View.VISIBLE);
				totalTimeText.setText(TimeUtils.formatMinuteSecond(totalTime));
			}
		});
	}
	
	public void setStatePlaying(boolean immediate) {
		if (immediate) {
			setStatePlaying();
			return;
		}
		// 隐藏播放按钮
		playButton.setVisibility(View.GONE);
		thumbImage.setVisibility(View.GONE);
		((AnimationDrawable) loadingIcon.getDrawable()).stop();
		loadingLayout.setVisibility(View.GONE);
		if (newsfeedEvent != null) {
			newsfeedEvent.mHasPendingRefresh = true;
			getRootView().invalidate();
		}
		totalTimeText.setText(TimeUtils.formatMinuteSecond(totalTime));
		controlBar.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 设置总时间
	 * @param totalTime
	 */
	public void setTotalTime(int totalTime){
		// Touches views directly, so it must be called on the UI thread, and before buffering
		// events arrive, since setProgress scales by totalTime.
		this.totalTime = totalTime;
		this.totalTimeText.setText(TimeUtils.formatMinuteSecond(this.totalTime));
		seekBar.setMax(totalTime);
	}
}
