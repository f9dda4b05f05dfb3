/*
 * Drives the PK connection UI from repeated PKData updates, either in a viewer's live room or on a
 * host's recorder screen, depending on which constructor built the object. An update with all
 * three times zero means stop, one outside its time window is ignored, and any other means the PK
 * is running. onViewerPkData finds the peer relative to the viewer's room and shows the connect
 * view. onRecorderPkData sets the role, hides the link controls, and then either starts the
 * connect as user A or prepares a pending connect as user B. Profiles are fetched once per PK and
 * applied on the UI thread.
 */
package com.meltavex.mini.android.live.liveconnection;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.live.livecall.ILiveCaller;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;
import com.meltavex.mini.android.live.recorder.liveconnect.LiveConnectHelper;
import com.meltavex.mini.android.live.recorder.liveconnect.LiveConnectItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class LiveConnectionHelperForPK {
	private static String TAG = "LiveConnectionHelperForPK";
	/**
	 * These are set only on the viewer side: the peer's user id and the room id paired with it.
	 * Both are cleared when the PK stops.
	 */
	public long peerUserId;
	public long roomId;
	String peerName;
	String peerUrl;

	/**
	 * On the recorder side this is true from the first running update that gets past the call
	 * check until the stop update. Profile replies are dropped once it is false.
	 */
	public boolean pkActive = false;

	private int pkRole = 0; // 1: current user is user A, 2: current user is user B, 0: neither

	String pkUserName = null;
	String pkHeadUrl = null;

	Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Set when a delayed resume of the connect view has run, so any later queued resume does
	 * nothing. It is cleared on stop and when a pkType 0 connect shows its status.
	 */
	public boolean requestPending = false;

	/**
	 * Remembers whether the link status text was showing before the PK hid it, so the stop path
	 * can restore it.
	 */
	private boolean bannerWasVisible = false;

	/**
	 * Passed to showConnectView as its first flag and then cleared, so only the first view of a PK
	 * gets true.
	 */
	boolean firstNotify = true;
	private boolean pkPending = false;

	BaseLiveRoomFragment liveRoomFragment;
	LiveConnectionHelperForViewer viewerHelper;

	LiveRecorderActivity recorderActivity;
	LiveConnectHelper connectHelper;
	ILiveCaller liveCaller;

	public LiveConnectionHelperForPK(BaseLiveRoomFragment liveRoomFragment,
			LiveConnectionHelperForViewer viewerHelper) {
		if (liveRoomFragment != null) {
			this.liveRoomFragment = liveRoomFragment;
		}
		if (viewerHelper != null) {
			this.viewerHelper = viewerHelper;
		}
	}

	public LiveConnectionHelperForPK(LiveRecorderActivity recorderActivity,
			LiveConnectHelper connectHelper, ILiveCaller liveCaller) {
		if (recorderActivity != null) {
			this.recorderActivity = recorderActivity;
		}
		if (connectHelper != null) {
			this.connectHelper = connectHelper;
		}
		if (liveCaller != null) {
			this.liveCaller = liveCaller;
		}
	}
	
	/**
	 * Used for user A. The item carries the current user's own name and head URL, while the peer's
	 * cached name and head URL go into headImageUrl and avatarUrl. With no cached profile, user
	 * B's profile is fetched and fetchUserForItem finishes the job. For pkType 0 the connect
	 * status is also shown.
	 */
	private void startPkForRecorder(final long userIdA, final long userIdB, final long hostRoomId, final int pkType) {
		final LiveConnectItem item = new LiveConnectItem();
		item.roomId = hostRoomId;
		item.userId = userIdA;
		item.playerId = userIdB;
		item.url = Variables.head_url;
		item.name = Variables.user_name;
		item.status = 1;
		item.ownerId = 1;
		if (Variables.user_id == item.userId) {
			item.isPlayer = true;
		} else {
			item.isPlayer = false;
		}
		if (!TextUtils.isEmpty(pkUserName) || !TextUtils.isEmpty(pkHeadUrl)) {
			item.avatarUrl = pkHeadUrl;
			item.headImageUrl = pkUserName;
			connectHelper.setCurrentConnect(item);
			if (pkType == 0) {
				// 直接连麦状态
				connectHelper.showConnectStatus(false, item);
			}
		} else {
			// 先获取对方资料
			fetchUserForItem(userIdB, item, pkType);
			return;
		}
	}

	// 获取用户资料后更新连麦项
	private void fetchUserForItem(long userIdB, final LiveConnectItem item,
			final int pkType) {
		ServiceProvider.getProfile(userIdB, 0L, new INetResponse() {
			@Override
			public final void onResponse(INetRequest req, final JsonValue res) {

				final JsonObject result = (JsonObject) res;
				if (Methods.noError(req, result, false)) {
					recorderActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// A stop can arrive while the request is out, so a reply that comes
							// after the PK ended is dropped.
							if (!pkActive) {
								return;
							}
							pkUserName = result.getString("user_name");
							pkHeadUrl = result.getString("main_url");
							// The current user is the item's user only when the item came from
							// startPkForRecorder. An item from notifyPkForViewer gets the peer's
							// data in url and name instead.
							if (item.userId == Variables.user_id) {
								item.avatarUrl = result.getString("main_url");
								item.headImageUrl = result
										.getString("user_name");
								connectHelper.setCurrentConnect(item);
								if (pkType != 0) {
									return;
								}
							} else {
								item.url = result.getString("main_url");
								item.name = result.getString("user_name");
								connectHelper.setPendingConnect(item);
								if (pkType == 0) {
									requestPending = false;
								} else {
									// After 5 seconds, if no call is up and no resume has run yet,
									// the connect view is resumed. Setting requestPending makes
									// every other queued copy skip.
									mainHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											if ((!liveCaller.isOnCalling())
													&& requestPending == false) {
												requestPending = true;
												connectHelper.resumeConnectView();
											}
										}
									}, 5 * 1000);

									return;
								}
							}

							// 直接连麦状态
							connectHelper.showConnectStatus(false, item);
						}
					});

				}
			}
		}, false, 1);
	}

	private void fetchUserForViewer(long userId, final boolean first,
			final int pkType) {
		ServiceProvider.getProfile(userId, 0L, new INetResponse() {
			@Override
			public final void onResponse(INetRequest req, final JsonValue res) {

				final JsonObject result = (JsonObject) res;
				if (Methods.noError(req, result, false)) {
					liveRoomFragment.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							peerName = result.getString("user_name");
							peerUrl = result.getString("main_url");
							if (viewerHelper != null) {
								viewerHelper.showConnectView(peerUserId,
										peerName, liveRoomFragment.roomInfo.id,
										peerUrl, first, pkType);
								firstNotify = false;
							}
						}
					});

				}
			}
		}, false, 1);
	}

	/**
	 * Used on the recorder side for user B. User A's cached profile goes into url and name, and
	 * the item becomes the pending connect. pkType 0 shows the status at once; other types resume
	 * the view after 5 seconds if still idle. With no cached profile, user A's profile is fetched
	 * first.
	 */
	private void notifyPkForViewer(long userIdA, long userIdB, long hostRoomId,
			final int pkType) {
		final LiveConnectItem item = new LiveConnectItem();
		item.roomId = hostRoomId;
		item.userId = userIdA;
		item.playerId = userIdB;
		item.status = 1;
		item.ownerId = 1;

		item.avatarUrl = Variables.head_url;
		item.headImageUrl = Variables.user_name;

		if (Variables.user_id == item.userId) {
			item.isPlayer = true;
		} else {
			item.isPlayer = false;
		}
		if (!TextUtils.isEmpty(pkUserName) || !TextUtils.isEmpty(pkHeadUrl)) {
			item.url = pkHeadUrl;
			item.name = pkUserName;
			connectHelper.setPendingConnect(item);
			if (pkType == 0) {
				requestPending = false;
				connectHelper.showConnectStatus(false, item);
			} else {
				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if ((!liveCaller.isOnCalling())
								&& requestPending == false) {
							requestPending = true;
							connectHelper.resumeConnectView();
						}
					}
				}, 5 * 1000);
			}
		} else {
			// 先获取对方资料
			fetchUserForItem(userIdA, item, pkType);
			return;
		}
	}

	/**
	 * The role is 1 for user A, 2 for user B, and 0 when the current user is neither or both ids
	 * are equal.
	 */
	private void updatePkRole(long userIdA, long userIdB) {
		// update pk role
		if (userIdA != userIdB) {
			if (userIdA == Variables.user_id) {
				pkRole = 1;
			} else if (userIdB == Variables.user_id) {
				pkRole = 2;
			} else {
				pkRole = 0;
			}
		} else {
			pkRole = 0;
		}
	}
	

	/**
	 * Requires the viewer constructor. The stop path acts only if a PK was running.
	 */
	public final void onViewerPkData(PKData pkData) {
		if (pkData.startTime == 0 && pkData.endTime == 0
				&& pkData.currentTime == 0) {
			// pk stop
			if (pkPending) {
				if (viewerHelper != null) {
					viewerHelper.hideConnectLayout();
					peerUserId = 0;
					roomId = 0;
					peerName = null;
					peerUrl = null;
					firstNotify = true;
					pkPending = false;
				}
			}
		} else {
			if (pkData.currentTime < pkData.startTime
					|| pkData.currentTime > pkData.endTime) {
			} else {
				pkPending = true;
				// pk already started
				if (pkData.hostId == liveRoomFragment.roomInfo.id) {
					peerUserId = pkData.userIdB;
					roomId = pkData.hostRoomId;
				} else if (pkData.hostRoomId == liveRoomFragment.roomInfo.id) {
					peerUserId = pkData.userIdA;
					roomId = pkData.hostId;
				}
				// Either cached field counts as a cached profile, so only the first running update
				// of a PK fetches it.
				if (!TextUtils.isEmpty(peerName) || !TextUtils.isEmpty(peerUrl)) {
					if (viewerHelper != null) {
						viewerHelper.showConnectView(peerUserId, peerName,
								liveRoomFragment.roomInfo.id, peerUrl,
								firstNotify, pkData.pkType);
						firstNotify = false;
					}
				} else {
					// get peer name
					final long userId = peerUserId;
					final boolean first = firstNotify;
					final int pkType = pkData.pkType;
					ServiceProvider.getProfile(userId, 0L, new INetResponse() {
						@Override
						public final void onResponse(INetRequest req,
								final JsonValue res) {
							final JsonObject result = (JsonObject) res;
							if (Methods.noError(req, result, false)) {
								liveRoomFragment.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (!pkPending) {
											return;
										}
										peerName = result.getString("user_name");
										peerUrl = result.getString("main_url");
										if (viewerHelper != null) {
											viewerHelper.showConnectView(
													peerUserId, peerName,
													liveRoomFragment.roomInfo.id,
													peerUrl, first, pkType);
											firstNotify = false;
										}
									}
								});
							}
						}
					}, false, 1);
				}
			}
		}
	}


	/**
	 * Requires the recorder constructor, because it reads recorderActivity and liveCaller.
	 */
	public final void onRecorderPkData(PKData pkData) {
		updatePkRole(pkData.userIdA, pkData.userIdB);
		if (pkData.startTime == 0 && pkData.endTime == 0
				&& pkData.currentTime == 0) {
			if (pkActive) {
				pkActive = false;
				// Removes every pending callback on mainHandler, including a queued 5-second
				// resume, so nothing reopens the connect view after the stop.
				mainHandler.removeCallbacksAndMessages(null);
				if (connectHelper != null) {
					connectHelper.endConnect();
					requestPending = false;
					// pk stop
					pkRole = 0;
					pkUserName = null;
					pkHeadUrl = null;
					if (recorderActivity.linkButton != null) {
						if (recorderActivity.overlayVisible) {
							recorderActivity.linkButton
									.setVisibility(View.VISIBLE);
							recorderActivity.linkLabelText
									.setVisibility(View.VISIBLE);
							if (bannerWasVisible) {
								recorderActivity.linkStatusText
										.setVisibility(View.VISIBLE);
							} else {
								recorderActivity.linkStatusText
										.setVisibility(View.GONE);
							}
						} else {
							recorderActivity.linkButton
									.setVisibility(View.GONE);
							recorderActivity.linkLabelText
									.setVisibility(View.GONE);
							recorderActivity.linkStatusText
									.setVisibility(View.GONE);
						}
					}
					bannerWasVisible = false;
				}
			}
		} else {
			if (pkData.currentTime < pkData.startTime
					|| pkData.currentTime > pkData.endTime) {

			} else {
				if (pkRole == 1 || pkRole == 2) {
					// pk already started
					if (recorderActivity.linkButton != null) {
						recorderActivity.linkButton.setVisibility(View.GONE);
						recorderActivity.linkLabelText.setVisibility(View.GONE);
						// Later updates find the text already hidden, so the OR keeps the value
						// saved by the first update.
						if (bannerWasVisible || recorderActivity.linkStatusText.getVisibility() == View.VISIBLE) {
							bannerWasVisible = true;
						} else {
							bannerWasVisible = false;
						}
						recorderActivity.linkStatusText.setVisibility(View.GONE);
					}
					// A call that is already up when the PK first arrives is ended and pkActive
					// stays false. The next update then takes this path again with no call up.
					if (connectHelper != null && !pkActive && liveCaller.isOnCalling()) {
						connectHelper.endConnect();
						return;
					}
					pkActive = true;
					// pkType 1 acts only when no call is up, and user B also skips once a delayed
					// resume has run.
					if (pkData.pkType == 1) {
						if ((liveCaller.isOnCalling() == false)
								 ) {
							if (pkRole == 1) {
								// only send pk request when p2p is not
								// established
								if (liveCaller.isRegistered()) {
									startPkForRecorder(
											pkData.userIdA,
											pkData.userIdB,
											pkData.hostRoomId,
											pkData.pkType);
								}
							} else {
								// send pk request only if no p2p calling and no server side pending request
								if (liveCaller.isRegistered() && !requestPending) {
									notifyPkForViewer(pkData.userIdA,
											pkData.userIdB,
											pkData.hostRoomId,
											pkData.pkType);
								}
							}
						}
					} else if (pkData.pkType == 0) {
						// With a call up, the connected status is shown. With no call, user A
						// starts and user B prepares, without the requestPending check that pkType
						// 1 has.
						if (liveCaller.isOnCalling()) {
							// p2p already established
							if(pkRole==2){
								requestPending = false;
							}								
							connectHelper.showConnectStatus(true, null);
						} else {
							// no p2p connection yet
							if (pkRole == 1) {
								// only send pk request when p2p is not established
								if (liveCaller.isRegistered()) {
									startPkForRecorder(
											pkData.userIdA,
											pkData.userIdB,
											pkData.hostRoomId,
											pkData.pkType);
								}
							} else {
								// send pk request only if no p2p
								// established
								if (liveCaller.isRegistered()) {
									notifyPkForViewer(pkData.userIdA,
											pkData.userIdB,
											pkData.hostRoomId,
											pkData.pkType);
								}
							}
						}
					}
				}
			}
		}
	}

	// pkData 数据封装
	public static class PKData {
		/**
		 * These times are only compared with each other, and all three being zero is the stop
		 * signal. hostId is matched against a room id on the viewer side.
		 */
		long userIdA = 0;
		long userIdB = 0;
		int pkType = -1;
		long endTime = 0;
		long currentTime = 0;
		long startTime = 0;
		long hostId;
		long hostRoomId;

		public PKData(long userIdA, long userIdB, int pkType, long endTime,
				long currentTime, long startTime, long hostId, long hostRoomId) {
			this.userIdA = userIdA;
			this.userIdB = userIdB;
			this.pkType = pkType;
			this.endTime = endTime;
			this.currentTime = currentTime;
			this.startTime = startTime;
			this.hostId = hostId;
			this.hostRoomId = hostRoomId;
		}
	}
}
