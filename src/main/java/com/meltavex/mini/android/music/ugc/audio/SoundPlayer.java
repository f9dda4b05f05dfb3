/*
 * Plays one voice clip at a time through a single, lazily created instance. Each play builds a
 * SoundMediaDataTask that fetches the source through the audio file cache and a SoundMediaPlayTask
 * built around it, each run on its own MyService. The callback objects SoundPlayer$2 and
 * SoundPlayer$3 write state back into this player's package-visible fields and forward events to
 * the listeners from the latest play call. Audio focus is requested on play and resume and
 * released on stop and pause, and the speaker/earpiece switcher's sensor is registered for each
 * play and unregistered on stop, finish or error.
 */
package com.meltavex.mini.android.music.ugc.audio;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.cache.file.FileCacheProvider;
import com.meltavex.mini.android.cache.file.factory.AudioCacheFactory;
import com.meltavex.mini.android.music.ugc.VoiceStatusStatiticsListener;
import com.meltavex.mini.android.music.ugc.audio.mp3.MyService;
import com.meltavex.mini.android.music.ugc.audio.mp3.SoundMediaDataTask;
import com.meltavex.mini.android.music.ugc.audio.mp3.SoundMediaDataTask$DataDownLoadCallBack;
import com.meltavex.mini.android.music.ugc.audio.mp3.SoundMediaPlayTask;
import com.meltavex.mini.android.music.ugc.audio.mp3.SoundMediaPlayTask$MediaPlayCallBack;
import com.meltavex.mini.android.sensor.SpeakerEarcapSwitcher;
import com.meltavex.mini.android.utils.Methods;

public class SoundPlayer {
    /**
     * Created by the first getInstance call; later calls reuse it and keep the first context.
     */
    private static SoundPlayer instance;
	private Context mContext;
	
	/**
	 * Listeners from the latest play call are package-visible so the callback classes can reach
	 * them, and each may be null and is checked before use.
	 */
	SoundPlayer$SoundPlayListerner playListener;
	SoundPlayer$SoundPlayErrorListerner errorListener;
	VoiceStatusStatiticsListener statisticsListener;

	private FileCacheProvider cacheProvider;
	private String mUrl;
	//封装后标识音频当前是否处于哪种状态
	SoundPlayer$State state;
	//记录当前播放音频的 url
	String currentUrl;
	/**
	 * Switches playback between speaker and earpiece; the current play task is its mode listener.
	 */
	SpeakerEarcapSwitcher speakerSwitcher;
	
	/**
	 * dataService runs the fetch task and playService runs the playback task, and stop halts both.
	 */
	private MyService playService, dataService;
	private boolean paused; 
	
	private long lastPlayTime; //最近一次播放时间，两次播放之间至少间隔0.1秒

	/**
	 * Playback task of the latest play call, null until the first play, and read by isPlaying and
	 * togglePlay.
	 */
	SoundMediaPlayTask mediaPlayTask; 
	
	/**
	 * Starts in FINISHED state with no listeners; the context builds the cache provider and
	 * speaker switcher and is kept for audio focus calls.
	 */
	private SoundPlayer(Context context) {
		this.paused = false;
		this.lastPlayTime = 0L;
		this.state = SoundPlayer$State.FINISHED;
	    cacheProvider = AudioCacheFactory.createProvider(mContext = context);
		speakerSwitcher = new SpeakerEarcapSwitcher(context);
		if(dataService != null)dataService.stopService();
		if(playService != null)playService.stopService();
		dataService = new MyService();
		playService = new MyService();
	}

	private void setStatisticsListener(VoiceStatusStatiticsListener listener) {
		this.statisticsListener = listener;
	}

	private void setErrorListener(SoundPlayer$SoundPlayErrorListerner listener) {
		this.errorListener = listener;
	}

	private void setPlayListener(SoundPlayer$SoundPlayListerner listener) {
		this.playListener = listener;
	}
	
	
	/**
	 * 音频播放 调用 入口
	 */
	private void prepareAndPlay(String url,SoundPlayer$SoundPlayListerner pListener,SoundPlayer$SoundPlayErrorListerner eListener,VoiceStatusStatiticsListener sListener) {
		this.errorListener = eListener;
		this.playListener = pListener;
		this.statisticsListener = sListener;
		
		SoundMediaDataTask dataTask = new SoundMediaDataTask(cacheProvider);
		dataTask.setSourcePath(url);
		dataTask.setCallBack(dataCallBack);
		
		mediaPlayTask = new SoundMediaPlayTask(dataTask);
		mediaPlayTask.setCallBack(playCallBack);
		speakerSwitcher.setModeChangeListener(mediaPlayTask); //设置竖向狭小听筒/扬声器模式播放语音播放
		
		//将音频数据拉取以及播放任务开启
		dataService.execute(dataTask);
		playService.execute(mediaPlayTask);
	}

    public final SoundPlayer$State getState() {
        return this.state;
    }
    
	/**
	 * Each callback is created once per player, so every data and play task reports into the same
	 * fields.
	 */
	private SoundMediaDataTask$DataDownLoadCallBack dataCallBack = new SoundPlayer$2(this);
	
	
	private SoundMediaPlayTask$MediaPlayCallBack playCallBack = new SoundPlayer$3(this);
	
	/**
	 * True only when a play task exists and reports itself playing, so it is false before the
	 * first play.
	 */
	public final boolean isPlaying() {
		if( null != mediaPlayTask && mediaPlayTask.isPlaying() ) {
			return true;
		}
		return false;
	}
	
	public final String getCurrentUrl() {
		return currentUrl;
	}
	
	/**
	 * Passed with every focus request and release so that SoundPlayer$1 sees focus loss for this
	 * player.
	 */
	private AudioManager.OnAudioFocusChangeListener audioFocusListener = new SoundPlayer$1(this);

	public static void warmUp() {

	}

	public static void cooldown() {

	}

	private static void reset() {

	}

	private static SoundPlayer getInstanceWithContext(Context context) {
		if(instance == null){
			instance = new SoundPlayer(context);
		}
		return instance;
	}

	/**
	 * Uses RenrenApplication.getContext for the first creation.
	 */
	public static SoundPlayer getInstance() {
		return getInstanceWithContext(RenrenApplication.getContext());
	}

	/**
	 * Package-level bridge that lets SoundPlayer$1 call the private togglePlay.
	 */
	static void pauseOrResume(SoundPlayer player, String url) {
		player.togglePlay(url);
	}

	// 失去音频焦点时不切换暂停，总是停止播放
	static boolean pausesOnFocusLoss(SoundPlayer player) {
		return false;
	}

	/**
	 * Pauses a running task and resumes a paused one, and does nothing before any play. On pause,
	 * focus is released first, and onPlayStartFailed fires only if the task reports itself paused
	 * afterward.
	 */
	private void togglePlay(String url) {
		if (mediaPlayTask == null) {
			return;
		}
		if (!mediaPlayTask.isPaused()) {
			abandonAudioFocus2();
			mediaPlayTask.pause();
			if (playListener != null && mediaPlayTask.isPaused()) {
				playListener.onPlayStartFailed(url);
			}
		} else {
			requestAudioFocus2();
			mediaPlayTask.resume();
		}
	}

	/**
	 * abandonAudioFocus2 must pass the same audioFocusListener to release this request.
	 */
	final void requestAudioFocus2() {
		AudioManager audioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		audioManager.requestAudioFocus(audioFocusListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
	}

	final void abandonAudioFocus2() {
		AudioManager audioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		audioManager.abandonAudioFocus(audioFocusListener);
	}

	/**
	 * Shuts down both executors and asks the cache provider to collect its cache.
	 */
	private void onDestory() {
		if(dataService != null)dataService.onDestory();
		if(playService != null)playService.onDestory();
		if(cacheProvider != null)cacheProvider.gc();
	}
	
	/**
	 * 播放音频<br/>
	 * url--------音频数据的来源地址<br/>
	 * playUrl--------标识当前播放的音频，与正在播放的相同时停止播放
	 */
    public synchronized final void play(String url, String playUrl, SoundPlayer$SoundPlayListerner pListener, SoundPlayer$SoundPlayErrorListerner eListener, VoiceStatusStatiticsListener sListener) {
        // Calls within 100 ms of the last accepted one are dropped: after a call at 1000 ms, one
        // at 1050 returns here and one at 1100 passes.
        if( (System.currentTimeMillis() - lastPlayTime) < 100 ) return;
        lastPlayTime = System.currentTimeMillis();

        // lastPlayTime is already updated, so a call rejected here still blocks the next 100 ms.
        if (!Methods.isPhoneIdle(mContext)) return;
        
        //1.如果url为空，表示参数错误
        if (TextUtils.isEmpty(url)) throw new IllegalStateException("error parram!");
        //2.如果连续点击，如果url与前一播放的url相同，直接停止
        if (!TextUtils.isEmpty(playUrl) && playUrl.equals(currentUrl)) {
        	// stop also notifies onPlayFinished and clears currentUrl, so tapping the same item a
        	// third time starts it again.
        	stop();
        	return;
        }
        //停止其他音频播放
        stop();
        //赋值url(本地录音属于一个模式，拉取网上音频）
        currentUrl = playUrl;
        //注册扬声器模式
        speakerSwitcher.registerSensor(null);
    	// Focus is held from before the tasks start, so a focus loss during loading also stops
    	// playback.
    	requestAudioFocus2();
		//启动播放流程
    	this.errorListener = eListener;
		// Listeners are replaced only after stop has run, so that stop's onPlayFinished goes to
		// the previous caller's listener.
		this.playListener = pListener;
		this.statisticsListener = sListener;
		
		// A fresh data task and play task are built on each play, and the play task is given the
		// data task.
		SoundMediaDataTask dataTask = new SoundMediaDataTask(cacheProvider);
		dataTask.setSourcePath(url);
		dataTask.setCallBack(dataCallBack);
		
		mediaPlayTask = new SoundMediaPlayTask(dataTask);
		mediaPlayTask.setCallBack(playCallBack);
		speakerSwitcher.setModeChangeListener(mediaPlayTask); //设置竖向狭小听筒/扬声器模式播放语音播放
		
		//将音频数据拉取以及播放任务开启
		dataService.execute(dataTask);
		// Fetching and playback run at the same time on separate executors.
		playService.execute(mediaPlayTask);
    }

    /**
     * Releases focus, unregisters the sensor and stops both executors, then reports the ended
     * clip. It also runs when nothing is playing, and the listener may then receive a null URL.
     */
    public final void stop() {
  		abandonAudioFocus2();
  		speakerSwitcher.unregisterSensor();
  		if (dataService != null) dataService.stopService();
  		if (playService != null) playService.stopService();
  		
  		// This must run before currentUrl is cleared so that the listener learns which clip ended.
  		if(playListener != null) playListener.onPlayFinished(currentUrl);
  		
  		currentUrl = null;
    }
}
