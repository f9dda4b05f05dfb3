/*
 * Holds campus news in memory and coordinates fetching, storing and notifying. requestNews asks
 * the server for the listed pull types, and handleResponse parses the reply, keeps only items
 * whose ids are not yet in idSet, saves those to the database, notifies listeners and broadcasts
 * an updated unread count and red-bubble flag. getNewsList reloads the whole list from the
 * database and rebuilds idSet, which drives the de-duplication of later responses. The lists and
 * listeners are static but created by the private constructor, so getInstance must run before the
 * static methods use them.
 */
package com.meltavex.mini.android.message;

import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.desktop.DesktopService;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

public class CampusMessageManager {
	private static CampusMessageManager instance = null;

	/**
	 * Comma-separated type codes sent with every request made by requestNews.
	 */
	private static String pullTypes = "1062,1063,1064,1067,1068,1069";

	public interface CamNewsRefreshListener {
		public void onNewsLoaded(Vector newsList);

		public void onCacheUpdated(Vector cacheList);
	}

	private static ArrayList listeners;

	/**
	 * newsVector holds every known item, both loaded from the database and fetched since.
	 * cacheList holds only the items added by the latest response, and idSet holds the ids of all
	 * of them as the de-duplication key.
	 */
	private static volatile Vector newsVector = null;

	private static volatile Vector cacheList = null;

	private static volatile HashSet idSet = new HashSet(200);

	public static synchronized CampusMessageManager getInstance() {
		if (instance == null) {
			instance = new CampusMessageManager();
		}
		return instance;
	}

	private CampusMessageManager() {
		listeners = new ArrayList();
		newsVector = new Vector();
		cacheList = new Vector();
	}

	/**
	 * Clears the list and idSet, refills both from the database in ascending time order, and sends
	 * the news-loaded notification. When getNews returns null, the cleared vector is returned and
	 * no listener is called. The same Vector object is returned each time, so callers holding it
	 * see later additions.
	 */
	public final Vector getNewsList() {
		if (newsVector != null) {
			newsVector.clear();
			idSet.clear();
		} else {
			newsVector = new Vector();
		}
		try {
			DAOFactory daoFactory = DAOFactory.getInstance();
			daoFactory.getDAO(DAOFactory$DAOTYPE.CAMPUS_NEWS);
			Vector newsArray = CamNewsDAO.getNews(RenrenApplication.getContext());
			if (newsArray == null) {
				return newsVector;
			}
			Enumeration e = newsArray.elements();
			while (e.hasMoreElements()) {
				CamNewsItem item = (CamNewsItem) e.nextElement();
				newsVector.add(item);
				idSet.add(item.id);
			}
			notifyListeners(RENREN_NOTIFY_TYPE_NEWS_LOADED);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return newsVector;
	}

	/**
	 * Deletes the stored row whose ID column equals item.id. Exceptions are printed and swallowed,
	 * so the caller learns nothing of the result.
	 */
	public static void deleteNews(CamNewsItem item) {
		int rowNum = 0;
		try {
			DAOFactory daoFactory = DAOFactory.getInstance();
			daoFactory.getDAO(DAOFactory$DAOTYPE.CAMPUS_NEWS);
			rowNum = CamNewsDAO.deleteById(RenrenApplication.getContext(),
					Long.valueOf(item.id));
			if (rowNum == -1 && rowNum == 0) {
				newsVector.remove(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes LATEST 0 to the stored row matching item.id and item.type. Exceptions are printed and
	 * swallowed.
	 */
	public static void markRead(CamNewsItem item) {
		int rowNum = 0;
		try {
			DAOFactory daoFactory = DAOFactory.getInstance();
			daoFactory.getDAO(DAOFactory$DAOTYPE.CAMPUS_NEWS);
			rowNum = CamNewsDAO.setHasReadBySourceId(RenrenApplication.getContext(),
					item.id, item.type);
			if (rowNum == -1 && rowNum == 0) {
				item.latest = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The two flags are separate bits, 1 and 2, so notifyListeners tests them with a mask, and a
	 * value of 3 would fire both callbacks.
	 */
	private static final int RENREN_NOTIFY_TYPE_NEWS_LOADED = 1;

	private static final int RENREN_NOTIFY_TYPE_CACHE_UPDATED = 1 << 1;

	/**
	 * A listener already present, as judged by equals, is not added twice.
	 */
	public static void addRefreshListener(CamNewsRefreshListener callback) {
		if (listeners != null && !listeners.contains(callback)) {
			listeners.add(callback);
		}
	}

	public static void removeRefreshListener(CamNewsRefreshListener callback) {
		if (listeners != null && listeners.contains(callback)) {
			listeners.remove(callback);
		}
	}

	/**
	 * Returns the full parsed list, including items already known, or null when the result is not
	 * an object or reports an error. Error code 102 also logs out, restarts and broadcasts
	 * finish_desktop_activity. Only the new items gathered in cacheList are saved, announced and
	 * counted.
	 */
	final ArrayList handleResponse(INetRequest request, JsonValue result) {
		ArrayList campusNewsList = null;
		if (result instanceof JsonObject) {
			JsonObject json = (JsonObject) result;
			if (!Methods.noError(request, json)) {
				if (json.getNum("error_code") == 102L) {
					DesktopService.getInstance().logoutAndRestart(null);
					Intent intent = new Intent(
							"finish_desktop_activity");
					RenrenApplication.getContext().sendBroadcast(intent);
				}
				json = null;
			}
			if (json != null) {
				CamNewsParser parser = CamNewsParser.getInstance();
				campusNewsList = parser.parseNews(json);
				try {
					// Cleared first, so cacheList holds only this response's new items when
					// saveNews, the listeners and the counting loop read it.
					cacheList.clear();
					addNewItems(campusNewsList);
					DAOFactory daoFactory = DAOFactory.getInstance();
					daoFactory.getDAO(DAOFactory$DAOTYPE.CAMPUS_NEWS);
					CamNewsDAO.saveNews(cacheList, RenrenApplication.getContext());
				} catch (Exception e) {
					e.printStackTrace();
				}
				notifyListeners(RENREN_NOTIFY_TYPE_CACHE_UPDATED);
				// For example, new items of types 300501, 1062 and 1063 set the flag and give
				// msgNumber 2. With a stored count of 5, the broadcast and the saved count both
				// become 7.
				int msgNumber = 0;
				boolean flag = false;
				// 赞类消息（300501、300502）只标记红气泡，其余消息计入数量
				Enumeration e = cacheList.elements();
				while (e.hasMoreElements()) {
					CamNewsItem item = (CamNewsItem) e.nextElement();
					if (item.type == 300501 || item.type == 300502) {
						flag = true;
					} else {
						msgNumber++;
					}
				}

				Intent intent = new Intent(
						"action_mini_campus_message_event");
				int messageCount = SettingManager.getInstance().getCampusMessageCount();
				/**
				 * 红气泡 == true 就有红气泡
				 */
				intent.putExtra("action_mini_red_bubble", flag);
				intent.putExtra("action_mini_red_num",
						(msgNumber + messageCount));
				// The stored red-bubble state is overwritten rather than combined, so a response
				// without those types sets it back to false.
				SettingManager.getInstance().setCampusRedBubble(flag);
				SettingManager.getInstance().setCampusMessageCount(
						messageCount + msgNumber);
				RenrenApplication.getContext().sendBroadcast(intent);
			}
		}
		return campusNewsList;
	}

	/**
	 * Each listener may receive both callbacks, with the cache update first. Listeners must not
	 * register or unregister from inside a callback, because the list is being iterated directly.
	 */
	private static void notifyListeners(int type) {
		if (listeners == null || listeners.isEmpty()) {
			return;
		}
		Iterator iter = listeners.iterator();
		while (iter.hasNext()) {
			CamNewsRefreshListener listener = (CamNewsRefreshListener) iter
					.next();
			if (RENREN_NOTIFY_TYPE_CACHE_UPDATED == (type & RENREN_NOTIFY_TYPE_CACHE_UPDATED)) {
				listener.onCacheUpdated(cacheList);
			}
			if (RENREN_NOTIFY_TYPE_NEWS_LOADED == (type & RENREN_NOTIFY_TYPE_NEWS_LOADED)) {
				listener.onNewsLoaded(newsVector);
			}
		}
	}

	/**
	 * Items whose id is already in idSet are skipped. Since idSet is updated inside the loop, a
	 * repeated id within one response is added only once. The new items then go onto the end of
	 * newsVector, all while holding the lock on newsVector.
	 */
	private static void addNewItems(ArrayList newItems) {
		if (newItems == null || newItems.isEmpty()) {
			return;
		}
		synchronized (newsVector) {
			Iterator iter = newItems.iterator();
			while (iter.hasNext()) {
				CamNewsItem item = (CamNewsItem) iter.next();
				if (!idSet.contains(item.id)) {
					cacheList.add(item);
					idSet.add(item.id);
				}
			}
			if (!cacheList.isEmpty()) {
				newsVector.addAll(cacheList);
			}
		}
	}

	/**
	 * Sends the request asynchronously with the pull types, the stored time flag and the newest
	 * news time seen so far. handleResponse processes the reply when it arrives.
	 */
	public final void requestNews() {
		INetResponse responseCallback = new INetResponse() {
			@Override
			public final void onResponse(INetRequest request, JsonValue response) {
				CampusMessageManager.this.handleResponse(request, response);
			}
		};

		long timeFlag = SettingManager.getInstance().getCampusTimeFlag();
		ServiceProvider.getCampusNewsList(responseCallback, pullTypes, 4, timeFlag,
				Variables.lastCampusNewsTime, false);
	}
}
