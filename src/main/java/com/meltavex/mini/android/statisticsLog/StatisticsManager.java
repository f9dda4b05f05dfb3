/*
 * Collects statistics events and sends them to the server in two streams. Recall-type events stay
 * in memory in recallItems and are sent as a whole list by uploadRecallItems. All other events are
 * buffered in pendingItems and written to the statistics table ten at a time; uploadStored later
 * pops rows into uploadCache and sends them batch by batch. Both upload loops run on threads of
 * their own and share the uploading flag through startUpload, so a new request starts only after
 * the previous one's listener has reset it. Sent data is dropped only when the server answers with
 * result 1. Most helper methods at the end build their entries through StatisticsLog.
 */
package com.meltavex.mini.android.statisticsLog;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

/**
 * All state is static. addItem and startUpload lock the class object, the same monitor the recall
 * listener and the recall snapshot use.
 */
public class StatisticsManager {
	/**
	 * Serves two purposes: it is the pending-list size that triggers a write to the table, and it
	 * is the number of rows uploadStored pops for each request.
	 */
	private static int batchSize = 10;
	/**
	 * recallItems must exceed this, which means reaching 11 items, before an add starts a recall
	 * upload thread.
	 */
	private static int recallThreshold = 10;
	/**
	 * Once the table holds more than 1000 rows, addItem trims the table instead of buffering the
	 * new item.
	 */
	private static int maxStoredCount = 1000;
	/**
	 * After a flush, uploadStored starts only when the table holds more than 99 rows (that is, 100
	 * or more) and Wi-Fi is connected.
	 */
	private static int uploadThreshold = 99;
	/**
	 * Package-visible. addItem appends to it and the recall listener trims it from the front, both
	 * while holding the class lock.
	 */
	static ArrayList<StatisticsItem> recallItems = new ArrayList<StatisticsItem>();
	private static ArrayList<StatisticsItem> pendingItems = new ArrayList<StatisticsItem>();
	/**
	 * Holds the batch popped for the current stored upload. It is kept until the server confirms
	 * it, so an unconfirmed request is resent with the same rows.
	 */
	private static ArrayList<StatisticsItem> uploadCache = new ArrayList<StatisticsItem>();
	/**
	 * Set by startUpload and cleared in each response listener. It is volatile so the polling
	 * loops on other threads see the reset.
	 */
	public static volatile boolean uploading = false;

	/**
	 * Routes an item by its identifier. Example: the tenth non-recall item fills pendingItems, the
	 * ten items are inserted and the list cleared, and if the table then holds 100 rows on Wi-Fi
	 * an upload thread starts.
	 */
	public static synchronized void addItem(StatisticsItem item) {
		if (item.getIdentifier().equals(IdentifierType.typeAddFriend)
				|| item.getIdentifier().equals(IdentifierType.typeRegister)
				|| item.getIdentifier().equals(IdentifierType.typePush)
				|| item.getIdentifier().equals(IdentifierType.typeCamEvent)) {
			recallItems.add(item);
			// Example: the eleventh queued item makes the size 11, which is greater than 10. Every
			// later add also starts a thread; those extra threads wait on startUpload and leave
			// once the list is empty.
			if (recallItems.size() > recallThreshold) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						uploadRecallItems();
					}
				}).start();
			}
			return;
		} else if (item.getIdentifier().equals(IdentifierType.typeRecallPush)) {
			recallItems.add(item);
			new Thread(new Runnable() {
				@Override
				public void run() {
					uploadRecallItems();
				}
			}).start();

			return;
		}

		// Too many rows stored locally: drop a chunk instead of storing more
		if (StatisticsManager.getStoredCount() > maxStoredCount) {
			try {
				StatisticsDAO dao = (StatisticsDAO) DAOFactory.getInstance()
						.getDAO(DAOFactory$DAOTYPE.STATISTICS);
				// 1000 / 5 = 200 rows are popped and the popped list is discarded. The item being
				// added goes neither to pendingItems nor to the table.
				dao.popItems(maxStoredCount / 5, RenrenApplication.getContext());
			} catch (NotFoundDAOException e) {
				e.printStackTrace();
			}
			return;
		}

		pendingItems.add(item);
		if (pendingItems.size() >= batchSize) {
			try {
				StatisticsDAO dao = (StatisticsDAO) DAOFactory.getInstance()
						.getDAO(DAOFactory$DAOTYPE.STATISTICS);
				dao.insertItems(pendingItems, RenrenApplication.getContext());
				// The list is cleared only after the insert call. If the DAO lookup fails, the
				// items stay; the next add finds the size still at 10 or more and tries the insert
				// again.
				pendingItems.clear();
			} catch (NotFoundDAOException e) {
				e.printStackTrace();
			}

			// The count is taken after the insert, so it includes the rows just written.
			if (StatisticsManager.getStoredCount() > uploadThreshold
					&& Methods.isWifiConnected(RenrenApplication.getContext())) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						uploadStored();
					}
				}).start();
			}
		}
	}

	/**
	 * Holds the identifier strings used for items. Because the class is private, its fields are
	 * read only inside StatisticsManager.
	 */
	private static class IdentifierType {
		private static String typeAddFriend = "addFriend";
		private static String typeMood = "mood";
		private static String typeSearch = "search";
		private static String typePersonal = "personal";
		private static String typeVoipSend = "voip-send";
		private static String typeVoipReceive = "voip-receive";
		private static String typeGActivity = "gactivity";
		private static String typePublishPhotoClick = "publishPhotoClick";
		private static String typeSquare = "square";
		private static String typeGPage = "gpage";
		private static String typeGAlbum = "galbum";
		private static String typeRecommandPhoto = "recommandphoto";

		private static String typeReply = "reply";
		private static String typeShare = "share";
		private static String typeStore = "store";
		private static String typeDelete = "delete";
		private static String typeAt = "at";
		private static String typeFriendFeedClick = "friendFeedClick";
		private static String typeHotFeedClick = "hotFeedClick";
		private static String typeNewsFeedRender = "newsfeedrender";
		private static String typeNewsFeedRefresh = "newsfeedrefresh";
		private static String typeLoadImage = "loadImage";
		private static String typeRelationBar = "relationBar";
		private static String typeRegister = "register";
		private static String typeUploadPics = "uploadPics";
		private static String typeNotify = "notify";
		private static String typePush = "push";
		private static String typePageDispatch = "pageDispatch";
		private static String typeLbsProfile = "lbsprofile";
		private static String typeWatermark = "watermark";
		private static String typeHeadline = "headline";
		private static String typeImageCheck = "imagecheck";
		private static String typeNewGroup = "newgroup";
		private static String typeSettings = "settings";
		private static String typeGameLaunch = "game-launch";
		private static String typeQqBrowser = "qq_browser";
		private static String typeNameCard = "namecard";
		private static String typeNearFriend = "nearfriend";

		private static String typeFilter = "filter";// 滤镜
		private static String typeCamEvent = "camevent";
		private static String typeHorizBar = "horizbar";// 横向滚动栏
		private static String typeHorizNews = "horiznews";
		private static String typeCamInsertNews = "caminsertnews";
		private static String typeSimi = "simi";
		private static String typePubPage = "pubpage";// 发布界面
		private static String typeDiyEmo = "diyemo";
		private static String typeDynBin = "dynbin";
		private static String typeSVideo = "svideo";
		private static String typePhotographer = "photographer";
		private static String typeOutShare = "outshare";
		private static String typeAppInvite = "appinvite";
		private static String typeSearchClick = "search-click";
		private static String typeRemindPhotoUploadTipShow = "remind_photo_upload_tip_show";
		private static String typeTnb = "tnb";
		private static String typeNewLogin = "newlogin";
		private static String typeCamTm = "camtm";
		private static String typeWorldTab = "worldtab";
		private static String typePublishStatus = "publish_status";
		private static String typePublishPhoto = "publish_photo";

		private static String typeTakeALook = "takealook";
		private static String typePhotoSelect = "photo_select";
		private static String typePhotoPub = "photo_pub";
		private static String typePublishBlog = "publish_blog";

		private static String typeClubNews = "clubnews";
		private static String typeClubList = "clublist";
		private static String typeVipEntrance = "vipentrance";
		private static String typeVipHeadClick = "vipheadclick";
		private static String typeVipCoverClick = "vipcoverclick";
		private static final String typeFeedTab = "feed-tab";
		private static final String typeFeedBBlue = "feedb-blue";

		private static final String typeFriendList = "friend-list";
		private static final String typeProfTab = "prof-tab";

		private static String typeCamHeadClick = "camheadclick";
		private static String typePpNavigate = "ppnavigate";
		private static String typePpAction = "ppaction";
		private static String typeNewPhotoAction = "newphotoaction";
		private static String typeNewPhotoFilter = "newphotofilter";
		private static String typeCamCheckFp = "camcheckfp";
		private static String typeCamClickTag = "camclicktag";
		
		private static String typeExploreTabVisit = "exploretabvisit";
		private static String typeExploreFeedToDetail = "explorefeedtodetail";

		private static String typeDiscAvator = "disc-avator";

		/**
		 * Unlike the other recall identifiers, this one starts an upload on every add.
		 */
		private static String typeRecallPush = "recallpush";
		
		private static String typeFeedToDetail = "feed_to_detail";
		
		private static String typeMassDate = "mass-date";

		private StatisticsManager manager;

		private IdentifierType(StatisticsManager manager) {
		}
	}

	/**
	 * Loops until the statistics table reports empty. Each pass either claims the uploading flag
	 * and sends one batch, or sleeps while another request is outstanding. A result of 1 clears
	 * uploadCache, so the next buildCacheJson pops fresh rows.
	 */
	public static void uploadStored() {
		INetResponse listener = new INetResponse() {
			@Override
			public void onResponse(INetRequest request, JsonValue response) {
				// The flag is reset before the result is checked, so even a failed or non-object
				// response lets the loop send again, reusing the same uploadCache.
				uploading = false;
				if (response instanceof JsonObject) {
					JsonObject resp = (JsonObject) response;
					if ((int) resp.getNum("result") == 1) {
						clearUploadCache();
					}
				}
			}
		};
		while (true) {
			if (isStoreEmpty()) {
				break;
			}

			if (startUpload()) {
				// Set before building, so the next pass waits instead of sending a second request.
				String statisticsData = buildCacheJson();
				new StringBuilder("Final Upload Data").append(statisticsData);
				ServiceProvider.uploadStatistic(statisticsData, listener, false);
			} else {
				try {
					// Polls every 2000 ms until the listener of the outstanding request resets
					// uploading.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Sends the whole recallItems list as one request, repeating until it is empty. The sent items
	 * are removed from the list only when the server returns result 1.
	 */
	public static void uploadRecallItems() {
		// Shared by the loop and the listener; it tells the listener how many leading items the
		// last request carried.
		final ArrayList<StatisticsItem> sentItems = new ArrayList<StatisticsItem>();
		INetResponse listener = new INetResponse() {
			@Override
			public void onResponse(INetRequest request, JsonValue response) {
				// Takes the same monitor as addItem, so no item can be appended while the sent
				// prefix is being removed.
				synchronized (StatisticsManager.class) {
					uploading = false;
					if (response instanceof JsonObject) {
						JsonObject resp = (JsonObject) response;
						if ((int) resp.getNum("result") == 1) {
							// addItem only appends, so the first sentItems.size() entries are
							// exactly the ones sent. Example: 12 items are sent and 3 more arrive
							// during the request; a success removes the 12 and leaves the 3, which
							// the loop sends next.
							recallItems.subList(0, sentItems.size()).clear();
						}
					}
				}
			}
		};
		while (true) {
			// Read without the lock. The loop ends once confirmed responses have emptied the list.
			if (recallItems.size() <= 0) {
				break;
			}
			if (startUpload()) {
				// The list is copied here, so items added while a request is in flight go with
				// the next send.
				String statisticsData;
				synchronized (StatisticsManager.class) {
					sentItems.clear();
					sentItems.addAll(recallItems);
					statisticsData = toJson(sentItems);
				}
				new StringBuilder("Final Upload Data").append(statisticsData);
				ServiceProvider.uploadStatistic(statisticsData, listener, false);
			} else {
				try {
					// Waits two seconds for the outstanding request to finish; that request may
					// belong to either upload loop.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns the row count of the statistics table, or 0 when the DAO can't be found. A 0 keeps
	 * addItem from trimming the table or starting an upload.
	 */
	private static int getStoredCount() {
		StatisticsDAO dao = null;

		try {
			dao = (StatisticsDAO) DAOFactory.getInstance().getDAO(
					DAOFactory$DAOTYPE.STATISTICS);
		} catch (NotFoundDAOException e) {
			e.printStackTrace();
		}

		int length = 0;
		if (dao != null) {
			length = dao.getRowCount(RenrenApplication.getContext());
		}
		new StringBuilder("Table Length is ").append(length);
		return length;
	}

	/**
	 * Asks the DAO whether the table is empty, and returns false if the DAO can't be found.
	 */
	private static boolean isStoreEmpty() {
		StatisticsDAO dao = null;

		try {
			dao = (StatisticsDAO) DAOFactory.getInstance().getDAO(
					DAOFactory$DAOTYPE.STATISTICS);
		} catch (NotFoundDAOException e) {
			e.printStackTrace();
		}

		boolean flag = false;
		if (dao != null) {
			flag = dao.isEmpty(RenrenApplication.getContext());
		}

		return flag;
	}

	/**
	 * Serialises uploadCache as a JSON array. When the cache is empty it is first refilled with
	 * popItems(batchSize). A non-empty cache means the previous send was not confirmed, so the
	 * same rows go again. Both branches write identical objects.
	 */
	private static String buildCacheJson() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append('[');
		if (uploadCache.isEmpty()) {
			StatisticsDAO dao = null;
			try {
				dao = (StatisticsDAO) DAOFactory.getInstance().getDAO(
						DAOFactory$DAOTYPE.STATISTICS);
				// Replaces the cache list object, so the later clearUploadCache empties this
				// popped list.
				uploadCache = dao.popItems(batchSize,
						RenrenApplication.getContext());
			} catch (NotFoundDAOException e) {
				e.printStackTrace();
			}

			for (StatisticsItem item : uploadCache) {
				StringBuffer subStringBuffer = new StringBuffer();
				subStringBuffer.append('{');
				// time, sample and value are written unquoted. identifier is wrapped in quotes as
				// it is; the extras are escaped and wrapped in quotes.
				subStringBuffer.append('"').append("time\"").append(':')
						.append(item.getTime());
				subStringBuffer.append(',');
				subStringBuffer.append('"').append("identifier\"")
						.append(':').append('"')
						.append(item.getIdentifier()).append('"');
				subStringBuffer.append(',');
				subStringBuffer.append('"').append("sample\"").append(':')
						.append(item.getSample());
				subStringBuffer.append(',');
				subStringBuffer.append('"').append("value\"").append(':')
						.append(item.getValue());
				subStringBuffer.append(',');
				if (item.getExtra1() != null) {
					subStringBuffer.append('"').append("extra1\"")
							.append(':').append('"')
							.append(escape(item.getExtra1())).append('"');
					subStringBuffer.append(',');
				}
				if (item.getExtra2() != null) {
					subStringBuffer.append('"').append("extra2\"")
							.append(':').append('"')
							.append(escape(item.getExtra2())).append('"');
					subStringBuffer.append(',');
				}
				if (item.getExtra3() != null) {
					subStringBuffer.append('"').append("extra3\"")
							.append(':').append('"')
							.append(escape(item.getExtra3())).append('"');
					subStringBuffer.append(',');
				}
				if (item.getExtra4() != null) {
					subStringBuffer.append('"').append("extra4\"")
							.append(':').append('"')
							.append(escape(item.getExtra4())).append('"');
					subStringBuffer.append(',');
				}
				if (item.getExtra5() != null) {
					subStringBuffer.append('"').append("extra5\"")
							.append(':').append('"')
							.append(escape(item.getExtra5())).append('"');
					subStringBuffer.append(',');
				}
				if (item.getExpand() != null) {
					subStringBuffer.append('"').append("expand\"")
							.append(':').append('"')
							.append(escape(item.getExpand())).append('"');
					subStringBuffer.append(',');
				}
				// Every field is followed by a comma and the four fixed fields are always written,
				// so a trailing comma is always present here to remove before the object is
				// closed.
				subStringBuffer.deleteCharAt(subStringBuffer.length() - 1);
				subStringBuffer.append('}').append(',');
				stringBuffer.append(subStringBuffer);
			}
		} else {
			for (StatisticsItem item : uploadCache) {
				StringBuffer subStringBuffer = new StringBuffer();
				subStringBuffer.append('{');
				subStringBuffer.append('"').append("time\"").append(':')
						.append(item.getTime());
				subStringBuffer.append(',');
				subStringBuffer.append('"').append("identifier\"")
						.append(':').append('"')
						.append(item.getIdentifier()).append('"');
				subStringBuffer.append(',');
				subStringBuffer.append('"').append("sample\"").append(':')
						.append(item.getSample());
				subStringBuffer.append(',');
				subStringBuffer.append('"').append("value\"").append(':')
						.append(item.getValue());
				subStringBuffer.append(',');
				if (item.getExtra1() != null) {
					subStringBuffer.append('"').append("extra1\"")
							.append(':').append('"')
							.append(escape(item.getExtra1())).append('"');
					subStringBuffer.append(',');
				}
				if (item.getExtra2() != null) {
					subStringBuffer.append('"').append("extra2\"")
							.append(':').append('"')
							.append(escape(item.getExtra2())).append('"');
					subStringBuffer.append(',');
				}
				if (item.getExtra3() != null) {
					subStringBuffer.append('"').append("extra3\"")
							.append(':').append('"')
							.append(escape(item.getExtra3())).append('"');
					subStringBuffer.append(',');
				}
				if (item.getExtra4() != null) {
					subStringBuffer.append('"').append("extra4\"")
							.append(':').append('"')
							.append(escape(item.getExtra4())).append('"');
					subStringBuffer.append(',');
				}
				if (item.getExtra5() != null) {
					subStringBuffer.append('"').append("extra5\"")
							.append(':').append('"')
							.append(escape(item.getExtra5())).append('"');
					subStringBuffer.append(',');
				}
				if (item.getExpand() != null) {
					subStringBuffer.append('"').append("expand\"")
							.append(':').append('"')
							.append(escape(item.getExpand())).append('"');
					subStringBuffer.append(',');
				}
				subStringBuffer.deleteCharAt(subStringBuffer.length() - 1);
				subStringBuffer.append('}').append(',');
				stringBuffer.append(subStringBuffer);
			}
		}
		// Removes the comma after the last object.
		stringBuffer.deleteCharAt(stringBuffer.length() - 1);
		stringBuffer.append(']');
		return stringBuffer.toString();
	}

	/**
	 * Builds the same object layout as buildCacheJson, from an in-memory list. Example: an item
	 * with time 5, identifier push, sample 0, value 1 and only extra1 set to a"b gives
	 * [{"time":5,"identifier":"push","sample":0,"value":1,"extra1":"a\"b"}].
	 */
	private static String toJson(ArrayList<StatisticsItem> items) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append('[');
		for (StatisticsItem item : items) {
			StringBuffer subStringBuffer = new StringBuffer();
			subStringBuffer.append('{');
			subStringBuffer.append('"').append("time\"").append(':')
					.append(item.getTime());
			subStringBuffer.append(',');
			subStringBuffer.append('"').append("identifier\"").append(':')
					.append('"').append(item.getIdentifier()).append('"');
			subStringBuffer.append(',');
			subStringBuffer.append('"').append("sample\"").append(':')
					.append(item.getSample());
			subStringBuffer.append(',');
			subStringBuffer.append('"').append("value\"").append(':')
					.append(item.getValue());
			subStringBuffer.append(',');
			if (item.getExtra1() != null) {
				subStringBuffer.append('"').append("extra1\"").append(':')
						.append('"').append(escape(item.getExtra1())).append('"');
				subStringBuffer.append(',');
			}
			if (item.getExtra2() != null) {
				subStringBuffer.append('"').append("extra2\"").append(':')
						.append('"').append(escape(item.getExtra2())).append('"');
				subStringBuffer.append(',');
			}
			if (item.getExtra3() != null) {
				subStringBuffer.append('"').append("extra3\"").append(':')
						.append('"').append(escape(item.getExtra3())).append('"');
				subStringBuffer.append(',');
			}
			if (item.getExtra4() != null) {
				subStringBuffer.append('"').append("extra4\"").append(':')
						.append('"').append(escape(item.getExtra4())).append('"');
				subStringBuffer.append(',');
			}
			if (item.getExtra5() != null) {
				subStringBuffer.append('"').append("extra5\"").append(':')
						.append('"').append(escape(item.getExtra5())).append('"');
				subStringBuffer.append(',');
			}
			if (item.getExpand() != null) {
				subStringBuffer.append('"').append("expand\"").append(':')
						.append('"').append(escape(item.getExpand())).append('"');
				subStringBuffer.append(',');
			}
			subStringBuffer.deleteCharAt(subStringBuffer.length() - 1);
			subStringBuffer.append('}').append(',');
			stringBuffer.append(subStringBuffer);
		}
		stringBuffer.deleteCharAt(stringBuffer.length() - 1);
		stringBuffer.append(']');
		return stringBuffer.toString();
	}

	/**
	 * Called by the stored-upload listener on result 1. Emptying the list makes the next
	 * buildCacheJson pop new rows.
	 */
	public static void clearUploadCache() {
		uploadCache.clear();
	}

	/**
	 * Test-and-set under the class lock. While no request is outstanding, exactly one caller gets
	 * true and sets uploading; every other caller gets false until a listener resets the flag.
	 */
	private static synchronized boolean startUpload() {
		if (uploading) {
			return false;
		}
		uploading = true;
		return true;
	}

	private static String escape(Object value) {
		String text = String.valueOf(value);
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '"' || c == '\\') {
				builder.append('\\').append(c);
			} else if (c < 0x20) {
				builder.append(String.format("\\u%04x", (int) c));
			} else {
				builder.append(c);
			}
		}
		return builder.toString();
	}

	/**
	 * Returns the current wall-clock time in milliseconds; the voip helpers use it as the item
	 * time.
	 */
	private static Long getTimeStamp() {
		Long timeStamp = System.currentTimeMillis();
		new StringBuilder("System Time is ").append(timeStamp);
		return timeStamp;
	}

	/**
	 * Builds the item directly with the builder and passes it to addItem, instead of going through
	 * StatisticsLog like the helpers further down.
	 */
	@Deprecated
	public static void insertVoipReceiveLog(String extra1) {
		Long timeStamp = getTimeStamp();
		StatisticsItem voipReceiveItem = new StatisticsItem$Builder(timeStamp,
				IdentifierType.typeVoipReceive).setExtra1(extra1).build();
		StatisticsManager.addItem(voipReceiveItem);
	}

	/**
	 * Same as insertVoipReceiveLog, but with the voip-send identifier.
	 */
	@Deprecated
	public static void insertVoipSendLog(String extra1) {
		Long timeStamp = getTimeStamp();
		StatisticsItem voipSendItem = new StatisticsItem$Builder(timeStamp,
				IdentifierType.typeVoipSend).setExtra1(extra1).build();
		StatisticsManager.addItem(voipSendItem);
	}

	/**
	 * Each helper from here on starts an entry from a StatisticsLog constant, sets the given
	 * fields and commits it.
	 */
	public static void logDelete(int value, String extra1, String extra2,
			String extra3) {
		StatisticsLog.DELETE.log().setValue(value).setExtra1(extra1).setExtra2(extra2).setExtra3(extra3)
				.commit();
	}

	public static void logShare(int value, String extra1, String extra2,
			String extra3) {
		StatisticsLog.SHARE.log().setValue(value).setExtra1(extra1).setExtra2(extra2).setExtra3(extra3)
				.commit();
	}

	public static void logSearchClick(String extra1, String extra2,
			String extra3, String extra4) {
		StatisticsLog.SEARCH_CLICK.log().setExtra1(extra1).setExtra2(extra2).setExtra3(extra3)
				.setExtra4(extra4).commit();
	}

	/**
	 * A click on a friend's feed item.
	 */
	public static void logFeedClick() {
		StatisticsLog.FRIEND_FEED_CLICK.log().commit();
	}

	/**
	 * Alias of logFeedClick.
	 */
	public static void sendFeedClickStatistics() {
		logFeedClick();
	}

	/**
	 * A click on a recommended (hot) feed item.
	 */
	public static void logRecommendClick() {
		StatisticsLog.HOT_FEED_CLICK.log().commit();
	}

	public static void logFeedToDetail(String extra1) {
		StatisticsLog.FEED_TO_DETAIL.log().setExtra1(extra1).commit();
	}

	public static void logSquare(String extra1) {
		StatisticsLog.SQUARE.log().setExtra1(extra1).commit();
	}

	public static void logDiyPage(String extra1) {
		StatisticsLog.DIY_PAGE.log().setExtra1(extra1).commit();
	}

	public static void logPhotoPub(String extra1) {
		StatisticsLog.PHOTO_PUB.log().setExtra1(extra1).commit();
	}

	/**
	 * The value argument is stored as extra1, not through setValue. extra3 and extra4 are left
	 * unset.
	 */
	public static void logShortVideo(String value, String extra2, String extra5) {
		StatisticsLog.SHORT_VIDEO.log().setExtra1(value).setExtra2(extra2).setExtra5(extra5).commit();
	}
	
	public static void logPhotographerPlan(String extra1,String extra2){
	    StatisticsLog.PHOTOGRAPHER_PLAN.log().setExtra1(extra1).setExtra2(extra2).commit();
	}

	/**
	 * An action on a profile page: "1" opening one's own profile, "2" starting a chat, "3"
	 * sending a greeting.
	 */
	public static void logEvent(String extra1) {
		StatisticsLog.PROFILE.log().setExtra1(extra1).commit();
	}

	/**
	 * recordEvent and logClick both forward to logEvent(String), so they log a PROFILE entry.
	 */
	public static void recordEvent(String extra1) {
		logEvent(extra1);
	}

	public static void logClick(String extra1) {
		logEvent(extra1);
	}

	/**
	 * This int overload logs ADD_FRIEND, not PROFILE. Which logEvent runs depends only on the
	 * argument types.
	 */
	public static void logEvent(int value, String extra1, String extra2) {
		StatisticsLog.ADD_FRIEND.log().setValue(value).setExtra1(extra1).setExtra2(extra2).commit();
	}

	/**
	 * The three-String overload forwards to logShortVideo, as logVideoSource does. A call with a
	 * single String still reaches the PROFILE overload.
	 */
	public static void logEvent(String value, String extra2, String extra5) {
		logShortVideo(value, extra2, extra5);
	}

	public static void logVideoSource(String value, String extra2, String extra5) {
		logShortVideo(value, extra2, extra5);
	}

	/**
	 * Logs a REGISTER entry; it is the only helper here that sets sample.
	 */
	public static void log(int value, int sample, String extra1, String extra2, String extra3) {
		StatisticsLog.REGISTER.log().setValue(value).setSample(sample).setExtra1(extra1).setExtra2(extra2)
				.setExtra3(extra3).commit();
	}

	/**
	 * The friends picked for an @ mention on a page: value, page code, the picked ids.
	 */
	public static void recordStatistic(int value, String pageCode, String targetIds) {
		StatisticsLog.AT.log().setValue(value).setExtra1(pageCode).setExtra2(targetIds).commit();
	}
}
