/*
 * Polls a question live room's state and delivers each result to the given Handler as a Message
 * whose obj is a QuestionLiveRoomState. start launches a thread that runs one tick. Each tick
 * sends a request and posts itself back to the Handler after pollIntervalMs, so later ticks run on
 * the Handler's thread until stop clears running and removes the pending tick. The last seen
 * comment version is kept in SharedPreferences so that a change can be flagged for refresh.
 */
package com.meltavex.mini.android.livetv.comment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.live.service.ILiveHeart;
import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.concurrent.atomic.AtomicBoolean;

public class QuestionLiveRoomLiveHeart implements ILiveHeart, Runnable {
	private static String PREFS_NAME = "question_live_room_state_version";
	private String TAG;
	private Activity activity;
	private boolean active;
	private long roomId;
	private SharedPreferences prefs;
	Handler mHandler = null;
	/**
	 * Delay between polls in milliseconds; 6000 gives one request about every six seconds.
	 */
	private int pollIntervalMs = 6000;
	private int serial;
	private Thread pollThread = null;
	private AtomicBoolean running = new AtomicBoolean(true);

	public QuestionLiveRoomLiveHeart(Handler handler, Activity activity) {
		this.running.set(true);
		this.mHandler = handler;
		this.pollThread = new Thread(this);
		this.prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private synchronized void pollRoomState() {
		LiveRoomService.getAnswerShowRoomCondition(this.roomId, false,
				new QuestionLiveRoomLiveHeart$1(this));
	}

	private void assignRoomId(long roomId) {
		this.roomId = roomId;
	}

	public final void handleRoomInfo(JsonObject responseObject) {
		QuestionLiveRoomState tvLiveRoomState = new QuestionLiveRoomState();
		tvLiveRoomState.userCount = responseObject.getNum("userCount");
		tvLiveRoomState.roomState = (int)responseObject.getNum("roomState");
		int commentVersion = (int)responseObject.getNum("commentVersion");
		// A missing key reads as Integer.MIN_VALUE, so after the prefs are cleared the first
		// response counts as changed. Example: with 5 stored, a response of 6 sets needsRefresh to
		// 1 and stores 6; a following response of 6 leaves it at 0.
		int preVersion = this.prefs.getInt("answer_question_comment_version",
				Integer.MIN_VALUE);
		SharedPreferences.Editor editor = this.prefs.edit();
		Methods.logInfo("QuestionLiveRoomLiveHeart", "直播间房间信息变化走轮询（服务后台配置|未登录）");
		if (preVersion != commentVersion) {
			tvLiveRoomState.needsRefresh = 1;
			editor.putInt("answer_question_comment_version", commentVersion);
			editor.commit();
		}
		Message message = new Message();
		message.obj = tvLiveRoomState;
		mHandler.sendMessage(message);
	}

	private static void clearPreferences(Context context) {
		SharedPreferences.Editor editor = context
				.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
	}

	public final void setRoomId(long roomId) {
		this.roomId = roomId;
	}

	/**
	 * 轮循
	 */
	public void run() {
		if (this.running.get()) {
			pollRoomState();
			this.mHandler.postDelayed(this, this.pollIntervalMs);
		}
	}

	public final synchronized void start() {
		this.running.set(true);
		// While the previous thread is still inside its one tick, start returns early. After that
		// thread exits, any pending Handler tick is removed first, so only the new thread's chain
		// goes on.
		if ((this.pollThread != null) && (this.pollThread.isAlive())) {
			return;
		}
		this.mHandler.removeCallbacks(this);
		this.pollThread = new Thread(this);
		this.pollThread.start();
	}

	public final synchronized void stop() {
		// The pending tick is removed, so a start() soon after does not run two chains. The
		// cleared version makes the next session's first response flag a refresh.
		this.running.set(false);
		this.mHandler.removeCallbacks(this);
		this.pollThread = null;
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.clear();
		editor.commit();
	}
}
