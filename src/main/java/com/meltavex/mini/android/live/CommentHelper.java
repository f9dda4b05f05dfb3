/*
 * Turns live room JSON into LiveCommentData items and feeds room-entry items into the comment
 * manager. parseComments reads comment feeds and drops ids found in seenIds, while
 * parseLatestRoomUsers builds entry items, each reported once per userId and upTime.
 * createResponseWrapper must run before requestLatestUsers, which passes the stored cursor, roomId
 * and lastUserTime to RoomUserService along with that wrapper. The wrapper updates the cursor and
 * parses the users. On the UI thread it then pushes those with a usable name onto the front of
 * commentManager.pendingQueue.
 */
package com.meltavex.mini.android.live;

import android.text.TextUtils;

import com.meltavex.mini.android.live.service.RoomUserService;
import com.meltavex.mini.android.live.util.DuplicateDetectHelper;
import com.meltavex.mini.android.live.util.INetResponseWrapperForLive;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class CommentHelper {
	private static String TAG = "CommentHelper";
	private DuplicateDetectHelper duplicateDetector;
	private long lastPollTime;
	private long lastSyncTime;
	public INetResponse netResponse;
	private INetResponseWrapperForLive responseWrapper;
	public HashSet<Long> seenIds;
	public long roomId;
	public LiveCommentManager commentManager;
	public long lastUserTime;
	/**
	 * Cursor for entry polling: starts at 0 and takes the response's lastId whenever a user list
	 * comes back with lastId above 0.
	 */
	long lastUserComingId;

	public CommentHelper(LiveCommentManager manager) {
		this.seenIds = new HashSet();
		this.lastUserComingId = 0;
		// Shared by every parse of entry lists; see the key built in parseLatestRoomUsers.
		this.duplicateDetector = new DuplicateDetectHelper(100);
		this.commentManager = manager;
	}

	private static void logIds(HashSet<Long> ids) {
		Iterator it = ids.iterator();
		while (it.hasNext()) {
			new StringBuilder().append(((Long) it.next()).longValue());
		}
	}

	public static void onCommentsReset() {
	}

	/**
	 * A null or empty array gives an empty list. seenIds is only read here, so repeated ids within
	 * one array are all kept.
	 */
	public ArrayList<LiveCommentData> parseComments(JsonArray feedsJsonArray) {
		ArrayList<LiveCommentData> comments = new ArrayList();
		if (feedsJsonArray != null && feedsJsonArray.size() > 0) {
			int length = feedsJsonArray.size();
			for (int i = 0; i < length; i++) {
				LiveCommentData comment = new LiveCommentData();
				JsonObject jsonObject = (JsonObject) feedsJsonArray.get(i);
				comment.userId = jsonObject.getNum("user_id");
				comment.userName = jsonObject.getString("user_name");
				comment.headUrl = jsonObject.getString("head_url");
				comment.commentId = jsonObject.getNum("id");
				comment.content = jsonObject.getString("content");
				comment.parseBaseInfo(jsonObject);
				comment.parseExtraInfo(jsonObject);
				if (!this.seenIds.contains(Long.valueOf(comment.commentId))) {
					comments.add(comment);
				}
			}
			new StringBuilder("队列里的数据：").append(comments.size());
		}
		return comments;
	}

	public final ArrayList<LiveCommentData> parseLatestRoomUsers(
			JsonArray jsonArray) {
		ArrayList<LiveCommentData> comments = new ArrayList();
		if (jsonArray != null && jsonArray.size() > 0) {
			int size = jsonArray.size();
			for (int i = 0; i < size; i++) {
				boolean isInChannelFlag;
				LiveCommentData commentData = new LiveCommentData();
				// Type 4 is given only to items built from the entry list.
				commentData.commentType = 4;
				JsonObject jsonObject = (JsonObject) jsonArray.get(i);
				commentData.upTime = jsonObject.getNum("upTime");
				commentData.userId = jsonObject.getNum("userId");
				commentData.userName = jsonObject.getString("userName");
				commentData.content = "来了";
				// state 3 means in channel; a missing state reads as -1, which gives false.
				if (jsonObject.optNum("state", -1) == 3) {
					isInChannelFlag = true;
				} else {
					isInChannelFlag = false;
				}
				commentData.isInChannel = isInChannelFlag;
				JsonObject userUrlsJson = jsonObject.getJsonObject("userUrls");
				commentData.parseBaseInfo(jsonObject);
				String vipTitle = jsonObject.getString("vipLogo");
				commentData.vipInfo.parse(jsonObject, "livevideo.GetLatestRoomUser");
				commentData.planetUrlInfo.parse(jsonObject, "livevideo.GetLatestRoomUser");
				// vipFlag is 1 when vipLogo is non-empty and 0 otherwise.
				if (!TextUtils.isEmpty(vipTitle)) {
					commentData.vipFlag = 1;
				} else {
					commentData.vipFlag = 0;
				}
				// The avatar comes only from the nested userUrls object; without it headUrl keeps
				// its default.
				if (userUrlsJson != null) {
					commentData.headUrl = userUrlsJson.getString("head_url");
				}
				commentData.month = (int) jsonObject.optNum("month", 0);
				commentData.withCar = jsonObject.getBool("withCar");
				commentData.iconUrl = jsonObject.getString("iconUrl");
				// Car fields are read only when withCar is set, and magic equal to 1 marks a magic
				// car.
				if (commentData.withCar) {
					commentData.carId = (int) jsonObject.getNum("carId");
					commentData.carName = jsonObject.getString("carName");
					commentData.carAction = jsonObject.getString("action");
					commentData.carGif = jsonObject.getString("carGif");
					commentData.carType = (int) jsonObject.optNum("carType", 0);
					if (((int) jsonObject.optNum("magic", 0)) == 1) {
						isInChannelFlag = true;
					} else {
						isInChannelFlag = false;
					}
					commentData.isMagicCar = isInChannelFlag;
				}
				commentData.parseExtraInfo(jsonObject);
				if (!TextUtils.isEmpty(jsonObject.getString("activityMedalName"))) {
					commentData.activityMedalName = jsonObject.getString("activityMedalName");
					new StringBuilder("commentData.activityMedalName = ").append(
							commentData.activityMedalName);
				}
				// The same user entering at the same time is only reported once.
				synchronized (this.duplicateDetector) {
					// The key is userId then upTime with no separator; userId 12 and upTime 345
					// give "12345", kept by its hash. The check and the add share one lock, so two parses cannot
					// both admit the same key.
					if (!this.duplicateDetector.contains(new StringBuilder()
							.append(commentData.userId).append(commentData.upTime)
							.toString().hashCode())) {
						comments.add(commentData);
						this.duplicateDetector.add(new StringBuilder()
								.append(commentData.userId)
								.append(commentData.upTime).toString().hashCode());
					}
				}
			}
		}
		return comments;
	}

	public void createResponseWrapper() {
		this.responseWrapper = new INetResponseWrapperForLive() {
			@Override
			public final void onSuccess(JsonObject savedInstanceState) {
				savedInstanceState.toJsonString();
				long result = savedInstanceState.getNum("lastId");
				JsonArray userArray = savedInstanceState.getJsonArray("userList");
				// A user list with lastId 0 or below drops the whole response. With no user list,
				// the cursor stays as it is and parsing null yields an empty list, so nothing is
				// queued.
				if (userArray != null) {
					if (result > 0) {
						CommentHelper.this.lastUserComingId = result;
					} else {
						return;
					}
				}
				final ArrayList<LiveCommentData> users = CommentHelper.this
						.parseLatestRoomUsers(userArray);
				if (users.size() != 0) {
					// The queue is updated through runOnUiThread2 rather than directly in the
					// callback.
					CommentHelper.this.commentManager.runOnUiThread2(new Runnable() {
						@Override
						public void run() {
							for (LiveCommentData comment : users) {
								// Skip names with nothing left after removing characters outside the space..CJK range.
								if (!TextUtils.isEmpty(comment.userName
										.replaceAll("[^ -龥]", ""))) {
									// addFirst reverses the response order: users A, B, C end up
									// with C at the head, then B, then A.
									CommentHelper.this.commentManager.pendingQueue
											.addFirst(comment);
								}
							}
						}
					});
				}
			}
		};
	}

	/**
	 * Needs createResponseWrapper first; otherwise the callback passed is null.
	 */
	public final void requestLatestUsers() {
		new StringBuilder("lastUserComingID ==> ").append(
				this.lastUserComingId).append(" roomId ==> ").append(this.roomId);
		RoomUserService.getLatestRoomUser(this.lastUserComingId, this.roomId,
				this.lastUserTime, false, this.responseWrapper);
	}

	public void onRoomEnter() {
	}

	public void onRefreshDone() {
	}

	public void onRoomLeave() {
	}
}
