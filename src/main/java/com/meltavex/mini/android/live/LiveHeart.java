/*
 * Polls a live room's condition at a fixed interval and turns each reply into a LiveRoomState
 * message for the caller's Handler. start() launches a thread that runs the first tick. Each tick
 * sends a heartbeat and reposts itself on the Handler, so later ticks run on the Handler's thread
 * until stop() clears the running flag and removes the callback. Every refreshTicks ticks the room
 * content is also fetched and broadcast as an intent. handleResponse compares each version in the
 * reply with the last one saved in SharedPreferences and sets a changed flag only when they
 * differ.
 */
package com.meltavex.mini.android.live;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;
import com.meltavex.mini.android.live.service.ILiveHeart;
import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.concurrent.atomic.AtomicBoolean;

public class LiveHeart implements ILiveHeart, Runnable {
	private String TAG ;
	private long userId;
	private long roomId;
	private long timestamp;
	private int sessionId;
	private boolean enabled;

	Handler mHandler = null;// handler
	/**
	 * Milliseconds between ticks; it must be nonzero because initState divides the timeout by it.
	 */
	private int interval = 3000;// 请求间隔
	private Thread thread = null;// 线程
	/**
	 * Checked at the start of every tick; start() sets it and stop() clears it, so a tick that
	 * runs after stop returns without reposting.
	 */
	private AtomicBoolean running = new AtomicBoolean(true);// 线程状态

	/**
	 * Ticks since the last content fetch; run() compares it with refreshTicks.
	 */
	private int tickCount = 0;
	private int refreshTicks;

	/**
	 * Name of the preferences file holding last-seen versions; clearState and stop wipe this same
	 * file.
	 */
	private static String stateVersionKey = "live_room_state_version";//保存直播间信息版本的文件名字。
	private static String newGiftVersionKey = "live_room_new_gift_version";
	private SharedPreferences prefs;
	private Activity activity;
	/**
	 * 构造函数
	 * 
	 * @param mHandler
	 * @param interval
	 *            心跳间隔
	 */
	private LiveHeart(Handler mHandler, int interval, Activity activity) {
		running.set(true);
		this.mHandler = mHandler;
		this.interval = interval;
		this.activity = activity;
		// Versions stored here survive across instances until clearState or stop clears the file.
		prefs = activity.getSharedPreferences(stateVersionKey, Context.MODE_PRIVATE);
	}

	/**
	 * 构造函数
	 * @param mHandler
	 * @param activity
	 */
	public LiveHeart(Handler mHandler, Activity activity) {
		running.set(true);
		this.mHandler = mHandler;
		this.activity = activity;
		prefs = activity.getSharedPreferences(stateVersionKey, Context.MODE_PRIVATE);
	}

	/**
	 * 获取直播间内容信息并广播
	 */
	private void fetchRoomState() {
		ServiceProvider.getLiveRoomContent(new INetResponse() {
			@Override
			public void onResponse(INetRequest request, JsonValue response) {
				JsonObject result = (JsonObject) response;
				// A failed request or empty content is dropped silently; no broadcast and no
				// Handler message.
				if (LiveMethods.noError(request, result, false)) {
					// 获取成功
					String content = result.getString("content");
					// 判断数据合法性
					if (TextUtils.isEmpty(content)) {
						// 数据为空,什么也不做
					} else {
						// Only the display mode and content are set; every other field keeps its
						// LiveRoomState default.
						LiveRoomState state = new LiveRoomState();
						state.displayMode = LiveRoomState.DISPLAY_MODE_CONTENT;
						state.content = content;

						// 通知刷新UI
						Intent intent = new Intent();
						intent.setAction("com.meltavex.mini.android.live_room_info_changed");
						Bundle bundle = new Bundle();
						bundle.putSerializable("live_room_state",
								state);
						intent.putExtras(bundle);
						RenrenApplication.getContext().sendBroadcast(intent);
					}
				} else {
					// 请求失败,什么也不做
				}
			}
		},false);
	}

	// Not synchronized: stop() holds the lock while it waits for the first tick's thread, which sends from here.
	private void sendHeartbeat() {
		// -1 is sent when the activity is not the recorder; otherwise the recorder's current push
		// bitrate is truncated to int.
		int currentBitrate = -1;
		if(this.activity instanceof LiveRecorderActivity){
			currentBitrate = (int) ((LiveRecorderActivity)activity).liveRecorder.getCurrentBitrate();
			Methods.logInfo("LiveHeart", "主态推流速度:" +currentBitrate);
		}

		LiveRoomService.getRoomCondition(roomId, userId, timestamp,
				sessionId,currentBitrate,false, new INetResponse() {
					@Override
					public void onResponse(INetRequest request,
							JsonValue response) {
						Methods.logInfo("LiveRoomState-sam.doe",
								response.toString());
						JsonObject result = (JsonObject) response;
						// Successful replies go through handleResponse; among failures, only
						// general errors are reported, as a state with errorType 4, and others are
						// dropped.
						if (LiveMethods.noError(request, result)) {
							// 解析
							LiveHeart.this.handleResponse(result);
						} else {

							// 解析异常
							if (Methods.isGeneralError(result)) {
								LiveRoomState state = new LiveRoomState();
								state.errorType = 4;
								Message msg = new Message();
								msg.obj = state;
								mHandler.sendMessage(msg);
							}
						}
					}
				});
	}

	private void setRoomId(long roomId) {
		this.roomId = roomId;
	}

	private void updateState(long roomId, long timestamp, int sessionId) {
		this.roomId = roomId;
		this.userId = Variables.user_id;
		this.timestamp = timestamp;
		this.sessionId = sessionId;
	}

	/**
	 * After this, every version in the next reply differs from the MIN_VALUE defaults, so most
	 * changed flags are set at once.
	 */
	public static void clearState(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(stateVersionKey,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}

	private void setUserId(int userId) {
		this.userId = userId;
	}

	private void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * 设置获取状态所需参数
	 */
	public final void initState(long roomId, int userId, long timestamp, int sessionId) {
		this.roomId = roomId;
		this.userId = userId;
		this.timestamp = timestamp;
		this.sessionId = sessionId;

		// For example, a 30 s timeout with the 3000 ms interval gives 30000 / 3000 = 10 ticks. A
		// timeout shorter than one interval divides to 0 and falls back to 20. If initState is
		// never called, refreshTicks stays 0, and content is fetched only on the first tick.
		refreshTicks = Variables.requestTimeoutSeconds * 1000 / interval;
		if (refreshTicks <= 0) {
			refreshTicks = 20;
		}
	}

	/**
	 * 处理直播间状态信息
	 * 
	 * @param result
	 */

	public final void handleResponse(JsonObject result) {

		// A new state is built for each reply, so flags not set below stay at their defaults
		// rather than carrying over from the previous reply.
		LiveRoomState state = new LiveRoomState();

		// 其它状态信息
		state.gagState = (int) result.optNum("gag_state", -1);// 禁言状态
		state.gagDuration = (int) result.getNum("gag_duration");// 禁言剩余时间
		state.starShineCount = result.getNum("starShineCount");
		state.starMoonCount = result.getNum("starMoonCount");
		state.giftNewestRecordId = result.getNum("gift_newest_record_id");
		// isActive is false only when the reply's lineLiveVersion is exactly -1.
		state.isActive=(int)result.getNum("lineLiveVersion")!=-1;//为-1说明没有当前直播间的线路信息

		int guessingUserVersion = (int)result.getNum("guessingUserVersion");
		int wordVersion = (int)result.getNum("wordVersion");
		int gameVersion = (int)result.getNum("gameVersion");
		int followVersion = (int)result.getNum("followVersion");
		int lineLiveVersion = (int)result.getNum("lineLiveVersion");
		int playerLineVersion = (int)result.optNum("playerLineVersion", 0);
		
		new StringBuilder("connectionVersion = ").append(lineLiveVersion);
		new StringBuilder("playerLineVersion = ").append(playerLineVersion);
		
		int userVersion=(int)result.getNum("user_version");
		int commentVersion=(int)result.getNum("comment_version");
		int likeVersion=(int)result.getNum("like_version");
		long newestHalloweenRecordId=result.getNum("newestHalloweenRecordId");
		result.optNum("halloweenState", 0);
		int christmasState = (int)result.optNum("christmasWishState", -1);
		long newestRecordId=state.giftNewestRecordId;
		// A non-negative wish state is reported as 0 and negative values pass through; the raw
		// non-negative value is still compared below as the Christmas version.
		if(christmasState>=0){
			state.christmasWishState= 0;
		}else{
			state.christmasWishState= christmasState;
		}
		
		// Most saved versions default to MIN_VALUE, so the first reply after a clear flags them as
		// changed. The line versions default to 0, so a first reply carrying 0 leaves lineChanged
		// at 0. The Christmas version defaults to MAX_VALUE.
		int savedUserVersion = prefs.getInt("user_version", Integer.MIN_VALUE);
		int savedCommentVersion = prefs.getInt("comment_version", Integer.MIN_VALUE);
		int savedLikeVersion = prefs.getInt("like_version", Integer.MIN_VALUE);
		// The newest gift record id is stored under the room id itself, so each room keeps its own
		// value.
		long savedRoomVersion = prefs.getLong(String.valueOf(roomId), Long.MIN_VALUE);
		long savedHalloweenVersion = prefs.getLong("halloween_gift_version", Long.MIN_VALUE);
		int guessingUserVersionFromPrefs = prefs.getInt("guessingUserVersion", Integer.MIN_VALUE);
		int wordVersionFromPrefs = prefs.getInt("wordVersion", Integer.MIN_VALUE);
		int gameVersionFromPrefs = prefs.getInt("gameVersion", Integer.MIN_VALUE);
		int followVersionFromPrefs = prefs.getInt("followVersion", Integer.MIN_VALUE);
		int christmasVersionFromPrefs = prefs.getInt("christmasVersion", Integer.MAX_VALUE);
		int lineLiveVersionFromPrefs = prefs.getInt("lineLiveVersion",0);//默认为0
		int playerLineVersionFromPrefs = prefs.getInt("playerLineVersion", 0);
		
		state.blackActivityState= (int)result.optNum("blackActivityState", 0);
		state.haveRedPacket = (int)result.getNum("haveRedPacket");
		
		state.pkPlayerIdOne=result.getNum("pkPlayerIdOne");
		state.pkPlayerIdTwo=result.getNum("pkPlayerIdTwo");
		state.startTime=result.getNum("startTime");
		state.endTime=result.getNum("endTime");
		state.serverTime=result.getNum("serverTime");
		state.pkPlayerOneStar=result.getNum("pkPlayerOneStar");
		state.pkPlayerTwoStar=result.getNum("pkPlayerTwoStar");
		state.linePkState=(int)result.getNum("linePkState");
		state.lineLivePkState=(int)result.getNum("lineLivePkState");
		state.roomIdOne=result.getNum("roomIdOne");
		state.roomIdTwo=result.getNum("roomIdTwo");
		//PK双方的贡献用户头像
		JsonArray array=result.getJsonArray("contriUserUrls1");
		if(array!=null){
			JsonObject[] urls=new JsonObject[array.size()];
			array.copyInto(urls);
			for(JsonObject url:urls){
				if(url!=null){
					String tinyURL=url.getString("tiny_url");
					state.contributorUrlsOne.add(tinyURL);
				}
			}
		}
		JsonArray array2=result.getJsonArray("contriUserUrls2");
		if(array2!=null){
			JsonObject[] urls=new JsonObject[array2.size()];
			array2.copyInto(urls);
			for(JsonObject url:urls){
				if(url!=null){
					String tinyURL=url.getString("tiny_url");
					state.contributorUrlsTwo.add(tinyURL);
				}
			}
		}
		
		SharedPreferences.Editor editor = prefs.edit();
		
		Methods.logInfo("LiveHeart", "直播间房间信息变化走轮询（服务后台配置|未登录）");
		
		// Each differing version is committed at once, so one reply can cause several separate
		// commits.
		if (savedUserVersion != userVersion) {
			/** 用户版本号*/
			state.userChanged=1;
			editor.putInt("user_version", userVersion).commit();
		}
		

		if (savedCommentVersion != commentVersion) {
			
			/** 评论版本号 */
			state.commentChanged=1;
			editor.putInt("comment_version", commentVersion).commit();
		}
		
		// Compared as longs; any new gift record id, higher or lower, sets giftRecordChanged.
		if(savedRoomVersion != newestRecordId){
			//说明最新礼物记录有更新
			state.giftRecordChanged = 1;
			
			editor.putLong(String.valueOf(roomId), newestRecordId).commit();
		}
		
		state.roomState = (int)result.getNum("room_state");
		
		if(savedLikeVersion != likeVersion){
			//更新闪光的个数
			state.likeChanged = 1;
			editor.putInt("like_version", likeVersion).commit();
		}
		
		// Only non-negative wish states count. For example, a saved 2 and a reply of 3 set
		// christmasWishChanged and store 3, while a reply of -1 leaves the saved value unchanged.
		if(christmasState >= 0 && christmasState != christmasVersionFromPrefs){
			//需要现在弹出未处理状态的圣诞许愿消息
			state.christmasWishChanged = 1;
			editor.putInt("christmasVersion", christmasState).commit();
		}
		
		// The Halloween record id is only stored; no changed flag is set for it.
		if(savedHalloweenVersion != newestHalloweenRecordId){
			//只记录万圣节礼物最新记录ID
			editor.putLong("halloween_gift_version", newestHalloweenRecordId).commit();
		}

		if(guessingUserVersionFromPrefs != guessingUserVersion){
			//说明接口调用版本号有更新
			state.guessingUserChanged = 1;
			editor.putInt("guessingUserVersion", guessingUserVersion).commit();
		}
		
		if(wordVersionFromPrefs != wordVersion){
			//说明关键字有更新了
			state.wordChanged = 1;
			editor.putInt("wordVersion", wordVersion).commit();
		}
		
		if(gameVersionFromPrefs != gameVersion){
			//说明游戏有更新
			state.gameChanged = 1;
			editor.putInt("gameVersion", gameVersion).commit();
		}
		
		if(followVersionFromPrefs != followVersion){
			//说明关注有更新
			state.followChanged = 1;
			editor.putInt("followVersion", followVersion).commit();
		}
		
		//流化线路信息有更新就刷新直播间信息
		if(lineLiveVersionFromPrefs!=lineLiveVersion
				||playerLineVersionFromPrefs!=playerLineVersion){
			//需要强制拉取直播间信息（换路；再次发现）
			state.lineChanged=1;
			editor.putInt("lineLiveVersion",lineLiveVersion);
			editor.putInt("playerLineVersion",playerLineVersion);
			editor.commit();
		}else{
			state.lineChanged=0;
		}
		
		// 消息
		Message msg = new Message();
		msg.obj = state;
		mHandler.sendMessage(msg);
	}

	public final void resetTickCount() {
		tickCount = 0;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Runnable 实现
	 */
	@Override
	public void run() {
		// The thread check also stops ticks once stop() has nulled the thread.
		if (running.get() && thread != null) {
			sendHeartbeat();
			// With refreshTicks 10, the first run moves tickCount from 0 to 1. The eleventh run
			// finds 10, fetches, and resets to 0, then increments to 1. After that a fetch comes
			// every 10 ticks.
			if (tickCount == refreshTicks) {
				fetchRoomState();
				tickCount = 0;
			}
			tickCount++;
			// 通过handler延时再次执行
			mHandler.postDelayed(this, interval);
		}
	}

	@Override
	public final synchronized void start() {
		// 将线程状态置为可运行
		running.set(true);
		// 已经在运行则直接返回
		if (thread != null)
			return;
		thread = new Thread(this);
		thread.start();

	}

	@Override
	public final synchronized void stop() {
		// The flag is cleared before the join so that ticks dispatched meanwhile do not repost
		// themselves.
		running.set(false);
		if (thread != null)
			try {
				// 等待自然结束
				thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		// Removes the pending delayed tick that run() posted last.
		mHandler.removeCallbacks(this);
		thread = null;
		// 因stop，清空SharedPreferences
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}
}
