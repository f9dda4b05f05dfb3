/*
 * Fetches, parses and prepares hotspot feed lists for display. requestHotList picks a
 * ServiceProvider call by hot type and page. parseHotList turns a response's item_list into
 * LookAroundFeedItem objects through parseFeedItem, sorts them newest first, drops those that
 * overlap the cached items in filterInvalidItems, and inserts day separator rows in addTimeTips.
 * The optional listener is shared state that supplies the cached items and the last feed time;
 * without it the filter sees an empty cache and separators start fresh. Most methods are
 * synchronized on the instance returned by getInstance.
 */
package com.meltavex.mini.android.lookaround;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class HotSpotUtil {

	private HotSpotUtil$onHotSpotListener listener;
	private static int pageStartIndex = 2;
	private static int pageSize = 20;

	private static HotSpotUtil instance;

	/**
	 * Creates the shared instance lazily. Because the method is synchronized, concurrent first
	 * calls all get the same object.
	 */
	public synchronized static HotSpotUtil getInstance() {
		if (instance == null) {
			instance = new HotSpotUtil();
		}
		return instance;
	}

	/**
	 * 解析热点feed数据
	 * 
	 * @param type
	 * @param isAdd
	 * @param jsonObject
	 * @return
	 */
	private synchronized ArrayList<LookAroundFeedItem> parseHotList(int type,
			boolean isAdd, JsonObject jsonObject) {
		new StringBuilder("parserHotList: type is ").append(type)
				.append(", isAdd is ").append(isAdd);

		// Null means there was nothing to parse: the JSON object is missing, item_list is missing,
		// or item_list is empty.
		if (jsonObject == null) {
			return null;
		}
		JsonArray itemArray = jsonObject.getJsonArray("item_list");
		if (itemArray == null) {
			return null;
		}
		int size = itemArray.size();
		if (itemArray != null && itemArray.size() > 0) {
			long lastFeedTime = 0;
			// count is the response's total, and it is handed to each parseFeedItem call.
			int count = (int) jsonObject.getNum("count");
			if (listener != null) {
				// Supplies the formerLastTime that addTimeTips uses to skip separators for days
				// already shown. It stays 0 when no listener is set.
				lastFeedTime = listener.getLastFeedTime(isAdd);
			}

			ArrayList<LookAroundFeedItem> feedItems = new ArrayList<LookAroundFeedItem>();
			JsonObject[] jsonObjects = new JsonObject[size];
			itemArray.copyTo(jsonObjects);
			new StringBuilder("parseFeedItem: totalCount is ").append(count);
			for (JsonObject json : jsonObjects) {
				LookAroundFeedItem item = parseFeedItem(json, count);
				// Null results are skipped. parseFeedItem returns null only for a null element.
				if (item != null) {
					feedItems.add(item);
				}
			}

			// 按时间降序排序
			Collections.sort(feedItems, new HotSpotUtil$1(this));

			// 剔除重复后加上时间分隔项
			ArrayList<LookAroundFeedItem> hotspotItems = addTimeTips(
					filterInvalidItems(feedItems, type, isAdd), isAdd, lastFeedTime);

			// A null from filtering or from addTimeTips becomes an empty list. Callers can then
			// tell "items arrived but none survived" apart from the null returned for an empty or
			// missing item_list.
			return hotspotItems == null ? new ArrayList<LookAroundFeedItem>() : hotspotItems;
		}
		return null;
	}

	/**
	 * Returns null for null or empty text. Otherwise it returns RichTextParser's spanned result,
	 * built against the fallback activity.
	 */
	private static SpannableStringBuilder parseRichText(String text) {
		if (TextUtils.isEmpty(text)) {
			return null;
		} else {
			return RichTextParser.getInstance().parseString(
					VarComponent.getFallbackActivity(), text);
		}
	}

	/**
	 * Maps Date.getDay() values, 0 for Sunday through 6 for Saturday, to Chinese weekday names.
	 * Any other value yields the Monday name.
	 */
	private static String getWeekdayText(int dayOfWeek) {
		String weekdayText;
		switch (dayOfWeek) {
		case 0:
			weekdayText = "星期日";
			break;
		case 1:
			weekdayText = "星期一";
			break;
		case 2:
			weekdayText = "星期二";
			break;
		case 3:
			weekdayText = "星期三";
			break;
		case 4:
			weekdayText = "星期四";
			break;
		case 5:
			weekdayText = "星期五";
			break;
		case 6:
			weekdayText = "星期六";
			break;
		default:
			weekdayText = "星期一";
			break;
		}
		if (TextUtils.isEmpty(weekdayText)) { // 这个感觉有点多余
			weekdayText = "星期一";
		}
		return weekdayText;
	}

	/**
	 * 过滤无效的数据
	 * 
	 * @param newFeedItems
	 * @param type
	 * @param isAdd
	 * @return
	 */
	public synchronized ArrayList<LookAroundFeedItem> filterInvalidItems(
			ArrayList<LookAroundFeedItem> newFeedItems, int type,
			boolean isAdd) {

		new StringBuilder("invalidRemoval: type is ").append(type)
				.append(", isAdd is ").append(isAdd);


		// Works on a copy, so the caller's list is not modified. The input must be non-null. As
		// parseHotList supplies it, it is sorted newest first: index 0 is the newest item and the
		// last index the oldest.
		ArrayList<LookAroundFeedItem> validHotspotItems = new ArrayList<LookAroundFeedItem>();
		validHotspotItems.addAll(newFeedItems);

		// A refresh (isAdd false) or an empty input passes through unfiltered. Only appended pages
		// are checked against the cache.
		if (!isAdd || validHotspotItems.size() == 0) {
			return validHotspotItems;
		} else { 
			ArrayList<LookAroundFeedItem> originalHotspotItems = new ArrayList<LookAroundFeedItem>();
			if (listener != null) {
				// getCachedItems must not return null, because ArrayList.addAll(null) throws
				// NullPointerException.
				originalHotspotItems.addAll(listener.getCachedItems(type));
			}

			if (originalHotspotItems.size() == 0) {
				return validHotspotItems;
			}

			int maxValidIndex = validHotspotItems.size() - 1;
			int maxOriginalIndex = originalHotspotItems.size() - 1;

			long validMaxTime = validHotspotItems.get(maxValidIndex).publishTime;
			long originalMinTime = originalHotspotItems.get(0).publishTime;

			// Returns null when even the last new item is no earlier than the first cached item.
			// Example: new [90,80] against a cache starting at 70 gives 80 >= 70, so the result is
			// null.
			if (validMaxTime >= originalMinTime) {
				return null;
			}

			// 新数据中最新的一条不晚于缓存中最旧的一条
			if (validHotspotItems.get(0).publishTime <= originalHotspotItems
					.get(maxOriginalIndex).publishTime) {
				return validHotspotItems;
			}

			// From here on, both branches drop leading new items whose time is at or after the
			// last cached item's time, and keep the remaining tail.
			if (validHotspotItems.get(0).publishTime > originalHotspotItems
					.get(0).publishTime) {

				// This branch needs the new page to reach strictly below the last cached item.
				// Example: new [100,60,40] against cache [50,...,45]. 40 < 45 holds. The loop
				// advances past 100 and 60 and stops at index 2, so [40] is returned.
				if (validHotspotItems.get(maxValidIndex).publishTime < originalHotspotItems
						.get(maxOriginalIndex).publishTime) {
					// 跳过时间不早于缓存中最旧一条的数据
					int index_valid = 0;
					long mainformerLasttime = originalHotspotItems.get(
							maxOriginalIndex).publishTime;
					while (index_valid < maxValidIndex && mainformerLasttime <= validHotspotItems
							.get(index_valid).publishTime) {
						index_valid++;
					}

					if (index_valid < 0 || index_valid > maxValidIndex) { // 不符合判断范围
						return null;
					}

					// 截取需要显示的数据
					ArrayList<LookAroundFeedItem> cullArray = new ArrayList<LookAroundFeedItem>(
							validHotspotItems.subList(index_valid, maxValidIndex + 1));

					if (cullArray != null && cullArray.size() != 0) {
						return cullArray;
					} else {
						return null;
					}
				} else {
					return null;
				}
			} else {
				// This branch is taken when the newest new item is no later than the first cached
				// item. It trims only if the last new item is at or before the last cached item;
				// the branch above needs strictly before. Otherwise it returns null.
				if (validHotspotItems.get(maxValidIndex).publishTime <= originalHotspotItems
						.get(maxOriginalIndex).publishTime) {
					// 跳过时间不早于缓存中最旧一条的数据
					int index_valid = 0;
					long mainformerLasttime = originalHotspotItems.get(
							maxOriginalIndex).publishTime;
					while (index_valid < maxValidIndex && mainformerLasttime <= validHotspotItems
							.get(index_valid).publishTime) {
						index_valid++;
					}

					if (index_valid < 0 || index_valid > maxValidIndex) { // 不符合判断范围
						return null;
					}

					// 截取需要显示的数据
					ArrayList<LookAroundFeedItem> cullArray = new ArrayList<LookAroundFeedItem>(
							validHotspotItems.subList(index_valid, maxValidIndex + 1));
					if (cullArray != null && cullArray.size() != 0) {
						return cullArray;
					} else {
						return null;
					}

				} else {
					return null;
				}
			}
		}
	}

	/**
	 * 生成每日热点时间分隔项
	 * 
	 * @param validHotspotItems
	 *            数据
	 * @param isAdd
	 * @param formerLastTime
	 *            isAdd为true且大于0时，不早于这一天的数据不再加分隔项
	 * @return
	 */
	public synchronized ArrayList<LookAroundFeedItem> addTimeTips(
			ArrayList<LookAroundFeedItem> validHotspotItems, boolean isAdd,
			long formerLastTime) {
		new StringBuilder("addTimeTips: isAdd is ").append(isAdd)
				.append(", lastFeedTime is ").append(formerLastTime);
		
		// Null input returns null. An empty list also returns null, after it has been copied.
		if (validHotspotItems == null) {
			return null;
		}

		// Copies the list, so inserting separators leaves the caller's list unchanged. The items
		// themselves are shared and get their sectionTitle set.
		ArrayList<LookAroundFeedItem> arr = new ArrayList<LookAroundFeedItem>();
		arr.addAll(validHotspotItems);
		validHotspotItems = arr;
		
		if (validHotspotItems.size() == 0) {
			return null;
		}

		// lastDate holds the year*10000+month*100+day key of the last day that got a separator.
		// With Long.MAX_VALUE the first item starts a section unless isAdd supplies an earlier
		// day.
		long lastDate = Long.MAX_VALUE;

		if (isAdd) {
			if (formerLastTime > 0) {
				Date lastTime = new Date(formerLastTime);
				int lastYear = lastTime.getYear() + 1900;
				int lastMonth = lastTime.getMonth() + 1;
				int lastDay = lastTime.getDate();
				// The key sorts like the calendar. For example, month 3 and day 7 add 307 to
				// year*10000. Date's getters work in the device's default time zone.
				lastDate = lastYear * 10000 + lastMonth * 100 + lastDay;
			}

		}

		for (int i = 0; i < validHotspotItems.size(); i++) {
			LookAroundFeedItem item = validHotspotItems.get(i);

			long time = item.publishTime;
			Date newTime = new Date(time);
			int year = newTime.getYear() + 1900;
			int month = newTime.getMonth() + 1;
			int day = newTime.getDate();
			int datDayOfWeek = newTime.getDay();

			int beTime = year * 10000 + month * 100 + day;
			String weekday = getWeekdayText(datDayOfWeek);
			String weekDayText = year + "." + month + "." + day + " " + weekday;

			// 新的一天，在该项前插入一个时间分隔项
			if (beTime < lastDate) {
				// Items are newest first, so a smaller key means an earlier day. An item on the
				// same day as lastDate, or a later day, gets no separator.
				LookAroundFeedItem sectionItem = new LookAroundFeedItem();
				sectionItem.itemType = 6;
				sectionItem.sectionTitle = weekDayText;
				// time + 1 places the separator just ahead of its first item under the descending
				// comparator.
				sectionItem.publishTime = time + 1;

				// Inserting at i shifts the current item to i+1, so the next pass meets that same
				// item again. Its key now equals lastDate, so no second separator is added and the
				// loop moves on.
				validHotspotItems.add(i, sectionItem);

				lastDate = beTime;
			}

			item.sectionTitle = weekDayText;

		}
		return validHotspotItems;
	}

	public void setListener(HotSpotUtil$onHotSpotListener listener) {
		this.listener = listener;
	}

	public synchronized void requestHotList(boolean bottomRequest, int hotType,
			long pageStart, INetResponse response) {

		// Chooses the backend call by hotType: 5 goes to getEveryDayHots, 10 to getShareHots with
		// the like field, and any other type to getShareHots with large_url only. A bottom request
		// always asks for the first page. Otherwise pageStart is the next page, and -1 for type 5
		// repeats the first-page call.
		if (bottomRequest) {
			
			if(hotType==5){
				ServiceProvider.getEveryDayHots(-1, 2, 1, response);
			}else if(hotType==10){
				ServiceProvider.getShareHots(hotType, 1, 20,
						2, 0, "large_url,like", response);
			}else{
				ServiceProvider.getShareHots(hotType, 1, 20,
						2, 0, "large_url", response);
			}
			

		} else {
			new StringBuilder("nextPage is ").append(pageStart);
			
			
				if(hotType==5){
					if(pageStart==-1){
						ServiceProvider.getEveryDayHots(-1, 2, 1, response);
					}else{
						ServiceProvider.getEveryDayHots(pageStart, 2, 2, response);
					}
					
				}else if(hotType==10){
					// The long pageStart is narrowed to int for getShareHots. The bottom request
					// above passes page 1.
					ServiceProvider.getShareHots(hotType, (int)pageStart, 20,
							2, 0, "large_url,like", response);
				}else{
					ServiceProvider.getShareHots(hotType, (int)pageStart, 20,
							2, 0, "large_url", response);
				}
				
			

		}
	}

	/**
	 * Once the listener is cleared, later filtering sees an empty cache and parsing uses a last
	 * feed time of 0.
	 */
	public void clearListener() {
		listener = null;
	}

	/**
	 * 解析feed item
	 * 
	 * @param jsonObject
	 * @param count
	 * @return
	 */
	public synchronized LookAroundFeedItem parseFeedItem(JsonObject jsonObject,
			int count) {
		// Builds one item from a feed JSON object. Null input returns null.
		LookAroundFeedItem item = new LookAroundFeedItem();
		if (jsonObject == null) {
			return null;
		}
		jsonObject.getNum("id");
		item.itemType=(int) jsonObject.getNum("type");
		item.publishTime = jsonObject.getNum("time");
		jsonObject.getString("str_time");
		
		item.albumId = jsonObject.getNum("source_id");
		item.ownerId = (int) jsonObject.getNum("source_owner_id");
		item.ownerName = jsonObject.getString("source_owner_name");

		item.mTitle = jsonObject.getString("title");
		String title = jsonObject.getString("title");

		// titleText is the rich-text parse of the same title that mTitle keeps raw. An empty title
		// gives null.
		item.titleText = !TextUtils.isEmpty(title) ? RichTextParser.getInstance()
				.parseString(VarComponent.getFallbackActivity(), title) : null;
		item.imageUrl = jsonObject.getString("photo");
		item.shareUrl = jsonObject.getString("url");
		item.mDescription = jsonObject.getString("description");

		// Items of type 8 get an empty descriptionText, while mDescription still holds the raw
		// text.
		item.descriptionText = (int) jsonObject.getNum("type") == 8 ? "" : jsonObject.getString("description");
		item.forwardCount = (int) jsonObject.getNum("user_id");
		item.authorName = jsonObject.getString("user_name");
		item.avatarUrl = jsonObject.getString("head_url");
		item.mVideoUrl = jsonObject.getString("video_url");
		item.videoType = (int) jsonObject.getNum("video_support");
		item.isVip = (int) jsonObject.getNum("voice_flag");
		item.flagValue = jsonObject.getString("blog_pic_type");
		jsonObject.getNum("comment_count");
		item.photoCount = jsonObject.getNum("share_count");
		jsonObject.getNum("view_count");

		item.updateTime = jsonObject.getNum("share_id");
		jsonObject.getString("forward_comment");

		jsonObject.getString("photo_main");
		jsonObject.getString("photo_large");
		JsonObject userUrlsObj = jsonObject.getJsonObject("user_urls");
		if (userUrlsObj != null) {
			userUrlsObj.getString("tiny_url");
		}
		jsonObject.getString("gif_url");
		jsonObject.getNum("is_gif");

		JsonObject likeObj = jsonObject.getJsonObject("like");
		// Without a like object, statusText, isTopped and likeCount are not set here.
		if (likeObj != null) {
			item.statusText = likeObj.getString("gid");
			item.isTopped = (int) likeObj.getNum("is_like")!=0;
			item.likeCount = (int) likeObj.getNum("like_count");
		}

		JsonArray photoUrlArrayObj = jsonObject
				.getJsonArray("photo_list");
		if (photoUrlArrayObj != null && photoUrlArrayObj.size() > 0) {
			photoUrlArrayObj.copyTo(new JsonObject[photoUrlArrayObj
					.size()]);
		}

		return item;
	}

	public HotSpotUtil() {
	}
}
